/*
 * Fills LogbookActivity's toolbar, tabs and pager fields from its layout and clears them on
 * unbind; binding a subclass such as FuelConActivity also uses this class, as ButterKnife falls
 * back to the superclass binding.
 */
package com.qualerex.alaytamstations.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class LogbookActivity_ViewBinding implements Unbinder {
  private LogbookActivity target;

  public LogbookActivity_ViewBinding(LogbookActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup throw, naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LogbookActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
