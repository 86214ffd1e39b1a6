/*
 * Gson model for one gift: its name, quantity, points price and image path. Quantity and points
 * price stay strings exactly as sent, so callers parse them before any arithmetic.
 */
package com.qualerex.alaytamstations.model.gift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftDatum  {

    @SerializedName("gift_name")
    @Expose
    private String giftName;
    @SerializedName("gift_quantity")
    @Expose
    private String giftQuantity;
    @SerializedName("gift_points_price")
    @Expose
    private String giftPointsPrice;
    @SerializedName("image_path")
    @Expose
    private String imagePath;

    public String getGiftName() {
        return giftName;
    }

    public String getGiftQuantity() {
        return giftQuantity;
    }

    public String getGiftPointsPrice() {
        return giftPointsPrice;
    }

    public String getImagePath() {
        return imagePath;
    }
}
