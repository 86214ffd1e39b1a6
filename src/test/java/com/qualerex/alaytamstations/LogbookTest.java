/*
 * Robolectric tests of the oil-change and fuel-consumption forms and of the lists that show what
 * they saved. Before each test, HomeActivity.calendar is fixed at 1 Jun 2025 as the forms' today.
 * The tests fill the EditTexts and click submit, then read field errors, toasts, the
 * RealmController store or the list rows. The oil test also destroys the activity and reruns the
 * application's startup, to check that the saved entry survives. The rows helper measures and lays
 * out a RecyclerView at a fixed size so that its children exist and can be read as text.
 */
package com.qualerex.alaytamstations;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualerex.alaytamstations.activity.FuelConActivity;
import com.qualerex.alaytamstations.activity.HomeActivity;
import com.qualerex.alaytamstations.activity.OilActivity;
import com.qualerex.alaytamstations.realm.RealmController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The oil-change and fuel-consumption logs kept on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class LogbookTest {

    @Before
    public void setUp() throws Exception {
        TestEnvironment.start();
        // "Today" for the forms: 1 Jun 2025.
        HomeActivity.calendar = Calendar.getInstance();
        HomeActivity.calendar.set(2025, Calendar.JUNE, 1);
    }

    @After
    public void tearDown() {
        // HomeActivity.calendar is static, so it is reset to the real date after each test to keep
        // the fixed day out of other tests.
        HomeActivity.calendar = Calendar.getInstance();
    }

    @Test
    public void oilCheckShowsInHistoryAtOnceWithItsEstimatesAndAfterARestart() throws Exception {
        ActivityController<OilActivity> controller = Robolectric.buildActivity(OilActivity.class).setup();
        OilActivity activity = controller.get();
        // With these values the next change falls at 42000 + 3000 = 45000 km, as the expected row
        // says.
        type(activity, R.id.current, "42000");
        type(activity, R.id.average, "1500");
        type(activity, R.id.lubricant, "3000");
        activity.findViewById(R.id.oil_submit_button).performClick();

        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // 3000 km at 1500 km a month is two 30-day months after 1 Jun 2025.
        String row = "Next oil change date: 31 Jul, 2025\nNext oil change at (km): 45000\n"
                + "Check date: 1 Jun, 2025\nMileage at check (km): 42000\nFilter changed: No";
        assertEquals(row, rows(activity.findViewById(R.id.oil_list), R.id.oil_tag).get(0));
        // A successful save empties the mileage field.
        assertEquals("", text(activity, R.id.current));

        // The app starts again on the same files folder.
        controller.pause().stop().destroy();
        // onCreate reruns the application's startup and start() repeats the test setup, so the row
        // read next comes from storage, not from the destroyed activity.
        RuntimeEnvironment.getApplication().onCreate();
        TestEnvironment.start();
        OilActivity again = Robolectric.buildActivity(OilActivity.class).setup().get();
        List<String> rows = rows(again.findViewById(R.id.oil_list), R.id.oil_tag);
        // Exactly one row shows the entry was neither lost nor written twice by the restart.
        assertEquals(1, rows.size());
        assertEquals(row, rows.get(0));
    }

    @Test
    public void oilFormRefusesEmptyAndZeroFields() {
        OilActivity activity = Robolectric.buildActivity(OilActivity.class).setup().get();
        activity.findViewById(R.id.oil_submit_button).performClick();
        assertEquals("This field is required", error(activity, R.id.current));
        assertEquals("This field is required", error(activity, R.id.average));
        assertEquals("This field is required", error(activity, R.id.lubricant));

        type(activity, R.id.current, "0");
        type(activity, R.id.average, "0");
        type(activity, R.id.lubricant, "0");
        activity.findViewById(R.id.oil_submit_button).performClick();
        // Zero is accepted for the current mileage but refused for the average and the interval,
        // and a refused form saves nothing and shows no toast.
        assertNull(error(activity, R.id.current));
        assertEquals("Must be more than zero", error(activity, R.id.average));
        assertEquals("Must be more than zero", error(activity, R.id.lubricant));
        assertFalse(RealmController.with(activity).hasOil());
        assertNull(ShadowToast.getTextOfLatestToast());

        // An eleven-digit mileage is refused as too large even with valid other fields, and still
        // nothing is saved.
        type(activity, R.id.current, "99999999999");
        type(activity, R.id.average, "1500");
        type(activity, R.id.lubricant, "3000");
        activity.findViewById(R.id.oil_submit_button).performClick();
        assertEquals("This number is too large", error(activity, R.id.current));
        assertFalse(RealmController.with(activity).hasOil());
    }

    @Test
    public void eachRefillShowsItsEfficiencyPerTankeSinceTheRefillBefore() {
        FuelConActivity activity = Robolectric.buildActivity(FuelConActivity.class).setup().get();
        // All three refills fall on the fixed today, 1 Jun 2025, as each row's date shows.
        refill(activity, "40", "12000");
        refill(activity, "40", "12505");
        refill(activity, "20", "12755");

        // (12505 - 12000) * 20 / 40 = 252.5, kept as a whole number; (12755 - 12505) * 20 / 20 = 250
        List<String> rows = rows(activity.findViewById(R.id.fuel_list), R.id.tag, R.id.estimation);
        assertEquals(3, rows.size());
        // Rows list the newest refill first.
        assertEquals("Current mileage: 12755\nFill-up date: 1 Jun, 2025 | Consumption: 250.0 km per tanke", rows.get(0));
        assertEquals("Current mileage: 12505\nFill-up date: 1 Jun, 2025 | Consumption: 252.0 km per tanke", rows.get(1));
        assertTrue(rows.get(2), rows.get(2).endsWith("| First fill-up"));
        // getFuelData keeps the same newest-first order, so index 2 is the first refill; it has no
        // refill before it, so its efficiency is 0.
        assertEquals(0.0, RealmController.with(activity).getFuelData().get(2).getEstimatedEfficiency(), 0);
    }

    @Test
    public void refillFormRefusesEmptyZeroAndNotHigherMileage() {
        FuelConActivity activity = Robolectric.buildActivity(FuelConActivity.class).setup().get();
        activity.findViewById(R.id.calculate_button).performClick();
        assertEquals("This field is required", error(activity, R.id.fill_up_quantity));
        assertEquals("This field is required", error(activity, R.id.current_mileage));

        refill(activity, "40", "12000");
        // After the refill at 12000 km, a second refill at 12000 is refused: the mileage must be
        // strictly higher, and the quantity above zero.
        refill(activity, "0", "12000");
        assertEquals("Must be more than zero", error(activity, R.id.fill_up_quantity));
        assertEquals("Must be more than the mileage of the last fill-up", error(activity, R.id.current_mileage));
        refill(activity, "99999999999", "99999999999");
        assertEquals("This number is too large", error(activity, R.id.fill_up_quantity));
        assertEquals("This number is too large", error(activity, R.id.current_mileage));
        // Only the first refill was stored.
        assertEquals(1, RealmController.with(activity).getFuelData().size());
    }

    @Test
    public void refillDateMayNotBeInTheFutureNorBeforeTheLastRefill() {
        FuelConActivity activity = Robolectric.buildActivity(FuelConActivity.class).setup().get();
        // 10 May is before the fixed today, so it is accepted and stored with the refill.
        pickDate(activity, 2025, Calendar.MAY, 10);
        refill(activity, "40", "12000");
        assertEquals("10 May, 2025", RealmController.with(activity).getFuelData().get(0).getRefillDate());

        // 2 Jun is one day after the fixed today.
        pickDate(activity, 2025, Calendar.JUNE, 2);
        assertEquals("The date cannot be in the future", ShadowToast.getTextOfLatestToast());
        // 5 May is before the last refill on 10 May, and the refused pick leaves the date field
        // empty.
        pickDate(activity, 2025, Calendar.MAY, 5);
        assertEquals("10 May, 2025 is the date of the last fill-up, choose a later date", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.date_picker));

        // A date between the last refill and today is accepted and shown in the field.
        pickDate(activity, 2025, Calendar.MAY, 20);
        assertEquals("20 May, 2025", text(activity, R.id.date_picker));
    }

    private static void refill(AppCompatActivity activity, String quantity, String mileage) {
        type(activity, R.id.fill_up_quantity, quantity);
        type(activity, R.id.current_mileage, mileage);
        activity.findViewById(R.id.calculate_button).performClick();
    }

    /**
     * Opens the picker, sets the date on the dialog and presses its positive button, then idles so
     * anything queued on the main looper, such as a toast, runs before the caller checks.
     */
    private static void pickDate(AppCompatActivity activity, int year, int month, int day) {
        activity.findViewById(R.id.date_picker).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(AppCompatActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives null when the field shows no error, so tests can assert that no error is set.
     */
    private static String error(AppCompatActivity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Lays the list out as the screen would and reads each row's texts, joined by " | ".
     */
    static List<String> rows(RecyclerView list, int... ids) {
        // The exact 1080 by 5000 size makes the RecyclerView create its rows; only rows that fit
        // in that height are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        // Children are read in layout order, top row first.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : ids) {
                // The separator goes only between texts, never before the first.
                row.append(row.length() == 0 ? "" : " | ").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }
}
