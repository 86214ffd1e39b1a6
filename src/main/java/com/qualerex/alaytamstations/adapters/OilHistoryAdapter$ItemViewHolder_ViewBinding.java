/*
 * Binds the oil history row holder's mTag to the oil_tag TextView in a row view and clears it
 * again on unbind. Each binding serves one holder and allows a single unbind.
 */
package com.qualerex.alaytamstations.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class OilHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private OilHistoryAdapter.ItemViewHolder target;

  public OilHistoryAdapter$ItemViewHolder_ViewBinding(OilHistoryAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the row lacks oil_tag or that view is not a
    // TextView.
    target.mTag = Utils.findRequiredViewAsType(source, R.id.oil_tag, "field 'mTag'", TextView.class);
  }

  @Override
  public void unbind() {
    OilHistoryAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, since the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTag = null;
  }
}
