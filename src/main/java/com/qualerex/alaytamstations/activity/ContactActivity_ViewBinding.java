/*
 * Finds the contact screen's toolbar and three views by id in the given root view and stores them
 * on the activity's fields, and unbind sets those fields back to null. Utils.findRequiredView
 * throws if an id is missing from the layout. A second call to unbind throws IllegalStateException
 * because the target is already cleared.
 */
package com.qualerex.alaytamstations.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.facebook = Utils.findRequiredView(source, R.id.facebook, "field 'facebook'");
    target.insta = Utils.findRequiredView(source, R.id.insta, "field 'insta'");
    target.twitter = Utils.findRequiredView(source, R.id.twitter, "field 'twitter'");
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // A null target means unbind already ran, so the check makes each binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.facebook = null;
    target.insta = null;
    target.twitter = null;
  }
}
