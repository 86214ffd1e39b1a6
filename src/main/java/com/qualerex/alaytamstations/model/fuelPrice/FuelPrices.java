/*
 * Gson wrapper for the fuel price list under "data"; getData returns null when the key is absent.
 */
package com.qualerex.alaytamstations.model.fuelPrice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FuelPrices {

    @SerializedName("data")
    @Expose
    private List<FuelPricesDatum> data = null;

    public List<FuelPricesDatum> getData() {
        return data;
    }

}
