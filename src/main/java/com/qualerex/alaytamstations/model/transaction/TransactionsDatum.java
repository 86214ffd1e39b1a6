/*
 * Gson model for one transaction entry with its service, type, branch, time and amounts. giftName
 * is set only when the response sends "gift_name"; otherwise it stays null, as does any other
 * missing key.
 */
package com.qualerex.alaytamstations.model.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionsDatum {

    @SerializedName("service_name")
    @Expose
    public String serviceName;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("branch_address")
    @Expose
    public String branchAddress;
    @SerializedName("transaction_time")
    @Expose
    public String transactionTime;
    @SerializedName("amount")
    @Expose
    public String amount;
    @SerializedName("cash_amount")
    @Expose
    public String cashAmount;
    @SerializedName("gift_name")
    @Expose
    public String giftName;

}
