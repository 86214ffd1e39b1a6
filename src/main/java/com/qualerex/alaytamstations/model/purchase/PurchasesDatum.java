/*
 * Gson model for one purchase: the service, the date and time as separate strings, the branch
 * address, the amount and the cash amount. All values stay unparsed strings as received.
 */
package com.qualerex.alaytamstations.model.purchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchasesDatum {

    @SerializedName("service_name")
    @Expose
    public String serviceName;
    @SerializedName("purchase_time")
    @Expose
    public String purchaseTime;
    @SerializedName("purchase_date")
    @Expose
    public String purchaseDate;
    @SerializedName("branch_address")
    @Expose
    public String branchAddress;
    @SerializedName("amount")
    @Expose
    public String amount;
    @SerializedName("cash_amount")
    @Expose
    public String cashAmount;

}
