/*
 * Gson model for a response whose "data" array holds banner entries; getData returns null when the
 * key is absent.
 */
package com.qualerex.alaytamstations.model.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Banner {

    @SerializedName("data")
    @Expose
    private List<BannerDatum> data = null;

    public List<BannerDatum> getData() {
        return data;
    }


}
