/*
 * Wires a Card's holder-name, card-number and QR-image fields to views found by id in a source
 * view, and clears them again on unbind.
 */
package com.qualerex.alaytamstations.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class Card_ViewBinding implements Unbinder {
  private Card target;

  @UiThread
  public Card_ViewBinding(Card target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view found is not of the given class.
    target.mHolderName = Utils.findRequiredViewAsType(source, R.id.card_holder_name, "field 'mHolderName'", TextView.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCardNumber'", TextView.class);
    target.qrImage = Utils.findRequiredViewAsType(source, R.id.qr_code_image, "field 'qrImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Card target = this.target;
    // Only one unbind per instance succeeds; the first call nulls target, so a second call stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHolderName = null;
    target.mCardNumber = null;
    target.qrImage = null;
  }
}
