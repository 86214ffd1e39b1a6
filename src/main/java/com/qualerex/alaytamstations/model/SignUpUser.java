package com.qualerex.alaytamstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of {@code signUp} (name, e-mail, password, mobile number, vehicle number and code) and
 * reply of {@code signUp}, {@code doneVerification} and {@code resendCode} (the account, with the
 * verification code sent by SMS). The vehicle fields serve both ways.
 */
public class SignUpUser {

    // request
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("password")
    @Expose
    public String password;
    @SerializedName("mobile_number")
    @Expose
    public String mobileNumber;

    // both
    @SerializedName("account_vehicle_number")
    @Expose
    public String vehicleNumber;
    @SerializedName("account_vehicle_code")
    @Expose
    public String vehicleCode;

    // reply
    @SerializedName("account_id")
    @Expose
    public String accountId;
    @SerializedName("account_name")
    @Expose
    public String accountName;
    @SerializedName("account_balance")
    @Expose
    public String accountBalance;
    @SerializedName("account_email")
    @Expose
    public String accountEmail;
    @SerializedName("account_card_number")
    @Expose
    public String accountCardNumber;
    @SerializedName("verification_code")
    @Expose
    public String verificationCode;
    @SerializedName("status_id")
    @Expose
    public String statusID;

}
