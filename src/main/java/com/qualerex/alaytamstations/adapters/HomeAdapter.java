/*
 * Shows home services in a RecyclerView with a name and an image per row, and reports taps on a
 * row's frame to an optional listener. Image size is picked once from GeneralHelper when the
 * adapter is built. Each bind formats a small and a large image address from the service image
 * name and loads one of them. The holder is an inner class so its click handler can reach the
 * listener and the item list.
 */
package com.qualerex.alaytamstations.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.helpers.AppConstants;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.interfaces.ItemClickListener;
import com.qualerex.alaytamstations.model.home.HomeDatum;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ItemViewHolder> {

    private final Context mContext;
    private final List<HomeDatum> list;
    private final ItemClickListener itemClickListener;
    /**
     * Final and set in the constructor, so every row of this adapter uses the same image size.
     */
    private final boolean loadHighRes;

    public HomeAdapter(Context context, List<HomeDatum> list, ItemClickListener itemClickListener) {
        this.mContext = context;
        this.list = list;
        this.itemClickListener = itemClickListener;
        loadHighRes = GeneralHelper.defineImagesQuality(context, false);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        HomeDatum item = getItem(position);
        holder.mName.setText(item.serviceName);

        // For example, image name x.jpg gives the images base address followed by
        // service?image=x.jpg&w=200&h=200, or w and h of 1000 for the large one.
        String smallPath = String.format("%sservice?image=%s&w=200&h=200", AppConstants.IMAGES_URL, item.serviceImageName);
        String originalPath = String.format("%sservice?image=%s&w=1000&h=1000", AppConstants.IMAGES_URL, item.serviceImageName);

        // A null image name loads null, which drops the row's earlier picture for the placeholder.
        if (item.serviceImageName != null) {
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
        // A null list gives zero rows.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    private HomeDatum getItem(int position) {
        return list.get(position);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.service_image)
        ImageView mImage;
        @BindView(R.id.service_name)
        TextView mName;
        @BindView(R.id.service_frame)
        FrameLayout mFrame;

        ItemViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is attached once per holder, not per bind, and reads the position when
            // tapped, so a recycled holder reports the item it currently shows.
            mFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored when no listener was given.
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(itemView, getLayoutPosition(), getItem(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
