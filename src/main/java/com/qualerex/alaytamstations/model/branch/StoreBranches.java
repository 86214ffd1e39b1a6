/*
 * Gson wrapper for the branch list under "data"; the list is null when the key is absent.
 */
package com.qualerex.alaytamstations.model.branch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StoreBranches {

    @SerializedName("data")
    @Expose
    public ArrayList<StoreBranchesDatum> data = null;



}
