/*
 * Gson wrapper whose "data" object holds the single nearest branch and its coordinates.
 */
package com.qualerex.alaytamstations.model.branch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NearestStation {
    @SerializedName("data")
    @Expose
    public NearestStationDatum data = null;

}
