package com.qualerex.alaytamstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of {@code logIn} (e-mail and password) and reply of {@code logIn} and
 * {@code updateAccountDetail} (the account). statusID "2" means the mobile number is not verified
 * yet.
 */
public class LoginUser {

    // request
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("password")
    @Expose
    public String password;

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
    @SerializedName("account_mobile_number")
    @Expose
    public String accountMobileNumber;
    @SerializedName("account_vehicle_code")
    @Expose
    public String vehicleCode;
    @SerializedName("account_vehicle_number")
    @Expose
    public String vehicleNumber;
    @SerializedName("verification_code")
    @Expose
    public String verificationCode;
    @SerializedName("status_id")
    @Expose
    public String statusID;

}
