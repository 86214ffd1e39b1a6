/*
 * Gson model for the nearest branch: its id and boxed latitude and longitude, which stay null when
 * their keys are missing.
 */
package com.qualerex.alaytamstations.model.branch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NearestStationDatum  {

    @SerializedName("branch_id")
    @Expose
    public String id;
    @SerializedName("branch_lat")
    @Expose
    public Double latitude;
    @SerializedName("branch_lng")
    @Expose
    public Double longitude;

}
