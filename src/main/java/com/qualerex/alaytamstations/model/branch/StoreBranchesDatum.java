/*
 * Gson model for one store branch: its name, address, image, opening hours and a nested list of
 * BranchService entries. Coordinates and the is_24_7 flag arrive as strings, so callers must parse
 * them before any numeric or boolean use.
 */
package com.qualerex.alaytamstations.model.branch;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StoreBranchesDatum {

    @SerializedName("branch_id")
    @Expose
    public String branchId;
    @SerializedName("branch_name")
    @Expose
    public String branchName;
    @SerializedName("branch_address")
    @Expose
    public String branchAddress;
    @SerializedName("branch_lat")
    @Expose
    public String branchLat;
    @SerializedName("branch_lng")
    @Expose
    public String branchLng;
    @SerializedName("branch_image_path")
    @Expose
    public String branchImagePath;
    @SerializedName("branch_opening_time")
    @Expose
    public String branchOpeningTime;
    @SerializedName("branch_closing_time")
    @Expose
    public String branchClosingTime;
    @SerializedName("is_24_7")
    @Expose
    public String is24;
    @SerializedName("branch_services")
    @Expose
    public ArrayList<BranchService> branchServices = null;

    /**
     * Serialises the whole branch, nested services included, back to JSON with a fresh default
     * Gson.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
