/*
 * Collects a user's name, email, password, mobile number and vehicle number, plus a vehicle code
 * picked from a spinner, checks them locally, and posts them as one SignUpUser to the sign-up
 * endpoint. The spinner listener writes the chosen code into the shared signUpUser field as soon
 * as it is picked. The text fields are copied into that same object only in userSignUp, after
 * attemptSignUp has passed its checks. The sign-up button reaches attemptSignUp only when a
 * network is available. A successful reply is stored through SharedPreferenceHelper and opens
 * MobileVerifyActivity; failures end in a toast.
 */
package com.qualerex.alaytamstations.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.customElements.HintSpinner;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.model.SignUpUser;
import com.qualerex.alaytamstations.rest.ApiClient;
import com.qualerex.alaytamstations.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A {@link Activity} which help user to sign up
 */
public class SignUpActivity extends AppCompatActivity {

    @BindView(R.id.name)
    EditText mNameView;

    @BindView(R.id.email)
    EditText mEmailView;

    @BindView(R.id.password)
    EditText mPasswordView;

    @BindView(R.id.code)
    HintSpinner mCode;

    @BindView(R.id.mobile_number)
    EditText mMobileNumView;

    @BindView(R.id.vehicle_number)
    TextView mVehicle;

    @BindView(R.id.signup_progress)
    View mProgressView;

    @BindView(R.id.signup_form)
    View mSignUpFormView;

    @BindView(R.id.email_sign_up_button)
    Button mEmailSignUpButton;

    @BindView(R.id.login_account_button)
    TextView mLogin;

    /**
     * One request object is reused for every attempt. vehicleCode is filled by the spinner
     * listener and the other fields by userSignUp, so a retry resends the same instance with its
     * fields overwritten.
     */
    private SignUpUser signUpUser;

    private SharedPreferenceHelper sharedPreferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        mCode.hintSetUp(R.array.code);
        signUpUser = new SignUpUser();

        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);

        mEmailSignUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GeneralHelper.isNetworkAvailable(SignUpActivity.this)) {
                    attemptSignUp();
                } else Toast.makeText(SignUpActivity.this, R.string.err_conx, Toast.LENGTH_SHORT).show();

            }
        });

        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SignUpActivity.this, LoginActivity.class);
                // Clearing the task and starting a new one removes this screen and anything
                // beneath it from the back stack, so Back from the login screen does not return
                // here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        mCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String selectedItem = (String) adapterView.getItemAtPosition(position);

                // Position 0 leaves vehicleCode unchanged, so picking it after a real code keeps
                // the earlier code. Position 1 stores the fixed text "not coded" instead of its
                // label, and any higher position stores the item label as it is.
                if (position > 0) {
                    signUpUser.vehicleCode = selectedItem;

                    //add empty code
                    if (position == 1) {
                        signUpUser.vehicleCode = "not coded";
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    private void attemptSignUp() {

        // Reset errors.
        mNameView.setError(null);
        mEmailView.setError(null);
        mPasswordView.setError(null);
        mMobileNumView.setError(null);
        mVehicle.setError(null);

        // Store values at the time of the sign up attempt.
        String name = mNameView.getText().toString();
        String email = mEmailView.getText().toString();
        String password = mPasswordView.getText().toString();
        String mobileNum = mMobileNumView.getText().toString();
        String vehicleNumber = mVehicle.getText().toString();


        // Every check runs even after one fails, so all invalid fields show their errors at once.
        // focusView ends on the last failing field in check order; for example, an empty name
        // together with a short mobile number puts focus on the mobile field.
        boolean cancel = false;
        View focusView = null;

        // Check for a valid name.
        if (TextUtils.isEmpty(name)) {
            mNameView.setError(getString(R.string.error_field_required));
            focusView = mNameView;
            cancel = true;
        }

        // Check for a valid email address.
        if (!email.contains("@")) {
            mEmailView.setError(getString(R.string.error_invalid_email));
            focusView = mEmailView;
            cancel = true;
        }

        // Check for a valid password, if the user entered one.
        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            focusView = mPasswordView;
            cancel = true;
        }


        // Check for a valid vehicle number.
        if (TextUtils.isEmpty(vehicleNumber)) {
            mVehicle.setError(getString(R.string.error_field_required));
            focusView = mVehicle;
            cancel = true;
        }


        if (TextUtils.isEmpty(mobileNum)) {
            mMobileNumView.setError(getString(R.string.error_field_required));
            focusView = mMobileNumView;
            cancel = true;
        } else if (mobileNum.length() < 8) {
            mMobileNumView.setError(getString(R.string.prompt_mobile_err));
            focusView = mMobileNumView;
            cancel = true;
        }


        // A missing vehicle code blocks sign-up and moves focus to the spinner, but no error text
        // is set for it. The code stays empty until a position above 0 has been picked.
        if (TextUtils.isEmpty(signUpUser.vehicleCode)) {
            focusView = mCode;
            cancel = true;
        }


        if (cancel) {
            // There was an error; don't attempt sign up and focus a
            // form field with an error.
            focusView.requestFocus();

        } else {
            // The form is hidden before the request is enqueued. Both callback paths call
            // showProgress(false), so the form comes back after any reply or failure.
            showProgress(true);

            userSignUp(name, email, password, mobileNum, vehicleNumber);
        }
    }

    /**
     * Shows the progress UI and hides the  form.
     */
    private void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility is set at once and again in each onAnimationEnd, so the final GONE or VISIBLE
        // state is applied when the fade finishes.
        mSignUpFormView.setVisibility(show ? View.GONE : View.VISIBLE);


        mSignUpFormView.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mSignUpFormView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });

    }


    //Calling User Sign Up
    private void userSignUp(String name, String email, String password, String mobileNum, String vehicleNum) {
        // A new ApiInterface implementation is created from ApiClient's Retrofit instance on each
        // attempt.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        signUpUser.name = name;
        signUpUser.email = email;
        signUpUser.password = password;
        signUpUser.mobileNumber = mobileNum;
        signUpUser.vehicleNumber = vehicleNum;

        // The object sent also carries the vehicleCode stored earlier by the spinner listener.
        Call<SignUpUser> signUpUserCall = apiInterface.signUp(signUpUser);

        signUpUserCall.enqueue(new Callback<SignUpUser>() {
            @Override
            public void onResponse(Call<SignUpUser> call, Response<SignUpUser> response) {

                showProgress(false);

                int statusCode = response.code();

                if (response.isSuccessful()) {
                    // The user object returned in the response body is saved, not the request
                    // object; the second argument is passed as false.
                    sharedPreferenceHelper.saveUserInfo(response.body(), false);
                    Intent intent = new Intent(SignUpActivity.this, MobileVerifyActivity.class);
                    startActivity(intent);

                } else {
                    // Only 403 (already-exists message) and 508 (server error) show a toast. Any
                    // other unsuccessful code restores the form and shows nothing.
                    if (statusCode == 403) {
                        Toast.makeText(SignUpActivity.this, R.string.err_already_exists, Toast.LENGTH_SHORT).show();

                    } else if (statusCode == 508) {

                        Toast.makeText(SignUpActivity.this, R.string.server_err, Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<SignUpUser> call, Throwable t) {
                // Connection or conversion failures arrive here instead of onResponse; the form is
                // restored and the host error toast is shown.
                t.printStackTrace();
                showProgress(false);

                Toast.makeText(SignUpActivity.this, R.string.host_err, Toast.LENGTH_SHORT).show();

            }
        });


    }
}
