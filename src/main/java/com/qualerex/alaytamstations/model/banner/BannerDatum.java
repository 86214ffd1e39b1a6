/*
 * Gson model for one banner entry, holding only the image path read from the "image_path" key.
 */
package com.qualerex.alaytamstations.model.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerDatum {

    @SerializedName("image_path")
    @Expose
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

}
