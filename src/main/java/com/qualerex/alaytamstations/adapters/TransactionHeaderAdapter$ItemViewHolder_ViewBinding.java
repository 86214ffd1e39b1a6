/*
 * Binds a transaction header row holder's date TextView and nested RecyclerView to the date and
 * trans_list views in its row, and releases both on unbind.
 */
package com.qualerex.alaytamstations.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class TransactionHeaderAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TransactionHeaderAdapter.ItemViewHolder target;

  public TransactionHeaderAdapter$ItemViewHolder_ViewBinding(TransactionHeaderAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    // trans_list must be a RecyclerView in the row layout, as findRequiredViewAsType checks the
    // view's type as well as its presence.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.trans_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TransactionHeaderAdapter.ItemViewHolder target = this.target;
    // A repeated unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
    target.recyclerView = null;
  }
}
