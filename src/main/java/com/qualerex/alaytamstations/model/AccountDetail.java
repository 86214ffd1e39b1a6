package com.qualerex.alaytamstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of {@code updateAccountDetail}: the account and its vehicle's number and code. A null field
 * is left out of the JSON.
 */
public class AccountDetail {

    @SerializedName("account_id")
    @Expose
    public String accountId;
    @SerializedName("account_vehicle_number")
    @Expose
    public String vehicleNumber;
    @SerializedName("account_vehicle_code")
    @Expose
    public String vehicleCode;

}
