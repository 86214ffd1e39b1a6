/*
 * Gson wrapper for the HomeDatum list under "data", null when the key is absent.
 */
package com.qualerex.alaytamstations.model.home;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Home {

    @SerializedName("data")
    @Expose
    public List<HomeDatum> data = null;

    /**
     * Serialises only the list, not the wrapper, so the output is a JSON array, or "null" when the
     * list is unset.
     */
    @Override
    public String toString() {
        return new Gson().toJson(data);
    }
}
