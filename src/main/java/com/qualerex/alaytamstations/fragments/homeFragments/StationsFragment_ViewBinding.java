/*
 * Fills the three view fields of StationsFragment from an inflated layout and clears them again.
 * The constructor looks each view up by id in the given source view, and unbind sets those fields
 * back to null; calling unbind a second time throws.
 */
package com.qualerex.alaytamstations.fragments.homeFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class StationsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields are filled; it is set to null by unbind, and that null marks
     * the bindings as cleared.
     */
    private StationsFragment target;

    @UiThread
    public StationsFragment_ViewBinding(StationsFragment target, View source) {
        this.target = target;

        target.loader = Utils.findRequiredViewAsType(source, R.id.map_loader, "field 'loader'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.map_empty_view, "field 'emptyView'", TextView.class);
        target.mapView = Utils.findRequiredView(source, R.id.map_view, "field 'mapView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StationsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later unbind call hits the check above.
        this.target = null;

        target.loader = null;
        target.emptyView = null;
        target.mapView = null;
    }
}
