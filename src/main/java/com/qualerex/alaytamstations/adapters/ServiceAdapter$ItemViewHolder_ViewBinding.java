/*
 * Links a service row holder's mName and mCost to the service_name and service_cost TextViews of
 * its row, and clears both on unbind.
 */
package com.qualerex.alaytamstations.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class ServiceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ServiceAdapter.ItemViewHolder target;

  public ServiceAdapter$ItemViewHolder_ViewBinding(ServiceAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Binding fails if either id is missing from the row or is not a TextView.
    target.mName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'mName'", TextView.class);
    target.mCost = Utils.findRequiredViewAsType(source, R.id.service_cost, "field 'mCost'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceAdapter.ItemViewHolder target = this.target;
    // Only one unbind per binding is allowed: target is nulled first, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mCost = null;
  }
}
