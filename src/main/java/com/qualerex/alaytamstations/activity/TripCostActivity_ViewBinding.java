/*
 * Binds TripCostActivity's nine annotated views by id under the given root view, and releases them
 * again. Each lookup fails with an error naming the field when the id is absent or the view has
 * another type, so the layout must supply all nine. unbind() clears the activity reference before
 * nulling the fields, so it works once and throws on a second call.
 */
package com.qualerex.alaytamstations.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class TripCostActivity_ViewBinding implements Unbinder {
  private TripCostActivity target;

  public TripCostActivity_ViewBinding(TripCostActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This is the container whose touch interception the map's touch listener turns off while the
    // map is being touched.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.trip_scroll, "field 'scrollView'", ScrollView.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'mStart'", TextView.class);
    target.mEnd = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'mEnd'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", TextView.class);
    target.mConsumption = Utils.findRequiredViewAsType(source, R.id.consumption_input, "field 'mConsumption'", EditText.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price_input, "field 'mPrice'", EditText.class);
    target.mCalculate = Utils.findRequiredViewAsType(source, R.id.calculate_button, "field 'mCalculate'", Button.class);
    target.mCost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'mCost'", TextView.class);
  }

  @Override
  public void unbind() {
    TripCostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what lets the null check above catch a repeated call.
    this.target = null;

    target.toolbar = null;
    target.scrollView = null;
    target.mStart = null;
    target.mEnd = null;
    target.mDistance = null;
    target.mConsumption = null;
    target.mPrice = null;
    target.mCalculate = null;
    target.mCost = null;
  }
}
