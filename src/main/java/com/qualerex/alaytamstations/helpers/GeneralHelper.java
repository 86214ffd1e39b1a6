/*
 * Static helpers shared across screens. They cover network state, Glide image loading, choosing
 * image quality from screen size, density and Wi-Fi, keyboard hiding, locale switching, and number
 * and date formatting. They also check login and account state through SharedPreferenceHelper and
 * post notifications. Both dateFormat overloads use the pattern "d MMM, yyyy" in the default
 * locale, matching the strings CheckFragment stores, so a stored date can be parsed back.
 */
package com.qualerex.alaytamstations.helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.activity.HomeActivity;
import com.qualerex.alaytamstations.helpers.utils.NotificationUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class GeneralHelper {


    public static boolean isNetworkAvailable(Context context) {
        // A null active network, as with no connection at all, gives false instead of throwing.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private static boolean isWiFiConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // True only when the active network is Wi-Fi; defineImagesQuality uses this for large
        // screens.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @SuppressLint("CheckResult")
    public static void setupImageView(Context context, ImageView imageView, String imagePath) {

        RequestOptions requestOptions = new RequestOptions();
        // The same placeholder is shown while loading and when loading fails.
        // DiskCacheStrategy.ALL caches both the source and the transformed image.
        requestOptions.placeholder(R.drawable.image_placeholder);
        requestOptions.error(R.drawable.image_placeholder);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

        try {
            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(imagePath)
                    .thumbnail(0.5f)
                    .into(imageView);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public static boolean defineImagesQuality(Context context, boolean highDensity) {

        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;

        boolean flag;
        // Screen-size constants rise from small to xlarge, so the masked value can be compared
        // with >=. A large or xlarge screen on Wi-Fi qualifies whatever highDensity is.
        if (((context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) && isWiFiConnection(context)) {
            flag = true;
        } else if (highDensity && ((context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_NORMAL)) {
            // For example, a normal-size phone at 480 dpi on mobile data with highDensity true
            // fails the first test but passes here (480 >= 320). The same phone with highDensity
            // false returns false.
            if (densityDpi >= DisplayMetrics.DENSITY_XHIGH) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }
        Timber.d("Image high quality selected: %s", flag);
        return flag;
    }

    public static void hideKeyboard(Activity activity) {
        // Only hide if some view has focus
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * The language tag is lowercased before building the Locale. updateConfiguration changes the
     * given context's Resources, so later string and layout lookups through it use the new
     * language.
     */
    public static void switchLang(Context context, String lang) {
        //method of switching locale
        Resources res = context.getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(lang.toLowerCase()));
        res.updateConfiguration(conf, dm);
    }

    public static String numberFormatter(String number) {
        // The pattern has no fraction digits and uses half-even rounding, so "1234567.8" becomes
        // "1,234,568" and "2.5" becomes "2". The grouping separator follows the default locale.
        DecimalFormat formatter = new DecimalFormat("#,###,###");

        return formatter.format(Double.parseDouble(number));
    }

    /**
     * Returns null when the text does not match the pattern. Month abbreviations follow the
     * default locale, so a string saved under another language may fail to parse.
     */
    public static Date dateFormat(String date) {
        String myFormat = "d MMM, yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
        Date parsedDate = null;

        try {
            parsedDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }

    public static String dateFormat(Date date) {
        String myFormat = "d MMM, yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * True when the text is a whole number small enough for an int, as the logbook forms store it.
     */
    public static boolean fitsInt(String number) {
        // Integer.parseInt rejects empty text, null, decimals and anything beyond the int range.
        // So "2147483647" passes, while "2147483648", "" and "12.5" all return false.
        try {
            Integer.parseInt(number);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isLogin(Context context) {
        SharedPreferenceHelper instance = SharedPreferenceHelper.getInstance(context);
        return instance.isLogin();
    }

    /**
     * True only when the user is logged in and an account id is stored.
     */
    public static boolean validAccount(Context context) {
        SharedPreferenceHelper instance = SharedPreferenceHelper.getInstance(context);
        boolean validAccount = false;

        if (isLogin(context)) {
            if (instance.getAccountId() != null) {
                validAccount = true;
            }
        }

        return validAccount;
    }

    public static boolean isFacebookLogin(Context context) {
        SharedPreferenceHelper instance = SharedPreferenceHelper.getInstance(context);
        return instance.isFacebookLogin();
    }

    public static void makeToast(Context context, int message) {
        Toast.makeText(context, context.getString(message), Toast.LENGTH_SHORT).show();
    }


    public static void showNotification(Context context, String title, String article, String imageURL) {
        Intent intent = new Intent(context, HomeActivity.class);

        NotificationUtil notificationUtil = new NotificationUtil(context);

        // Together, these flags make a tap start HomeActivity in a fresh task, clearing whatever
        // activities that task held.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtil.showNotificationMessage(title, article, imageURL, intent, R.mipmap.ic_launcher);

    }
}
