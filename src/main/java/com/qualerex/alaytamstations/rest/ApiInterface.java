/*
 * Declares the Retrofit HTTP endpoints the app calls, covering account creation, login and
 * verification, profile and history lookups, public content lists, coupon points and feedback.
 * Retrofit generates the implementation at runtime. Each method returns a Call that sends nothing
 * until it is executed or enqueued, and the response body is parsed into the declared model type.
 * Paths are resolved against the base URL of the Retrofit instance that creates the
 * implementation. Every endpoint declares a JSON Content-Type header, including GET requests that
 * carry no body.
 */
package com.qualerex.alaytamstations.rest;

import com.qualerex.alaytamstations.model.AccountDatum;
import com.qualerex.alaytamstations.model.AccountDetail;
import com.qualerex.alaytamstations.model.FbLogin;
import com.qualerex.alaytamstations.model.FeedbackDatum;
import com.qualerex.alaytamstations.model.LoginUser;
import com.qualerex.alaytamstations.model.Notifications;
import com.qualerex.alaytamstations.model.SignUpUser;
import com.qualerex.alaytamstations.model.VerificationDatum;
import com.qualerex.alaytamstations.model.banner.Banner;
import com.qualerex.alaytamstations.model.branch.NearestStation;
import com.qualerex.alaytamstations.model.branch.StoreBranches;
import com.qualerex.alaytamstations.model.fuelPrice.FuelPrices;
import com.qualerex.alaytamstations.model.gift.Gift;
import com.qualerex.alaytamstations.model.home.Home;
import com.qualerex.alaytamstations.model.purchase.Purchases;
import com.qualerex.alaytamstations.model.transaction.Transactions;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    @Headers("Content-Type:application/json")
    @POST("account/signup")
    Call<SignUpUser> signUp(@Body SignUpUser user);

    @Headers("Content-Type:application/json")
    @POST("account/login")
    Call<LoginUser> logIn(@Body LoginUser user);

    @Headers("Content-Type:application/json")
    @POST("account/fblogin")
    Call<FbLogin> fbLogin(@Body FbLogin user);

    /**
     * Verification and code resend post the same VerificationDatum body, and both answer with a
     * SignUpUser, so callers read either result from that one model.
     */
    @Headers("Content-Type:application/json")
    @POST("account/DoneVerification")
    Call<SignUpUser> doneVerification(@Body VerificationDatum user);

    @Headers("Content-Type:application/json")
    @POST("account/SMSVerification")
    Call<SignUpUser> resendCode(@Body VerificationDatum user);

    /**
     * The access token travels in a request header literally named "id", while the separate id
     * argument fills the {id} path segment; swapping the two arguments would put the token into
     * the URL.
     */
    @GET("account/{id}")
    @Headers("Content-Type:application/json")
    Call<AccountDatum> getAccountDetail(@Header("id") String access_token, @Path("id") String id);

    @POST("account/updateDetails")
    @Headers("Content-Type:application/json")
    Call<LoginUser> updateAccountDetail(@Body AccountDetail datum);

    @POST("notification")
    @Headers("Content-Type:application/json")
    Call<Notifications> verifyUserRegId(@Body Notifications datum);

    /**
     * No account id appears in the path; the account is named only through the token in the "id"
     * header, as with getPurchases below.
     */
    @GET("account/transactions")
    @Headers("Content-Type:application/json")
    Call<Transactions> getTransactions(@Header("id") String access_token);

    @GET("account/purchases")
    @Headers("Content-Type:application/json")
    Call<Purchases> getPurchases(@Header("id") String access_token);

    /**
     * Services and news share the Home response model, so both responses are parsed by the same
     * class.
     */
    @GET("service")
    @Headers("Content-Type:application/json")
    Call<Home> getHomeServices();

    @GET("news")
    @Headers("Content-Type:application/json")
    Call<Home> getHomeNews();

    @GET("banner")
    @Headers("Content-Type:application/json")
    Call<Banner> getBanners();

    @GET("branch/map")
    @Headers("Content-Type:application/json")
    Call<StoreBranches> getBranches();

    /**
     * Longitude comes before latitude here, following the query names rather than the common
     * lat/lng order; a null Double makes Retrofit leave that query parameter out of the URL.
     */
    @GET("branch/nearby")
    @Headers("Content-Type:application/json")
    Call<NearestStation> getNearestStation(@Query("longitude") Double lng, @Query("latitude") Double lat);

    @GET("gas-category")
    @Headers("Content-Type:application/json")
    Call<FuelPrices> getFuelPrices();

    @GET("gift")
    @Headers("Content-Type:application/json")
    Call<Gift> getGifts();

    /**
     * Coupon submission both sends and receives AccountDetail, the same model used as the body of
     * updateAccountDetail.
     */
    @POST("account/coupon")
    @Headers("Content-Type:application/json")
    Call<AccountDetail> submitPoint(@Body AccountDetail account);

    @POST("feedback")
    @Headers("Content-Type:application/json")
    Call<FeedbackDatum> sendFeedback(@Body FeedbackDatum feedbackDatum);

}
