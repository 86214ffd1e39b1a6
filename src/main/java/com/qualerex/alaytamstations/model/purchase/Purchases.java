/*
 * Gson wrapper holding the purchase list under "data", null when the key is absent.
 */
package com.qualerex.alaytamstations.model.purchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Purchases {

    @SerializedName("data")
    @Expose
    public List<PurchasesDatum> data = null;

}
