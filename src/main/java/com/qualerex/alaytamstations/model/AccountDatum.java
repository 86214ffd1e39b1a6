package com.qualerex.alaytamstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of {@code getAccountDetail}: the account's current balance, kept as the string the
 * server sends.
 */
public class AccountDatum {

    @SerializedName("account_balance")
    @Expose
    public String accountBalance;

}
