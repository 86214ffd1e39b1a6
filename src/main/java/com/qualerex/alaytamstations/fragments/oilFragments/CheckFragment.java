/*
 * Collects one oil-check entry (current mileage, average, lubricant distance, a filter-change
 * switch and a date), validates it, and stores it as an Oil record through RealmController. After
 * a successful save it clears the form and asks the host activity to reload its history. The date
 * comes from HomeActivity.calendar, a static calendar shared with other screens. The picker writes
 * the chosen day into that calendar, and updateLabel turns it into selectedDate. Views are bound
 * in onCreateView and the listeners are installed in onViewCreated, so the widget fields are null
 * before the view exists.
 */
package com.qualerex.alaytamstations.fragments.oilFragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.activity.HomeActivity;
import com.qualerex.alaytamstations.activity.OilActivity;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.realm.Oil;
import com.qualerex.alaytamstations.realm.RealmController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class CheckFragment extends Fragment {


    @BindView(R.id.date_picker)
    TextView datePicker;
    @BindView(R.id.current)
    EditText current;
    @BindView(R.id.average)
    EditText average;
    @BindView(R.id.lubricant)
    EditText lubricant;
    @BindView(R.id.filter)
    SwitchCompat filter;
    @BindView(R.id.oil_submit_button)
    Button submit;

    /**
     * Today's date, formatted once when the view is created; setEmpty puts selectedDate back to
     * this value after each save.
     */
    private String currentDate;
    /**
     * Date string saved with the next entry, in the same "d MMM, yyyy" form that
     * GeneralHelper.dateFormat produces and parses.
     */
    private String selectedDate;
    private RealmController realmController;

    public CheckFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_oil_check, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Opened here rather than in onCreateView, so it is ready before either click listener can
        // run.
        realmController = RealmController.with(this);
        realmController.refresh();

        currentDate = GeneralHelper.dateFormat(HomeActivity.calendar.getTime());
        selectedDate = currentDate;
        // Set as the hint, not the text, so the label still shows today's date after setEmpty
        // clears its text.
        datePicker.setHint(selectedDate);

        datePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on whatever day the shared calendar currently holds. DatePicker
                // months are zero-based like Calendar.MONTH, so the values pass through unchanged.
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        Objects.requireNonNull(getContext()), R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {

                        // The calendar is static, so the picked day outlives this form. setEmpty
                        // does not reset it, and the next dialog opens on the last chosen day.
                        HomeActivity.calendar.set(Calendar.YEAR, year);
                        HomeActivity.calendar.set(Calendar.MONTH, monthOfYear);
                        HomeActivity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateLabel();
                    }
                }, HomeActivity.calendar.get(Calendar.YEAR), HomeActivity.calendar.get(Calendar.MONTH), HomeActivity.calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The parsing below relies on attemptEnterData having rejected empty fields and
                // numbers too large for an int, and a zero average or lubricant.
                if (attemptEnterData()) {

                    GeneralHelper.hideKeyboard(Objects.requireNonNull(getActivity()));


                    int current_int = Integer.parseInt(current.getText().toString());
                    int average_int = Integer.parseInt(average.getText().toString());
                    int lubricant_int = Integer.parseInt(lubricant.getText().toString());
                    // The switch is stored as an int flag: 1 when checked, 0 otherwise.
                    int filter_int = filter.isChecked() ? 1 : 0;

                    Oil oil = new Oil();

                    oil.setLubricantKM(lubricant_int);
                    oil.setCurrentMileage(current_int);
                    oil.setCurrentDate(selectedDate);
                    oil.setFilterChange(filter_int);
                    oil.setEstimatedMileage();
                    oil.setEstimatedDate(average_int);

                    // The record is written before the history reload below, so the reloaded list
                    // already contains it.
                    realmController.insertOilItem(oil);

                    setEmpty();

                    // The cast requires the host to be an OilActivity; any other host throws
                    // ClassCastException here.
                    if (getActivity() != null) {
                        ((OilActivity) getActivity()).loadHistory();
                    }

                    Toast.makeText(getContext(), getResources().getString(R.string.lite_success), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Reads the calendar after the three set calls in onDateSet, so the label and selectedDate
     * both show the newly picked day in the same format.
     */
    private void updateLabel() {
        String myFormat = "d MMM, yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
        datePicker.setText(sdf.format(HomeActivity.calendar.getTime()));
        selectedDate = sdf.format(HomeActivity.calendar.getTime());
    }

    /**
     * Clearing the label's text lets its hint (today's date) show again, which matches
     * selectedDate being reset to currentDate.
     */
    private void setEmpty() {
        current.setText("");
        average.setText("");
        lubricant.setText("");
        filter.setChecked(false);
        datePicker.setText("");
        selectedDate = currentDate;
    }

    /**
     * Returns true only when all three fields are filled with numbers that fit an int, and average
     * and lubricant are non-zero. Current may be zero. Fields are checked in the order average,
     * current, lubricant, so focus ends on the last one that failed.
     */
    private boolean attemptEnterData() {

        // Reset errors.
        current.setError(null);
        average.setError(null);
        lubricant.setError(null);

        // Store values at the time of the submit attempt.
        String current_string = current.getText().toString();
        String average_string = average.getText().toString();
        String lubricant_string = lubricant.getText().toString();

        // focusView is only assigned alongside cancel = true, so it is non-null whenever cancel is
        // true.
        boolean cancel = false;
        View focusView = null;

        // Average must be entered and non-zero.
        if (TextUtils.isEmpty(average_string)) {
            average.setError(getString(R.string.error_field_required));
            focusView = average;
            cancel = true;
        } else if (!GeneralHelper.fitsInt(average_string)) {
            average.setError(getString(R.string.number_too_large));
            focusView = average;
            cancel = true;
        } else if (Integer.parseInt(average_string) == 0) {
            average.setError(getResources().getString(R.string.zero));
            focusView = average;
            cancel = true;
        }

        if (TextUtils.isEmpty(current_string)) {
            current.setError(getString(R.string.error_field_required));
            focusView = current;
            cancel = true;
        } else if (!GeneralHelper.fitsInt(current_string)) {
            current.setError(getString(R.string.number_too_large));
            focusView = current;
            cancel = true;
        }

        if (TextUtils.isEmpty(lubricant_string)) {
            lubricant.setError(getString(R.string.error_field_required));
            focusView = lubricant;
            cancel = true;
        } else if (!GeneralHelper.fitsInt(lubricant_string)) {
            lubricant.setError(getString(R.string.number_too_large));
            focusView = lubricant;
            cancel = true;
        } else if (Integer.parseInt(lubricant_string) == 0) {
            lubricant.setError(getResources().getString(R.string.zero));
            focusView = lubricant;
            cancel = true;
        }

        // For example, an empty average plus a zero lubricant shows both errors, and focus goes to
        // lubricant because it was checked last.
        if (cancel) {
            // There was an error; focus the last checked field with an error.
            focusView.requestFocus();
            return false;
        } else {
            return true;
        }
    }

}
