/*
 * Gson model for one fuel category: its name, price, key and key price, all stored as the strings
 * received.
 */
package com.qualerex.alaytamstations.model.fuelPrice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FuelPricesDatum {

    @SerializedName("gas_category_name")
    @Expose
    private String gasCategoryName;
    @SerializedName("gas_category_price")
    @Expose
    private String gasCategoryPrice;
    @SerializedName("gas_category_key")
    @Expose
    private String gasCategoryKey;
    @SerializedName("gas_category_key_price")
    @Expose
    private String gasCategoryKeyPrice;

    public String getGasCategoryName() {
        return gasCategoryName;
    }

    public String getGasCategoryPrice() {
        return gasCategoryPrice;
    }

    /**
     * Parses the key on every call; a null key or non-numeric text such as "a1" throws
     * NumberFormatException.
     */
    public int getGasCategoryKey() {
        return Integer.parseInt(gasCategoryKey);
    }

    public String getGasCategoryKeyPrice() {
        return gasCategoryKeyPrice;
    }
}
