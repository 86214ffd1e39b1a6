/*
 * Sets and clears the HomeViewPager thumb field: the constructor finds the required image view by
 * id in the given page view, and unbind nulls it.
 */
package com.qualerex.alaytamstations.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class HomeViewPager_ViewBinding implements Unbinder {
    private HomeViewPager target;

    public HomeViewPager_ViewBinding(HomeViewPager target, View source) {
        this.target = target;

        target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeViewPager target = this.target;
        // Calling unbind twice throws, since the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumb = null;
    }
}
