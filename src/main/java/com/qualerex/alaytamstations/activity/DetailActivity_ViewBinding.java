/*
 * Finds the update form's six views by id in the given root view and assigns them to
 * DetailActivity's fields, and unbind nulls those fields again. Utils.findRequiredViewAsType
 * throws if an id is missing from the layout or the view has a different class, for example if
 * R.id.code is not a HintSpinner.
 */
package com.qualerex.alaytamstations.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.customElements.HintSpinner;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    target.mVNumber = Utils.findRequiredViewAsType(source, R.id.vehicle_number, "field 'mVNumber'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.form = Utils.findRequiredViewAsType(source, R.id.update_form, "field 'form'", ScrollView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", HintSpinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mUpdate = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mUpdate'", Button.class);
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind fails here instead
    // of writing to a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVNumber = null;
    target.progressBar = null;
    target.form = null;
    target.mCode = null;
    target.toolbar = null;
    target.mUpdate = null;
  }
}
