package com.qualerex.alaytamstations.helpers.network;

import com.facebook.login.LoginManager;
import com.qualerex.alaytamstations.model.AccountDetail;
import com.qualerex.alaytamstations.model.FeedbackDatum;
import com.qualerex.alaytamstations.model.LoginUser;
import com.qualerex.alaytamstations.rest.ApiClient;
import com.qualerex.alaytamstations.rest.ApiInterface;

import retrofit2.Callback;

/**
 * Calls shared by several screens. The requests are sent in the background and the answer goes to
 * the given callback.
 */
public class Services {

    public static void sendFeedback(FeedbackDatum feedbackDatum, Callback<FeedbackDatum> callback) {
        ApiClient.getClient().create(ApiInterface.class).sendFeedback(feedbackDatum).enqueue(callback);
    }

    public static void updateAccountDetail(AccountDetail accountDetail, Callback<LoginUser> callback) {
        ApiClient.getClient().create(ApiInterface.class).updateAccountDetail(accountDetail).enqueue(callback);
    }

    /**
     * Signs out of Facebook sign-in; the app's own stored session is cleared by the caller.
     */
    public static void logOutUser() {
        LoginManager.getInstance().logOut();
    }
}
