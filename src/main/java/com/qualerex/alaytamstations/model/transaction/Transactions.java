/*
 * Gson wrapper that maps each key under "data" to a list of transactions; the map starts empty
 * rather than null.
 */
package com.qualerex.alaytamstations.model.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Transactions {

    @SerializedName("data")
    @Expose
    public Map<String, List<TransactionsDatum>> data = new HashMap<>();


}
