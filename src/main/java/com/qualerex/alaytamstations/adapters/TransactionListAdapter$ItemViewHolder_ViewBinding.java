/*
 * Attaches a transaction row holder's four TextViews (name, address, time and points) to the
 * service_name, branch_address, trans_time and points_spent views of its row, and nulls them on
 * unbind. It uses the same ids as the purchase row binding because both adapters inflate
 * item_see_more_trans.
 */
package com.qualerex.alaytamstations.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class TransactionListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TransactionListAdapter.ItemViewHolder target;

  public TransactionListAdapter$ItemViewHolder_ViewBinding(TransactionListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is absent from the row or the view is not a
    // TextView.
    target.mName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'mName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.branch_address, "field 'mAddress'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.trans_time, "field 'mTime'", TextView.class);
    target.mPoints = Utils.findRequiredViewAsType(source, R.id.points_spent, "field 'mPoints'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionListAdapter.ItemViewHolder target = this.target;
    // unbind may run only once; the nulled target makes a second call throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mAddress = null;
    target.mTime = null;
    target.mPoints = null;
  }
}
