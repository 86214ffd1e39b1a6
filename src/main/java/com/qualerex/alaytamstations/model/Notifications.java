package com.qualerex.alaytamstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body (and reply) of {@code verifyUserRegId}: the device's push token and, when signed in, the
 * account it belongs to.
 */
public class Notifications {

    @SerializedName("token")
    @Expose
    public String token;
    @SerializedName("account_id")
    @Expose
    public String accountId;

}
