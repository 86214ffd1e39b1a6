/*
 * Connects CheckFragment to its layout. The constructor finds each view by id in the inflated
 * source view and assigns it to the matching package-level field of the fragment. unbind nulls
 * those fields and drops the fragment reference, so a second unbind call fails.
 */
package com.qualerex.alaytamstations.fragments.oilFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class CheckFragment_ViewBinding implements Unbinder {
  private CheckFragment target;

  @UiThread
  public CheckFragment_ViewBinding(CheckFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, so a mismatched layout fails at bind time rather than on first use.
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", TextView.class);
    target.current = Utils.findRequiredViewAsType(source, R.id.current, "field 'current'", EditText.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.average, "field 'average'", EditText.class);
    target.lubricant = Utils.findRequiredViewAsType(source, R.id.lubricant, "field 'lubricant'", EditText.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", SwitchCompat.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.oil_submit_button, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckFragment target = this.target;
    // target is cleared before the fields, so any later unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;
    target.current = null;
    target.average = null;
    target.lubricant = null;
    target.filter = null;
    target.submit = null;
  }
}
