/*
 * Confirms a user's mobile number: the typed code is compared with the code kept in
 * SharedPreferenceHelper and, on a match, sent to the server with the account id. A successful
 * confirmation stores the returned user and opens the home screen as a fresh task. The resend link
 * asks the server for a new code and stores it in place of the old one, so later checks compare
 * against the new code. Both actions check the network first and show a toast when offline.
 */
package com.qualerex.alaytamstations.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.model.SignUpUser;
import com.qualerex.alaytamstations.model.VerificationDatum;
import com.qualerex.alaytamstations.rest.ApiClient;
import com.qualerex.alaytamstations.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks the code sent by SMS against the stored one and confirms it to the server.
 */
public class MobileVerifyActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.verification_code)
    EditText mCodeView;

    @BindView(R.id.verify_button)
    Button mVerify;

    @BindView(R.id.resend_code)
    TextView mResend;

    @BindView(R.id.verify_progress)
    View mProgressView;

    @BindView(R.id.verify_form)
    View mFormView;

    /**
     * Read for the account id and the expected code, and written when a confirmed user or a new
     * code arrives.
     */
    private SharedPreferenceHelper sharedPreferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verify);
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);

        mVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GeneralHelper.isNetworkAvailable(MobileVerifyActivity.this)) {
                    // Validation runs only when the network is available, so an offline tap shows
                    // the connection toast even for an empty field.
                    attemptVerify();
                } else Toast.makeText(MobileVerifyActivity.this, R.string.err_conx, Toast.LENGTH_SHORT).show();
            }
        });

        mResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GeneralHelper.isNetworkAvailable(MobileVerifyActivity.this)) {
                    resendCode();
                } else Toast.makeText(MobileVerifyActivity.this, R.string.err_conx, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void attemptVerify() {
        // Clears the error from the last attempt before checking again.
        mCodeView.setError(null);
        String code = mCodeView.getText().toString();

        if (TextUtils.isEmpty(code)) {
            mCodeView.setError(getString(R.string.error_field_required));
            mCodeView.requestFocus();
        } else if (!code.equals(sharedPreferenceHelper.getAccountVerificationNumber())) {
            mCodeView.setError(getString(R.string.verify_wrong_code));
            mCodeView.requestFocus();
        } else {
            // Progress shows only after both checks pass.
            showProgress(true);
            doneVerification(code);
        }
    }

    private void showProgress(boolean show) {
        // Hides the form while the request runs so the button cannot be pressed twice.
        mFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void doneVerification(String code) {
        VerificationDatum verificationDatum = new VerificationDatum();
        // Taken from the user saved earlier in preferences.
        verificationDatum.accountId = sharedPreferenceHelper.getAccountId();
        verificationDatum.verificationCode = code;

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.doneVerification(verificationDatum).enqueue(new Callback<SignUpUser>() {
            @Override
            public void onResponse(Call<SignUpUser> call, Response<SignUpUser> response) {
                // Hidden for every reply; a failing code other than 508 leaves the form shown with
                // no message.
                showProgress(false);
                if (response.isSuccessful()) {
                    sharedPreferenceHelper.saveUserInfo(response.body(), true);
                    Intent intent = new Intent(MobileVerifyActivity.this, HomeActivity.class);
                    // Clearing the task closes this screen and any before it, so back from home
                    // leaves the app.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (response.code() == 508) {
                    Toast.makeText(MobileVerifyActivity.this, R.string.server_err, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SignUpUser> call, Throwable t) {
                t.printStackTrace();
                showProgress(false);
                Toast.makeText(MobileVerifyActivity.this, R.string.host_err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server for a new SMS code; the code in the reply replaces the stored one.
     */
    private void resendCode() {
        // Only the account id is sent; verificationCode stays unset.
        VerificationDatum verificationDatum = new VerificationDatum();
        verificationDatum.accountId = sharedPreferenceHelper.getAccountId();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // No spinner is shown, so the form stays usable while this runs, and a code typed before
        // the reply arrives is checked against the old code.
        apiInterface.resendCode(verificationDatum).enqueue(new Callback<SignUpUser>() {
            @Override
            public void onResponse(Call<SignUpUser> call, Response<SignUpUser> response) {
                if (response.isSuccessful()) {
                    // Replaces the expected code, so the previously sent code is rejected from now
                    // on.
                    sharedPreferenceHelper.setAccountVerificationNumber(response.body().verificationCode);
                    Toast.makeText(MobileVerifyActivity.this, R.string.verify_code_sent, Toast.LENGTH_SHORT).show();
                } else if (response.code() == 508) {
                    Toast.makeText(MobileVerifyActivity.this, R.string.server_err, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SignUpUser> call, Throwable t) {
                t.printStackTrace();
                // A failure only shows a toast; the stored code is kept.
                Toast.makeText(MobileVerifyActivity.this, R.string.host_err, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
