package com.qualerex.alaytamstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of {@code doneVerification} (account and the code typed) and {@code resendCode} (account
 * only; the code stays null and is left out of the JSON).
 */
public class VerificationDatum {

    @SerializedName("account_id")
    @Expose
    public String accountId;
    @SerializedName("verification_code")
    @Expose
    public String verificationCode;

}
