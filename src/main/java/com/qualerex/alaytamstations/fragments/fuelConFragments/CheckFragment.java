/*
 * Records a fuel fill-up. The user picks a date and enters the quantity and current mileage, then
 * a tap on the calculate button validates both and stores a FuelConsumption through
 * RealmController. Dates are read and written through the static calendar in HomeActivity. Each
 * picked date is checked against today and against the date of the first stored record before it
 * is accepted. After a save, the form is cleared and the hosting FuelConActivity reloads its
 * history.
 */
package com.qualerex.alaytamstations.fragments.fuelConFragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.qualerex.alaytamstations.activity.FuelConActivity;
import com.qualerex.alaytamstations.activity.HomeActivity;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.realm.FuelConsumption;
import com.qualerex.alaytamstations.realm.RealmController;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Objects;

public class CheckFragment extends Fragment {

    @BindView(R.id.date_picker)
    TextView datePicker;
    @BindView(R.id.calculate_button)
    Button calculate;
    @BindView(R.id.fill_up_quantity)
    EditText fill_up;
    @BindView(R.id.current_mileage)
    EditText mileage;

    private RealmController realmController;

    /**
     * currentDate is today's date, formatted once when the view is created. selectedDate is the
     * value that gets saved; it stays at currentDate until a picked date passes attemptToUpdate.
     */
    private String selectedDate, currentDate;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fuel_check, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        realmController = RealmController.with(this);
        realmController.refresh();


        currentDate = GeneralHelper.dateFormat(HomeActivity.calendar.getTime());

        selectedDate = currentDate;

        // The hint shows this date, so an untouched picker still tells the user which day will be
        // saved.
        datePicker.setHint(selectedDate);

        datePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        Objects.requireNonNull(getContext()),
                        R.style.DatePickerDialogTheme,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(@NonNull DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // The shared calendar takes the picked date before any check, so
                                // it holds that date even when updateLabel rejects it and the
                                // label stays unchanged.
                                HomeActivity.calendar.set(Calendar.YEAR, year);
                                HomeActivity.calendar.set(Calendar.MONTH, monthOfYear);
                                HomeActivity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                updateLabel();
                            }
                        },
                        // open the picker at the date currently held by the shared calendar
                        HomeActivity.calendar.get(Calendar.YEAR),
                        HomeActivity.calendar.get(Calendar.MONTH),
                        HomeActivity.calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attemptEnterData()) {
                    // attemptEnterData has already checked that both fields hold numbers that fit
                    // an int.
                    int quantity = Integer.parseInt(fill_up.getText().toString());
                    int mile = Integer.parseInt(mileage.getText().toString());
                    FuelConsumption fuelConsumption = new FuelConsumption();
                    fuelConsumption.setRefillDate(selectedDate);
                    fuelConsumption.setRefillMileage(mile);
                    fuelConsumption.setRefillQuantity(quantity);
                    realmController.insertFuelItem(fuelConsumption);
                    setEmpty();
                    // The cast requires the host activity to be a FuelConActivity; the reload is
                    // skipped only when the fragment is detached.
                    if (getActivity() != null) {
                        ((FuelConActivity) getActivity()).loadHistory();
                    }
                    Toast.makeText(getContext(), R.string.lite_success, Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    private void updateLabel() {
        String newDate = attemptToUpdate();
        if (newDate != null) {
            datePicker.setText(newDate);
            selectedDate = newDate;
        }
    }

    /**
     * Returns the calendar's date as text if it is acceptable, or null after showing a warning. A
     * date after today is rejected, and so is one before the refill date of the first record from
     * getFuelData. The same day as either limit passes, because before is strict. With no stored
     * records, get(0) throws IndexOutOfBoundsException, and the date is accepted with only the
     * future check applied.
     */
    private String attemptToUpdate() {
        String newDate = GeneralHelper.dateFormat(HomeActivity.calendar.getTime());
        try {
            Timestamp current = new Timestamp(GeneralHelper.dateFormat(currentDate).getTime());
            if (current.before(GeneralHelper.dateFormat(newDate))) {
                Toast.makeText(getActivity(), R.string.future_date_war, Toast.LENGTH_LONG).show();
                return null;
            }
            String lastDate = realmController.getFuelData().get(0).getRefillDate();
            Timestamp lastDateStamp = new Timestamp(GeneralHelper.dateFormat(newDate).getTime());
            // If the first record is dated the 5th, picking the 4th shows that date with the
            // warning and keeps the previous label, while picking the 5th is allowed.
            if (lastDateStamp.before(GeneralHelper.dateFormat(lastDate))) {
                Toast.makeText(getActivity(), lastDate + " " + getResources().getString(R.string.last_date_war), Toast.LENGTH_LONG).show();
                return null;
            }
            return newDate;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return newDate;
        }
    }


    /**
     * Clearing the picker text brings back the hint, which still shows currentDate. The shared
     * calendar stays at the last picked date.
     */
    private void setEmpty() {
        fill_up.setText("");
        mileage.setText("");
        datePicker.setText("");
        selectedDate = currentDate;
    }

    /**
     * Validates both fields, marks each failing one with an error, and returns false if any fails.
     * The last field found in error gets focus, so mileage wins when both fail.
     */
    private boolean attemptEnterData() {
        // Reset errors.
        fill_up.setError(null);
        mileage.setError(null);

        // Store values at the time of the entry attempt.
        String fill = fill_up.getText().toString();
        String mile = mileage.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // check the fill-up quantity is entered and not zero
        if (TextUtils.isEmpty(fill)) {
            fill_up.setError(getString(R.string.error_field_required));
            focusView = fill_up;
            cancel = true;
        } else if (!GeneralHelper.fitsInt(fill)) {
            fill_up.setError(getString(R.string.number_too_large));
            focusView = fill_up;
            cancel = true;
        } else {
            // Reached only after fitsInt accepted the text, so this parseInt and the ones in the
            // click handler work on int-sized numbers. Only a value that parses to 0 is refused
            // here.
            if (Integer.parseInt(fill) == 0) {
                fill_up.setError(getResources().getString(R.string.zero));
                focusView = fill_up;
                cancel = true;
            }
        }

        // check the mileage is entered and above the last recorded one
        if (TextUtils.isEmpty(mile)) {
            mileage.setError(getString(R.string.error_field_required));
            focusView = mileage;
            cancel = true;
        } else if (!GeneralHelper.fitsInt(mile)) {
            mileage.setError(getString(R.string.number_too_large));
            focusView = mileage;
            cancel = true;
        } else {
            try {
                // The new mileage must be strictly greater than the first stored record's: with
                // 1000 stored, 1000 is rejected and 1001 passes. With no records, get(0) throws
                // IndexOutOfBoundsException, which is caught, so any mileage that fits an int is
                // accepted.
                String lastMile = realmController.getFuelData().get(0).getRefillMileage() + "";
                if (Integer.parseInt(lastMile) >= Integer.parseInt(mile)) {
                    mileage.setError(getResources().getString(R.string.last_date_err));
                    focusView = mileage;
                    cancel = true;
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        if (cancel) {
            // There was an error; don't save the entry and focus a field with an error.
            focusView.requestFocus();
            return false;
        }
        return true;
    }

}
