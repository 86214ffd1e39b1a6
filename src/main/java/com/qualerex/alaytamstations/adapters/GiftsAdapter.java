/*
 * Shows gift items in a RecyclerView. Each row gets the gift's name, its price in points, an
 * optional quantity-left line and an image from the images server. Image quality is decided once
 * at construction, and every bind builds both a small and a large image address and loads one of
 * them through GeneralHelper. The holder finds its views via ButterKnife and also keeps the gift
 * it was last bound to.
 */
package com.qualerex.alaytamstations.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.helpers.AppConstants;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.model.gift.GiftDatum;

import java.util.List;

public class GiftsAdapter extends RecyclerView.Adapter<GiftsAdapter.ViewHolder> {

    private final Context context;
    private final List<GiftDatum> gifts;
    private LayoutInflater layoutInflater;
    /**
     * Final and set in the constructor, so every row of this adapter uses the same image size for
     * the adapter's whole life.
     */
    private final boolean loadHighRes;

    public GiftsAdapter(Context context, List<GiftDatum> gifts) {
        this.context = context;
        this.gifts = gifts;
        loadHighRes = GeneralHelper.defineImagesQuality(context, false);
    }

    private GiftDatum getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (gifts != null) {
            return gifts.size();
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        View view = layoutInflater.inflate(R.layout.item_gift_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        GiftDatum gift = getItem(position);
        viewHolder.bindContent(gift);

        viewHolder.giftName.setText(gift.getGiftName());
        // The price reads as number then label; for example, a points price of 150 gives "150"
        // followed by the points string.
        String points = String.format("%s %s",
                gift.getGiftPointsPrice(), context.getString(R.string.points));
        viewHolder.giftPrice.setText(points);

        // TextUtils.isEmpty is true for both null and an empty string, so either hides the
        // quantity line. The else branch matters because a recycled row may still have the line
        // visible.
        if(!TextUtils.isEmpty(gift.getGiftQuantity())){
            String quantity = String.format("%s %s",
                    gift.getGiftQuantity(), context.getString(R.string.quantity_left));
            viewHolder.giftQuantity.setText(quantity);
            viewHolder.giftQuantity.setVisibility(View.VISIBLE);
        } else {
            viewHolder.giftQuantity.setVisibility(View.GONE);
        }

        // The two addresses differ only in size: with image path a.png, the small one is the
        // images base address followed by gift?image=a.png&w=200&h=200.
        String smallPath = String.format("%sgift?image=%s&w=200&h=200", AppConstants.IMAGES_URL, gift.getImagePath());
        String originalPath = String.format("%sgift?image=%s&w=1000&h=1000", AppConstants.IMAGES_URL, gift.getImagePath());

        // When the image path is null, a null load drops the row's earlier picture for the placeholder.
        if (gift.getImagePath() != null) {
            if (loadHighRes) {
                GeneralHelper.setupImageView(context, viewHolder.giftImage, originalPath);
            } else {
                GeneralHelper.setupImageView(context, viewHolder.giftImage, smallPath);
            }
        } else {
            GeneralHelper.setupImageView(context, viewHolder.giftImage, null);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gift_item_image)
        ImageView giftImage;
        @BindView(R.id.gift_item_name)
        TextView giftName;
        @BindView(R.id.gift_item_price)
        TextView giftPrice;

        @BindView(R.id.gift_quantity)
        TextView giftQuantity;

        private GiftDatum giftDatum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindContent(GiftDatum datum) {
            giftDatum = datum;
        }
    }
}
