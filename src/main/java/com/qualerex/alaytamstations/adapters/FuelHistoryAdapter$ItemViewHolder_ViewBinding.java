/*
 * Wires and clears the two text views of a fuel history row holder: the constructor looks up each
 * view by id in the row and stores it in the holder, and unbind nulls them again.
 */
package com.qualerex.alaytamstations.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class FuelHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private FuelHistoryAdapter.ItemViewHolder target;

    public FuelHistoryAdapter$ItemViewHolder_ViewBinding(FuelHistoryAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
        target.mEstimation = Utils.findRequiredViewAsType(source, R.id.estimation, "field 'mEstimation'", TextView.class);
    }

    @Override
    public void unbind() {
        FuelHistoryAdapter.ItemViewHolder target = this.target;
        // A second unbind finds the target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTag = null;
        target.mEstimation = null;
    }
}
