/*
 * Connects each @BindView field of HomeFragment to its view in the inflated layout and, in
 * unbind(), sets them all back to null. The constructor looks each view up by id and checks its
 * type; a missing view or one of another type fails at once, with the quoted field name in the
 * error message. An instance can be unbound once; a second unbind() throws.
 */
package com.qualerex.alaytamstations.fragments.homeFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'recyclerView'", RecyclerView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.home_loader, "field 'mLoader'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.home_empty_view, "field 'mEmptyView'", TextView.class);
    target.mPagerLoader = Utils.findRequiredViewAsType(source, R.id.pager_loader, "field 'mPagerLoader'", LinearLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pageIndicator'", CirclePageIndicator.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'scrollView'", NestedScrollView.class);
    target.tax = Utils.findRequiredViewAsType(source, R.id.tax, "field 'tax'", LinearLayout.class);
    target.oilChange = Utils.findRequiredViewAsType(source, R.id.oil_change, "field 'oilChange'", LinearLayout.class);
    target.fuelConsumption = Utils.findRequiredViewAsType(source, R.id.fuel_cosumption, "field 'fuelConsumption'", LinearLayout.class);
    target.tripCost = Utils.findRequiredViewAsType(source, R.id.trip_cost, "field 'tripCost'", LinearLayout.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", LinearLayout.class);
    target.prices = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'prices'", TextView.class);
    target.newsRecycler = Utils.findRequiredViewAsType(source, R.id.news_recycler, "field 'newsRecycler'", RecyclerView.class);
    target.mNewsLoader = Utils.findRequiredViewAsType(source, R.id.news_loader, "field 'mNewsLoader'", LinearLayout.class);
    target.mNewsEmpty = Utils.findRequiredViewAsType(source, R.id.news_empty_view, "field 'mNewsEmpty'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A null target marks the binding as spent, so a repeated unbind() fails here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old views be released while the retained fragment
    // instance lives on.
    target.recyclerView = null;
    target.mLoader = null;
    target.mEmptyView = null;
    target.mPagerLoader = null;
    target.pager = null;
    target.pageIndicator = null;
    target.scrollView = null;
    target.tax = null;
    target.oilChange = null;
    target.fuelConsumption = null;
    target.tripCost = null;
    target.speed = null;
    target.prices = null;
    target.newsRecycler = null;
    target.mNewsLoader = null;
    target.mNewsEmpty = null;
    target.swipeRefreshLayout = null;
  }
}
