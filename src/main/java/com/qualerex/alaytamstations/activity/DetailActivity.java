/*
 * Lets a signed-in user edit their vehicle number and vehicle code and send them to the server.
 * onCreate binds the views and loads the code spinner from R.array.code. When
 * GeneralHelper.validAccount passes, it also prefills both fields from SharedPreferenceHelper.
 * Submit runs attemptUpdate, which validates the input, swaps the form for a progress bar and
 * passes accountDetail to Services.updateAccountDetail with this activity as the Retrofit
 * callback. onResponse or onFailure then shows a toast and brings the form back; on success it
 * also saves the returned user and clears the form.
 */
package com.qualerex.alaytamstations.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.customElements.HintSpinner;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.helpers.network.Services;
import com.qualerex.alaytamstations.model.AccountDetail;
import com.qualerex.alaytamstations.model.LoginUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class DetailActivity extends AppCompatActivity implements Callback<LoginUser> {

	@BindView(R.id.vehicle_number) EditText mVNumber;
	@BindView(R.id.update_form) ScrollView form;
	@BindView(R.id.progress) ProgressBar progressBar;
	@BindView(R.id.code) HintSpinner mCode;
	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.submit) Button mUpdate;

	private SharedPreferenceHelper sharedPreferenceHelper;
	/**
	 * Receives the vehicle code as soon as the spinner changes. The vehicle number and account id
	 * are added only at submit. After a successful update it is replaced with a new instance, so
	 * an old code cannot carry over.
	 */
	private AccountDetail accountDetail;
	/**
	 * Read once in onCreate and attached to every update request.
	 */
	private String accountId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		ButterKnife.bind(this);
		mCode.hintSetUp(R.array.code);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		accountDetail = new AccountDetail();

		mCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String selectedItem = (String) parent.getItemAtPosition(position);
				// position 0 is the hint; position 1 stands for a vehicle without a code
				if (position > 0) {
					accountDetail.vehicleCode = selectedItem;
					if (position == 1)
						accountDetail.vehicleCode = "not coded";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		mUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				attemptUpdate();
			}
		});

		sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);
		accountId = sharedPreferenceHelper.getAccountId();

		// Without a valid account the fields start empty, and the spinner stays on its first
		// entry.
		if (GeneralHelper.validAccount(this)) {
			getUserData();
		}
	}

	@Override
	public void onResponse(Call<LoginUser> call, Response<LoginUser> response) {
		onResponseToast(response);
		if (response.isSuccessful()) {
			// Stores the returned user through the preference helper, which getUserData reads the
			// vehicle number and code from.
			sharedPreferenceHelper.saveUserInfo(response.body());
			empty();
		}

		// Runs for error codes as well as success, so the form always comes back after a reply.
		showProgress(false);

	}

	@Override
	public void onFailure(Call<LoginUser> call, Throwable t) {
		t.printStackTrace();
		showProgress(false);
		makeToast(R.string.host_err);
	}

	private void getUserData() {
		String vehicleNumber = sharedPreferenceHelper.getVehicleNumber();
		String vehicleCode = sharedPreferenceHelper.getVehicleCode();
		mVNumber.setText(vehicleNumber);


		// Uses the same string array the spinner was loaded from, so a matching entry gives the
		// spinner position to select.
		List<String> codes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.code)));

		// A stored code with no case-insensitive match, or a null code, leaves the spinner on its
		// first entry.
		if (vehicleCode != null) {
			for (String s : codes) {
				if (s.toLowerCase().equals(vehicleCode.toLowerCase()))
					mCode.setSelection(codes.indexOf(s));
			}
		}

	}

	/**
	 * The code check runs after the number check, so when both are missing the focus ends on the
	 * spinner. The request is sent only when both checks pass.
	 */
	private void attemptUpdate() {
		mVNumber.setError(null);

		View focusView = null;
		String vehicleNumber = mVNumber.getText().toString();
		boolean cancel = false;

		if (TextUtils.isEmpty(vehicleNumber)) {
			mVNumber.setError(getString(R.string.error_field_required));
			focusView = mVNumber;
			cancel = true;
		}

		// vehicleCode stays empty until onItemSelected reports a position above 0.
		if (TextUtils.isEmpty(accountDetail.vehicleCode)) {
			makeToast(R.string.error_field_required);
			focusView = mCode;
			cancel = true;
		}
		if (cancel) {
			focusView.requestFocus();
		} else {
			GeneralHelper.hideKeyboard(this);
			showProgress(true);
			update(vehicleNumber);
		}
	}

	private void showProgress(final boolean show) {
		int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
		// Visibility is set before the fade and again in onAnimationEnd, so each view ends in the
		// state that matches show.
		form.setVisibility(show ? View.GONE : View.VISIBLE);
		form.animate().setDuration(shortAnimTime).alpha(
				show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				form.setVisibility(show ? View.GONE : View.VISIBLE);
			}
		});

		progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
		progressBar.animate().setDuration(shortAnimTime).alpha(
				show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * Resetting the spinner to position 0 does not clear vehicleCode, because onItemSelected
	 * ignores position 0. Replacing accountDetail is what drops the old code.
	 */
	private void empty() {
		mVNumber.setText("");
		mCode.setSelection(0);
		accountDetail = new AccountDetail();
	}

	private void makeToast(int id) {
		GeneralHelper.makeToast(this, id);
	}

	/**
	 * Number and account id are filled only here, just before the request, so accountDetail
	 * carries the latest text.
	 */
	private void update(String vehicleNumber) {

		accountDetail.vehicleNumber = vehicleNumber;
		accountDetail.accountId = accountId;

		Services.updateAccountDetail(accountDetail, this);
	}

	/**
	 * Only a successful response, 403 or 508 produces a toast; any other error code is only
	 * logged.
	 */
	private void onResponseToast(Response<?> response) {
		Timber.d("code: %s", response.code());
		if (response.isSuccessful()) {
			Timber.d("response: %s", response.toString());
			makeToast(R.string.success);
		} else if (response.code() == 403)
			makeToast(R.string.err_already_exists);
		else if (response.code() == 508)
			makeToast(R.string.server_err);

	}
}
