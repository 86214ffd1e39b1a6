/*
 * Signs a user in with e-mail and password or with a Facebook account, then opens the home screen
 * or the mobile verification step. Both sign-in buttons first check the network and show a toast
 * when offline. The e-mail path validates the form, swaps the form for a spinner, sends the
 * credentials and stores the returned user through SharedPreferenceHelper; the Facebook path does
 * the same with the Facebook user id and name. Error statuses from either request go through
 * onErrorToast, and a failed request shows a host error toast.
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

import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.model.FbLogin;
import com.qualerex.alaytamstations.model.LoginUser;
import com.qualerex.alaytamstations.rest.ApiClient;
import com.qualerex.alaytamstations.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs a user in by e-mail and password, or through Facebook.
 */
public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.email)
    EditText mEmailView;

    @BindView(R.id.password)
    EditText mPasswordView;

    @BindView(R.id.login_progress)
    View mProgressView;

    @BindView(R.id.login_form)
    View mLoginFormView;

    @BindView(R.id.email_sign_in_button)
    Button mEmailSignInButton;

    @BindView(R.id.facebook_login_button)
    Button mFacebookButton;

    @BindView(R.id.sign_up_button)
    TextView mSignUp;

    /**
     * Set in onCreate, before any click can reach the login calls that store the user through it.
     */
    private SharedPreferenceHelper sharedPreferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);

        mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GeneralHelper.isNetworkAvailable(LoginActivity.this)) {
                    attemptLogin();
                } else Toast.makeText(LoginActivity.this, R.string.err_conx, Toast.LENGTH_SHORT).show();
            }
        });

        mFacebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GeneralHelper.isNetworkAvailable(LoginActivity.this)) {
                    facebookLogin();
                } else Toast.makeText(LoginActivity.this, R.string.err_conx, Toast.LENGTH_SHORT).show();
            }
        });

        mSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sign-up opens on top of this screen, which stays on the back stack.
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
            }
        });
    }

    private void attemptLogin() {
        // Old errors are cleared first so only the current attempt's problems are shown.
        mEmailView.setError(null);
        mPasswordView.setError(null);

        String email = mEmailView.getText().toString();
        String password = mPasswordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Only the presence of "@" is checked: "a@" passes, "abc" fails.
        if (!email.contains("@")) {
            mEmailView.setError(getString(R.string.error_invalid_email));
            focusView = mEmailView;
            cancel = true;
        }

        // Checked after the e-mail, so when both fail both fields show an error and focus lands on
        // the password field.
        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            focusView = mPasswordView;
            cancel = true;
        }

        if (cancel) {
            // focusView is set whenever cancel is true, so it is never null here.
            focusView.requestFocus();
        } else {
            showProgress(true);
            userLogin(email, password);
        }
    }

    private void showProgress(boolean show) {
        // The form and the progress view swap visibility, so the buttons cannot be pressed again
        // while a request runs.
        mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void userLogin(String email, String password) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        LoginUser loginUser = new LoginUser();
        loginUser.email = email;
        loginUser.password = password;

        apiInterface.logIn(loginUser).enqueue(new Callback<LoginUser>() {
            @Override
            public void onResponse(Call<LoginUser> call, Response<LoginUser> response) {
                // The spinner is hidden for every reply, successful or not.
                showProgress(false);
                if (response.isSuccessful()) {
                    // The user is saved before the status check, since the verification screen
                    // reads the account from the same preferences.
                    sharedPreferenceHelper.saveUserInfo(response.body());
                    // Status "2": the mobile number still waits for its verification code.
                    if ("2".equals(response.body().statusID)) {
                        // Opened without clearing the task, so back returns to this form.
                        startActivity(new Intent(LoginActivity.this, MobileVerifyActivity.class));
                    } else {
                        openHome();
                    }
                } else {
                    onErrorToast(response.code());
                }
            }

            @Override
            public void onFailure(Call<LoginUser> call, Throwable t) {
                // The form is shown again so the user can retry.
                t.printStackTrace();
                showProgress(false);
                Toast.makeText(LoginActivity.this, R.string.host_err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The Facebook sign-in gives the user's id and name, which the server ties to an account.
     */
    private void facebookLogin() {
        // On success a second request trades the Facebook id and name for an account; the spinner
        // appears only once that request starts.
        LoginManager.getInstance().logIn(this, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                FbLogin fbLogin = new FbLogin();
                fbLogin.facebookId = result.getUserId();
                fbLogin.name = result.getUserName();
                showProgress(true);

                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                apiInterface.fbLogin(fbLogin).enqueue(new Callback<FbLogin>() {
                    @Override
                    public void onResponse(Call<FbLogin> call, Response<FbLogin> response) {
                        showProgress(false);
                        // Unlike the e-mail path, no status is checked here: a successful reply
                        // always leads home.
                        if (response.isSuccessful()) {
                            sharedPreferenceHelper.saveUserInfo(response.body());
                            openHome();
                        } else {
                            onErrorToast(response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<FbLogin> call, Throwable t) {
                        t.printStackTrace();
                        showProgress(false);
                        Toast.makeText(LoginActivity.this, R.string.host_err, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCancel() {
                // Cancelling leaves the form visible, since showProgress(true) has not run yet.
                Toast.makeText(LoginActivity.this, R.string.login_facebook_cancel, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onErrorToast(int statusCode) {
        // 403 gets the wrong-login message and 508 the server error; any other failing code, such
        // as 500, shows no message.
        if (statusCode == 403) {
            Toast.makeText(this, R.string.login_wrong, Toast.LENGTH_SHORT).show();
        } else if (statusCode == 508) {
            Toast.makeText(this, R.string.server_err, Toast.LENGTH_SHORT).show();
        }
    }

    private void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TASK with NEW_TASK finishes every activity in the task, this one included, so back
        // from home leaves the app instead of returning here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
