/*
 * Finds and clears the five views of a news row holder: image, time stamp, description, title and
 * the clickable container. The constructor looks each one up by id in the row view and fails if
 * any is missing or of another type. unbind releases the holder reference and nulls every field.
 */
package com.qualerex.alaytamstations.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class NewsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private NewsAdapter.ItemViewHolder target;

    public NewsAdapter$ItemViewHolder_ViewBinding(NewsAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.news_img, "field 'mImage'", ImageView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.news_time_stamp, "field 'mTime'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.news_desc, "field 'mDesc'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mTitle'", TextView.class);
        // The container is a LinearLayout here, matching the holder's field type, so a layout with
        // another view type under this id fails.
        target.mFrame = Utils.findRequiredViewAsType(source, R.id.news_item, "field 'mFrame'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewsAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mTime = null;
        target.mDesc = null;
        target.mTitle = null;
        target.mFrame = null;
    }
}
