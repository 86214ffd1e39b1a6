/*
 * Looks up each of ShowActivity's five annotated views by id under the given root view and assigns
 * it to the activity. A lookup fails with an error naming the field if the view is missing or has
 * another type. unbind() nulls those fields and forgets the activity, so a second call throws.
 */
package com.qualerex.alaytamstations.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class ShowActivity_ViewBinding implements Unbinder {
  private ShowActivity target;

  public ShowActivity_ViewBinding(ShowActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.show_image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.show_title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.show_date, "field 'mDate'", TextView.class);
    target.mBody = Utils.findRequiredViewAsType(source, R.id.show_body, "field 'mBody'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowActivity target = this.target;
    // The check runs before the reference is cleared, so a repeated unbind is reported rather than
    // passed over.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mImage = null;
    target.mTitle = null;
    target.mDate = null;
    target.mBody = null;
  }
}
