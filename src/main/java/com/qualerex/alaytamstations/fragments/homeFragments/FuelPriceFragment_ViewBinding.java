/*
 * Binds FuelPriceFragment's list, loader and empty-text fields to views in its layout by id, and
 * clears them to null on unbind.
 */
package com.qualerex.alaytamstations.fragments.homeFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class FuelPriceFragment_ViewBinding implements Unbinder {
  private FuelPriceFragment target;

  public FuelPriceFragment_ViewBinding(FuelPriceFragment target, View source) {
    this.target = target;

    target.mFuelRecycler = Utils.findRequiredViewAsType(source, R.id.fuel_list, "field 'mFuelRecycler'", RecyclerView.class);
    target.mFuelLoader = Utils.findRequiredViewAsType(source, R.id.fuel_loader, "field 'mFuelLoader'", LinearLayout.class);
    target.mEmptyPrices = Utils.findRequiredViewAsType(source, R.id.prices_empty, "field 'mEmptyPrices'", TextView.class);
  }

  @Override
  public void unbind() {
    FuelPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind throw instead of clearing again.
    this.target = null;

    target.mFuelRecycler = null;
    target.mFuelLoader = null;
    target.mEmptyPrices = null;
  }
}
