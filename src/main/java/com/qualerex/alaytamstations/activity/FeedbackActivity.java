/*
 * Collects a visit feedback form and posts it with Services.sendFeedback, with this activity as
 * the Retrofit callback. The form holds contact details, a visit date, five spinner ratings and a
 * visit-again choice. onCreate binds the views, prefills name, phone and email for a valid
 * account, and sets up the date dialog and the rating spinners. The visit date is kept both in the
 * static HomeActivity.calendar and in selectedDate, a string in GeneralHelper's display format.
 * The submit handler converts that string to yyyy-MM-dd for the request. A successful response
 * clears the form and posts a thank-you notification.
 */
package com.qualerex.alaytamstations.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.customElements.HintSpinner;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.helpers.network.Services;
import com.qualerex.alaytamstations.model.FeedbackDatum;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FeedbackActivity extends AppCompatActivity implements Callback<FeedbackDatum> {
	@BindView(R.id.sug) EditText mSug;
	@BindView(R.id.reason) EditText mRea;
	@BindView(R.id.name) EditText mName;
	@BindView(R.id.phone) EditText mPhone;
	@BindView(R.id.address) EditText mAdd;
	@BindView(R.id.email) EditText mEmail;
	@BindView(R.id.date_picker) TextView datePicker;
	@BindView(R.id.reception) HintSpinner mRec;
	@BindView(R.id.service) HintSpinner mSer;
	@BindView(R.id.cleanliness) HintSpinner mClean;
	@BindView(R.id.quality) HintSpinner mQuality;
	@BindView(R.id.prices) HintSpinner mPrice;
	@BindView(R.id.again) RadioGroup mAgain;
	@BindView(R.id.feedback_button) Button submit;
	@BindView(R.id.main_layout) ScrollView mMain;
	@BindView(R.id.thank) TextView mThank;
	@BindView(R.id.toolbar) Toolbar toolbar;


	private SharedPreferenceHelper sharedPreferenceHelper;
	/**
	 * Normally in the display format. The submit handler briefly turns it into yyyy-MM-dd and then
	 * sets it back from the calendar, so the next submit parses the display form again.
	 */
	private String selectedDate;
	private FeedbackDatum feedbackDatum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_form);
		ButterKnife.bind(this);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);

		if (GeneralHelper.validAccount(this))
			getUserData();

		// The default date is shown only as a hint, yet selectedDate already holds it, so a user
		// who never opens the dialog still sends this date.
		selectedDate = GeneralHelper.dateFormat(HomeActivity.calendar.getTime());
		datePicker.setHint(selectedDate);
		datePicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog opens on the calendar's current date. The chosen date is written into
				// the static HomeActivity.calendar itself, so it stays in place the next time the
				// dialog opens.
				new DatePickerDialog(FeedbackActivity.this, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
						// Month is zero-based in both DatePicker and Calendar, so picking March
						// gives monthOfYear = 2, which is passed straight through.
						HomeActivity.calendar.set(Calendar.YEAR, year);
						HomeActivity.calendar.set(Calendar.MONTH, monthOfYear);
						HomeActivity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						updateLabel();
					}
				}, HomeActivity.calendar.get(Calendar.YEAR),
						HomeActivity.calendar.get(Calendar.MONTH),
						HomeActivity.calendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});

		setUpSpinner();

		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Connectivity is checked first. When offline, the user only gets the err_conx
				// toast and the fields are not validated.
				if (GeneralHelper.isNetworkAvailable(FeedbackActivity.this)) {

					if (attemptEnterData()) {
						feedbackDatum = new FeedbackDatum();

						// Parses the display string back to a Date and formats it as yyyy-MM-dd in
						// the default locale for the request.
						Date date = GeneralHelper.dateFormat(selectedDate);
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
						selectedDate = sdf.format(date.getTime());

						feedbackDatum.setDateOfVisit(selectedDate);
						feedbackDatum.setName(mName.getText().toString());
						feedbackDatum.setEmail(mEmail.getText().toString());
						feedbackDatum.setAddress(mAdd.getText().toString());
						feedbackDatum.setSuggestionsForImprovement(mSug.getText().toString());
						feedbackDatum.setFeedbackPhone(mPhone.getText().toString());
						feedbackDatum.setVisitAgainReason(mRea.getText().toString());

						// Ratings are sent as spinner positions, and no rating is required. A
						// spinner reset by setEmpty to position 0 therefore sends 0.
						feedbackDatum.setReceptionRating(mRec.getSelectedItemPosition());
						feedbackDatum.setServiceRating(mSer.getSelectedItemPosition());
						feedbackDatum.setCleanlinessRating(mClean.getSelectedItemPosition());
						feedbackDatum.setQualityFuelOilRating(mQuality.getSelectedItemPosition());
						feedbackDatum.setPricesRating(mPrice.getSelectedItemPosition());
						// Sends the view id of the checked RadioButton, or -1 when no option is
						// checked.
						feedbackDatum.setVisitAgain(mAgain.getCheckedRadioButtonId());

						GeneralHelper.hideKeyboard(FeedbackActivity.this);
						sendPost(feedbackDatum);
						// Restores the display form that the conversion above parses, since
						// selectedDate now holds yyyy-MM-dd.
						selectedDate = GeneralHelper.dateFormat(HomeActivity.calendar.getTime());
					}
				} else {
					makeToast(R.string.err_conx);
				}
			}
		});
	}

	@Override
	public void onResponse(Call<FeedbackDatum> call, Response<FeedbackDatum> response) {
		onResponseToast(response);
		// The form is cleared only on success, so an error response leaves the entered data in
		// place for another try.
		if (response.isSuccessful()) {
			setEmpty();
			GeneralHelper.showNotification(this, getString(R.string.app_name), getString(R.string.thank), "");
		}
	}

	@Override
	public void onFailure(Call<FeedbackDatum> call, Throwable t) {
		// Network and parse failures show the same server-error toast as a 508 response.
		makeToast(R.string.server_err);
	}

	private void setUpSpinner() {
		mRec.hintSetUp(R.array.feedback);
		mSer.hintSetUp(R.array.feedback);
		mClean.hintSetUp(R.array.feedback);
		mQuality.hintSetUp(R.array.feedback);
		mPrice.hintSetUp(R.array.feedback);
	}

	/**
	 * Checks run in the order phone, address, name, so focus ends on the last failing one. For
	 * example, if both phone and name are empty, the focus goes to name. Email, date and ratings
	 * are optional.
	 */
	private boolean attemptEnterData() {

		mName.setError(null);
		mAdd.setError(null);
		mPhone.setError(null);

		String name = mName.getText().toString();
		String address = mAdd.getText().toString();
		boolean cancel = false;
		View focusView = null;


		if (TextUtils.isEmpty(mPhone.getText().toString())) {
			mPhone.setError(getString(R.string.error_field_required));
			focusView = mPhone;
			cancel = true;
		}

		if (TextUtils.isEmpty(address)){
			mAdd.setError(getString(R.string.error_field_required));
			focusView = mAdd;
			cancel = true;
		}


		if (TextUtils.isEmpty(name)) {
			mName.setError(getString(R.string.error_field_required));
			focusView = mName;
			cancel = true;
		}

		if (cancel) {
			focusView.requestFocus();
			return false;
		} else return true;

	}

	/**
	 * Setting text replaces the hint, so the chosen date is shown as a real value.
	 */
	private void updateLabel() {
		selectedDate = GeneralHelper.dateFormat(HomeActivity.calendar.getTime());
		datePicker.setText(selectedDate);
	}

	private void setEmpty() {
		mSug.setText("");
		mRea.setText("");
		mName.setText("");
		mPhone.setText("");
		mAdd.setText("");
		mEmail.setText("");
		datePicker.setText("");

		// Position 0 is the same selection the spinners start on after hintSetUp.
		mRec.setSelection(0);
		mSer.setSelection(0);
		mClean.setSelection(0);
		mQuality.setSelection(0);
		mPrice.setSelection(0);
		mAgain.clearCheck();
	}


	private void getUserData() {

		String email = sharedPreferenceHelper.getAccountEmail();
		String userName = sharedPreferenceHelper.getAccountName();
		String mobile = sharedPreferenceHelper.getAccountMobileNumber();

		mName.setText(userName);
		mPhone.setText(mobile);
		mEmail.setText(email);
	}

	private void makeToast(int id) {
		GeneralHelper.makeToast(this, id);
	}

	private void sendPost(FeedbackDatum feedbackDatum) {
		Services.sendFeedback(feedbackDatum, this);
	}

	/**
	 * Only a successful response or 508 produces a toast; other error codes are only logged.
	 */
	private void onResponseToast(Response<?> response) {
		Timber.d("code: %s", response.code());
		if (response.isSuccessful()) {
			Timber.d("response: %s", response.toString());
			makeToast(R.string.success);
		} else if (response.code() == 508)
			makeToast(R.string.server_err);
	}
}
