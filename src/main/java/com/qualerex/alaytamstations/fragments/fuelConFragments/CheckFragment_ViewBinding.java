/*
 * Assigns the fuel entry form's date label, calculate button and two input fields from views found
 * by id, and nulls those four fields on unbind.
 */
package com.qualerex.alaytamstations.fragments.fuelConFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class CheckFragment_ViewBinding implements Unbinder {
  private CheckFragment target;

  @UiThread
  public CheckFragment_ViewBinding(CheckFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in its message.
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", TextView.class);
    target.calculate = Utils.findRequiredViewAsType(source, R.id.calculate_button, "field 'calculate'", Button.class);
    target.fill_up = Utils.findRequiredViewAsType(source, R.id.fill_up_quantity, "field 'fill_up'", EditText.class);
    target.mileage = Utils.findRequiredViewAsType(source, R.id.current_mileage, "field 'mileage'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckFragment target = this.target;
    // Unbinding twice throws here, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;
    target.calculate = null;
    target.fill_up = null;
    target.mileage = null;
  }
}
