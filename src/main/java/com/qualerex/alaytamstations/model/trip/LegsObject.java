/*
 * One route leg: its steps, distance, and start and end addresses. steps and distance lack
 * @Expose, so a Gson set to require that annotation leaves them null. The underscored field names
 * match the JSON keys directly.
 */
package com.qualerex.alaytamstations.model.trip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LegsObject {
    private List<StepsObject> steps;

    public List<StepsObject> getSteps() {
        return steps;
    }

    public DistanceObject getDistance() {
        return distance;
    }

    private DistanceObject distance;
    @Expose
    @SerializedName("end_address")
    private String end_address;
    public String getEnd_address() {
        return end_address;
    }
    public String getStart_address() {
        return start_address;
    }

    @Expose
    @SerializedName("start_address")
    private String start_address;



}
