/*
 * Finds and clears the four views of a gift row holder: the image, name, points price and quantity
 * left. Each lookup is by id in the row view and is required, so a row layout lacking one of these
 * ids fails at construction. unbind nulls all four.
 */
package com.qualerex.alaytamstations.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class GiftsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftsAdapter.ViewHolder target;

  public GiftsAdapter$ViewHolder_ViewBinding(GiftsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.giftImage = Utils.findRequiredViewAsType(source, R.id.gift_item_image, "field 'giftImage'", ImageView.class);
    target.giftName = Utils.findRequiredViewAsType(source, R.id.gift_item_name, "field 'giftName'", TextView.class);
    target.giftPrice = Utils.findRequiredViewAsType(source, R.id.gift_item_price, "field 'giftPrice'", TextView.class);
    target.giftQuantity = Utils.findRequiredViewAsType(source, R.id.gift_quantity, "field 'giftQuantity'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftsAdapter.ViewHolder target = this.target;
    // Throws on a second call, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftImage = null;
    target.giftName = null;
    target.giftPrice = null;
    target.giftQuantity = null;
  }
}
