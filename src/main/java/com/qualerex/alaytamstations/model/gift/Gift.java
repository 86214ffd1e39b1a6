/*
 * Gson wrapper for the gift list under "data"; getData returns null when the key is missing.
 */
package com.qualerex.alaytamstations.model.gift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Gift {

    @SerializedName("data")
    @Expose
    private List<GiftDatum> data = null;

    public List<GiftDatum> getData() {
        return data;
    }

}
