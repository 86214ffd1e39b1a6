package com.qualerex.alaytamstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body and reply of {@code fbLogin}. The request carries the Facebook user's id and name; the
 * reply carries the account that id is tied to.
 */
public class FbLogin {

    // request
    @SerializedName("facebook_id")
    @Expose
    public String facebookId;
    @SerializedName("name")
    @Expose
    public String name;

    // reply
    @SerializedName("account_id")
    @Expose
    public String accountId;
    @SerializedName("account_name")
    @Expose
    public String accountName;
    @SerializedName("account_card_number")
    @Expose
    public String cardNumber;
    @SerializedName("account_balance")
    @Expose
    public String accountBalance;

}
