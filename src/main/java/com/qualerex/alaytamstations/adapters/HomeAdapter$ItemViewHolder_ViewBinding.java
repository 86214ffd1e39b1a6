/*
 * Finds and clears the image, name and frame views of a home service row holder. The constructor
 * looks up each required view by id in the row and stores it on the holder. unbind drops the
 * holder reference first, then nulls the three fields.
 */
package com.qualerex.alaytamstations.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class HomeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private HomeAdapter.ItemViewHolder target;

    public HomeAdapter$ItemViewHolder_ViewBinding(HomeAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.service_image, "field 'mImage'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'mName'", TextView.class);
        target.mFrame = Utils.findRequiredViewAsType(source, R.id.service_frame, "field 'mFrame'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        HomeAdapter.ItemViewHolder target = this.target;
        // A repeated unbind throws because the target is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mName = null;
        target.mFrame = null;
    }
}
