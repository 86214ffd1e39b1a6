/*
 * Shows news items in a RecyclerView with a title, body text, a relative time stamp and an image
 * per row, and passes taps on the row container to an optional listener. The time text comes from
 * DateUtil, which is given the publish date in milliseconds and the item's current date string.
 * Images follow the same pattern as the other adapters: quality is fixed at construction, small
 * and large addresses are built per bind, and one is loaded via GeneralHelper.
 */
package com.qualerex.alaytamstations.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.helpers.AppConstants;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.helpers.utils.DateUtil;
import com.qualerex.alaytamstations.interfaces.ItemClickListener;
import com.qualerex.alaytamstations.model.home.HomeDatum;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ItemViewHolder> {

    private final Context mContext;
    private final List<HomeDatum> list;
    private final ItemClickListener itemClick;
    private final boolean loadHighRes;

    public NewsAdapter(Context context, List<HomeDatum> list, ItemClickListener itemClickListener) {
        this.mContext = context;
        this.list = list;
        this.itemClick = itemClickListener;
        // Computed once, so all rows share one image size for the adapter's life.
        loadHighRes = GeneralHelper.defineImagesQuality(context, false);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_news, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        HomeDatum feedsDatum = getItem(position);
        holder.mTitle.setText(feedsDatum.newsTitle);
        holder.mDesc.setText(feedsDatum.newsBody);

        // Reads the item again by position rather than from feedsDatum; both refer to the same
        // list entry, so the result is the same.
        long timeInMillis = DateUtil.getDateInMillis(list.get(position).newsPublishDate);

        String formattedDate = list.get(position).newsCurrentDate;
        String date = DateUtil.formatDateTimeToRelative(formattedDate, timeInMillis);
        holder.mTime.setText(date);

        // With newsImg n.png, the small address is the images base address followed by
        // news?image=n.png&w=200&h=200; the large one uses 1000 for both sizes.
        String smallPath = String.format("%snews?image=%s&w=200&h=200", AppConstants.IMAGES_URL, feedsDatum.newsImg);
        String originalPath = String.format("%snews?image=%s&w=1000&h=1000", AppConstants.IMAGES_URL, feedsDatum.newsImg);

        // A null image loads null, which drops the row's earlier picture for the placeholder.
        if (feedsDatum.newsImg != null) {
            if (loadHighRes) {
                GeneralHelper.setupImageView(mContext, holder.mImage, originalPath);
            } else {
                GeneralHelper.setupImageView(mContext, holder.mImage, smallPath);
            }
        } else {
            GeneralHelper.setupImageView(mContext, holder.mImage, null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    private HomeDatum getItem(int position) {
        return list.get(position);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.news_img)
        ImageView mImage;
        @BindView(R.id.news_title)
        TextView mTitle;
        @BindView(R.id.news_desc)
        TextView mDesc;
        @BindView(R.id.news_time_stamp)
        TextView mTime;
        @BindView(R.id.news_item)
        LinearLayout mFrame;

        ItemViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once per holder, and the position is read at tap time, so after items shift the
            // listener still gets the item the row shows.
            mFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener, taps do nothing.
                    if (itemClick != null) {
                        itemClick.itemClick(itemView, getLayoutPosition(), getItem(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
