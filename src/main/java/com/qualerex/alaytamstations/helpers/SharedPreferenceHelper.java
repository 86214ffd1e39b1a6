/*
 * Keeps the signed-in account, login flags, language, push token and an offline data snapshot in
 * one private SharedPreferences file, reached through a single process-wide instance. getInstance
 * must run before any other method, because it opens the file and creates the Editor that every
 * setter writes through. The three saveUserInfo overloads write a whole account in one batch and
 * set the "1"/"0" flags that isLogin and isFacebookLogin read back. String getters return null for
 * absent keys, except the two login flags, which default to "0". The offline snapshot is stored as
 * Gson JSON and held in memory after its first read.
 */
package com.qualerex.alaytamstations.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.qualerex.alaytamstations.model.FbLogin;
import com.qualerex.alaytamstations.model.LoginUser;
import com.qualerex.alaytamstations.model.OfflineData;
import com.qualerex.alaytamstations.model.SignUpUser;

public class SharedPreferenceHelper {
    //region Preferences
    private static final String PREF_ACCOUNT_ID = "account_id";
    private static final String PREF_ACCOUNT_NAME = "account_name";
    private static final String PREF_ACCOUNT_BALANCE = "account_balance";
    private static final String PREF_ACCOUNT_EMAIL = "account_email";
    private static final String PREF_ACCOUNT_PASSWORD = "account_password";
    private static final String PREF_ACCOUNT_MOBILE_NU = "account_mobile_number";
    private static final String PREF_CARD_NUMBER = "card_number";
    private static final String PREF_ACCOUNT_VERIFICATION_NUMBER = "account_verfication_number";
    private static final String PREF_VEHICLE_NUMBER = "vehicle_number";
    private static final String PREF_VEHICLE_CODE = "vehicle_code";
    private static final String PREF_IS_FACEBOOK_LOGIN = "is_facebook_login";
    private static final String PREF_STATUS_ID = "status_id";
    private static final String PREF_IS_LOGIN = "is_login";
    private static final String PREF_OFFLINE_DATA = "offline_data";
    private static final String PREF_lang = "lang";
    private static final String PREF_TOKEN_ID = "token";
    private static final String PREF_FIRST_RUN = "FIRST_RUN";
    //endregion
    private static SharedPreferences preferences;
    /**
     * Created on the first getInstance call; every later call returns it and ignores its context
     * argument.
     */
    private static SharedPreferenceHelper instance;

    @SuppressLint("CommitPrefEdits")
    public static SharedPreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferenceHelper();
            // Only the context from the first call is used to open the file, so every caller
            // shares the same preferences.
            preferences = context.getSharedPreferences("aytam stations", Context.MODE_PRIVATE);
            // One Editor is kept for the whole process. Puts from different methods collect on it
            // until an apply, which is why each saveUserInfo can queue many keys and write them
            // together.
            editor = preferences.edit();
        }
        return instance;
    }

    /**
     * Static, so it is set by getInstance even though it is declared after it.
     */
    private static SharedPreferences.Editor editor;

    private SharedPreferenceHelper() {
    }

    public String getAccountId() {
        return preferences.getString(PREF_ACCOUNT_ID, null);
    }

    public String getAccountEmail() {
        return preferences.getString(PREF_ACCOUNT_EMAIL, null);
    }

    public String getAccountName() {
        return preferences.getString(PREF_ACCOUNT_NAME, null);
    }

    /**
     * The balance is stored and returned as text, exactly as the login or signup response gave it.
     */
    public String getAccountBalance() {
        return preferences.getString(PREF_ACCOUNT_BALANCE, null);
    }

    public void setAccountBalance(String accountBalance) {
        editor.putString(PREF_ACCOUNT_BALANCE, accountBalance).apply();
    }

    public String getAccountMobileNumber() {
        return preferences.getString(PREF_ACCOUNT_MOBILE_NU, null);
    }

    public String getVehicleNumber() {
        return preferences.getString(PREF_VEHICLE_NUMBER, null);
    }

    public String getVehicleCode() {
        return preferences.getString(PREF_VEHICLE_CODE, null);
    }


    public String getLanguage() {
        return preferences.getString(PREF_lang, null);
    }

    public void setLanguage(String lang) {
        editor.putString(PREF_lang, lang).apply();
    }


    public String getToken() {
        return preferences.getString(PREF_TOKEN_ID, null);
    }

    public String getStatusId() {
        return preferences.getString(PREF_STATUS_ID, null);
    }


    public String getAccountCardNumber() {
        return preferences.getString(PREF_CARD_NUMBER, null);
    }

    /**
     * Defaults to "0", so a fresh install reads as not signed in with Facebook.
     */
    private String getIsFacebookLogin() {
        return preferences.getString(PREF_IS_FACEBOOK_LOGIN, "0");
    }

    /**
     * Defaults to "0", so isLogin is false until a saveUserInfo call sets "1".
     */
    private String getIsLogin() {
        return preferences.getString(PREF_IS_LOGIN, "0");
    }


    /**
     * Stored as an int under its own literal key, not one of the constants above; reads 0 when
     * never set.
     */
    public int isShown() {
        return preferences.getInt("IsShown", 0);
    }

    public void setIsShown(int Shown) {
        editor.putInt("IsShown", Shown).apply();
    }


    public String getAccountVerificationNumber() {
        return preferences.getString(PREF_ACCOUNT_VERIFICATION_NUMBER, null);
    }

    public void setAccountVerificationNumber(String verificationNumber) {
        editor.putString(PREF_ACCOUNT_VERIFICATION_NUMBER, verificationNumber).apply();
    }

    public void saveAppToken(String token) {
        editor.putString(PREF_TOKEN_ID, token).apply();
    }

    public void setAppFirstRun(boolean isFirstRun) {
        editor.putBoolean(PREF_FIRST_RUN, isFirstRun).apply();
    }

    /**
     * In-memory copy filled by the first getOfflineData call. setOfflineData writes JSON only and
     * does not replace this field, so later reads return this same object.
     */
    private OfflineData offlineData;

    /**
     * With no stored JSON, Gson's fromJson(null) returns null, so a new OfflineData is made.
     * newData() runs on every read, whether the object was stored or new. Every screen gets the
     * same object, so the whole snapshot that one screen saves carries the other screens' lists.
     */
    public OfflineData getOfflineData() {
        if (offlineData == null) {
            String offlineDataJson = preferences.getString(PREF_OFFLINE_DATA, null);
            offlineData = new Gson().fromJson(offlineDataJson, OfflineData.class);
        }
        if (offlineData == null)
            offlineData = new OfflineData();
        offlineData.newData();
        return offlineData;
    }

    public void setOfflineData(OfflineData offlineData) {
        // Writes the whole snapshot as one JSON string, replacing whatever was stored under the
        // key before.
        editor.putString(PREF_OFFLINE_DATA, new Gson().toJson(offlineData)).apply();
    }

    /**
     * Returns the raw JSON text, or null when no snapshot has ever been saved.
     */
    public String getOfflineDataAsString() {
        return preferences.getString(PREF_OFFLINE_DATA, null);
    }


    /**
     * statusID must be non-null, because equals is called on it. The password key is removed
     * rather than written, and every queued key goes out in the single apply at the end.
     */
    public void saveUserInfo(LoginUser loginUser) {
        editor.putString(PREF_ACCOUNT_ID, loginUser.accountId);
        editor.putString(PREF_ACCOUNT_NAME, loginUser.accountName);
        editor.putString(PREF_ACCOUNT_BALANCE, loginUser.accountBalance);
        editor.putString(PREF_ACCOUNT_EMAIL, loginUser.accountEmail);
        editor.remove(PREF_ACCOUNT_PASSWORD);
        editor.putString(PREF_CARD_NUMBER, loginUser.accountCardNumber);
        editor.putString(PREF_ACCOUNT_MOBILE_NU, loginUser.accountMobileNumber);
        editor.putString(PREF_VEHICLE_CODE, loginUser.vehicleCode);
        editor.putString(PREF_VEHICLE_NUMBER, loginUser.vehicleNumber);
        editor.putString(PREF_ACCOUNT_VERIFICATION_NUMBER, loginUser.verificationCode);
        editor.putString(PREF_STATUS_ID, loginUser.statusID);

        // status "2" is not treated as logged in
        if (loginUser.statusID.equals("2")) {
            editor.putString(PREF_IS_LOGIN, "0");
            editor.putString(PREF_IS_FACEBOOK_LOGIN, "0");
        } else {
            editor.putString(PREF_IS_LOGIN, "1");
            editor.putString(PREF_IS_FACEBOOK_LOGIN, "0");
        }
        editor.apply();
    }

    /**
     * Writes only name, id, card number and balance, so email, mobile, vehicle and verification
     * values keep whatever an earlier login stored. The status is forced to "0" and both flags are
     * set to "1".
     */
    public void saveUserInfo(FbLogin fbLogin) {
        editor.putString(PREF_ACCOUNT_NAME, fbLogin.accountName);
        editor.putString(PREF_ACCOUNT_ID, fbLogin.accountId);
        editor.putString(PREF_CARD_NUMBER, fbLogin.cardNumber);
        editor.putString(PREF_ACCOUNT_BALANCE, fbLogin.accountBalance);
        editor.putString(PREF_IS_LOGIN, "1");
        editor.putString(PREF_IS_FACEBOOK_LOGIN, "1");
        editor.putString(PREF_STATUS_ID, "0");
        editor.apply();
    }

    /**
     * Unlike the LoginUser overload, the mobile number is not written and the Facebook flag is
     * left unchanged; only the login flag follows isLogin.
     */
    public void saveUserInfo(SignUpUser signUpUser, boolean isLogin) {
        editor.putString(PREF_ACCOUNT_ID, signUpUser.accountId);
        editor.putString(PREF_ACCOUNT_NAME, signUpUser.accountName);
        editor.putString(PREF_ACCOUNT_BALANCE, signUpUser.accountBalance);
        editor.putString(PREF_ACCOUNT_EMAIL, signUpUser.accountEmail);
        editor.remove(PREF_ACCOUNT_PASSWORD);
        editor.putString(PREF_CARD_NUMBER, signUpUser.accountCardNumber);
        editor.putString(PREF_VEHICLE_CODE, signUpUser.vehicleCode);
        editor.putString(PREF_VEHICLE_NUMBER, signUpUser.vehicleNumber);
        editor.putString(PREF_ACCOUNT_VERIFICATION_NUMBER, signUpUser.verificationCode);
        editor.putString(PREF_STATUS_ID, signUpUser.statusID);
        if (isLogin)
            editor.putString(PREF_IS_LOGIN, "1");
        else
            editor.putString(PREF_IS_LOGIN, "0");
        editor.apply();
    }


    /**
     * Clears only the two flags. Account fields stay stored, so getters still return the last
     * account after sign-out.
     */
    public void signOut() {
        editor.putString(PREF_IS_LOGIN, "0").apply();
        editor.putString(PREF_IS_FACEBOOK_LOGIN, "0").apply();
        editor.apply();
    }

    /**
     * Removes only the account id; every other account field stays.
     */
    public void clearAccountId() {
        editor.remove(PREF_ACCOUNT_ID).apply();
    }

    /**
     * True only for the exact string "1"; any other stored value counts as signed out.
     */
    public boolean isLogin() {
        return getIsLogin().equals("1");
    }

    public boolean isFacebookLogin() {
        return getIsFacebookLogin().equals("1");
    }

}
