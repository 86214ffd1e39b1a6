/*
 * Exercises the account tab of the home screen and the screens it opens, under Robolectric with
 * the answers the test environment gives. Each test first saves whatever sign-in state it needs
 * through SharedPreferenceHelper and then builds the activity, so the tab reads that state when it
 * is created. The checks cover the balance and purchases, the controls for signed-in, signed-out
 * and unverified accounts, the language switch, the per-day transaction list, contact links, and a
 * vehicle update sent through ApiClient.
 */
package com.qualerex.alaytamstations;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.qualerex.alaytamstations.activity.ContactActivity;
import com.qualerex.alaytamstations.activity.DetailActivity;
import com.qualerex.alaytamstations.activity.HomeActivity;
import com.qualerex.alaytamstations.activity.LoginActivity;
import com.qualerex.alaytamstations.activity.MobileVerifyActivity;
import com.qualerex.alaytamstations.activity.TransactionActivity;
import com.qualerex.alaytamstations.activity.WebViewActivity;
import com.qualerex.alaytamstations.fragments.homeFragments.AccountFragment;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.model.LoginUser;
import com.qualerex.alaytamstations.model.SignUpUser;
import com.qualerex.alaytamstations.rest.ApiClient;
import com.qualerex.alaytamstations.rest.ApiInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private SharedPreferenceHelper preferences;

    @Before
    public void setUp() throws Exception {
        TestEnvironment.start();
        // The test writes sign-in state here before building an activity, and that state decides
        // whether the activity starts signed in.
        preferences = SharedPreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loggedInAccountTabShowsBalanceAndPurchasesAndOpensItsScreens() throws Exception {
        LoginUser user = new LoginUser();
        user.accountId = "1";
        user.accountName = "Rami Haddad";
        // statusID "1" marks the account as verified, so the verify row must stay hidden.
        user.statusID = "1";
        preferences.saveUserInfo(user);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final View tab = accountTab(home);

        // Before the answer arrives the balance reads 0; the wait then needs both the balance of
        // 450 and three purchase rows.
        assertEquals("0", text(tab, R.id.total_balance_value));
        final RecyclerView purchases = tab.findViewById(R.id.transaction_recyclerview);
        TestEnvironment.idleUntil(() -> "450".equals(text(tab, R.id.total_balance_value))
                && purchases.getAdapter().getItemCount() == 3);
        assertEquals("12 Apr, 2025 - 12:30 PM", text(purchases.findViewHolderForAdapterPosition(0).itemView, R.id.trans_time));
        assertEquals(View.GONE, tab.findViewById(R.id.sign_in_container).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.verify_container).getVisibility());

        assertEquals(TransactionActivity.class.getName(), clickOpens(home, tab, R.id.see_all_container).getComponent().getClassName());
        assertEquals(ContactActivity.class.getName(), clickOpens(home, tab, R.id.contact).getComponent().getClassName());
        assertEquals(DetailActivity.class.getName(), clickOpens(home, tab, R.id.info_container).getComponent().getClassName());
        // The card-balance button opens the web view with the card_balance string id as its title
        // extra; the default of 0 would fail the check if the extra were missing.
        Intent card = clickOpens(home, tab, R.id.check);
        assertEquals(WebViewActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(R.string.card_balance, card.getIntExtra("title", 0));

        // Sign-out comes last because it clears the saved login, as the next assertion confirms.
        assertEquals(LoginActivity.class.getName(), clickOpens(home, tab, R.id.sign_out_container).getComponent().getClassName());
        assertFalse(preferences.isLogin());
    }

    @Test
    public void turningTheScreenWhileThePurchasesLoadShowsAndStoresEachPurchaseOnce() throws Exception {
        TestEnvironment.signInAsAccountOne();
        // With answers held, both the first and the recreated activity make their requests before
        // any reply arrives, which is the case that could add the same purchases twice.
        TestEnvironment.holdAnswers(null);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("tab_number", 4)).setup();
        controller.recreate();
        // the account tab's balance and purchases, and the gifts tab's gifts, each asked twice
        TestEnvironment.releaseAnswers(6);
        RecyclerView purchases = accountTab(controller.get()).findViewById(R.id.transaction_recyclerview);
        // Three rows and three cached purchases, not six, show that the two sets of replies did
        // not pile up.
        assertEquals(3, purchases.getAdapter().getItemCount());
        assertEquals(3, preferences.getOfflineData().purchases.size());
    }

    @Test
    public void signedOutTabOffersSignInOnlyAndUnverifiedAccountOffersVerification() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = accountTab(home);
        // Signed out, every account-only control is hidden and only sign-in stays usable.
        for (int id : new int[]{R.id.logged_in_container, R.id.sign_out_container, R.id.check, R.id.info_container, R.id.verify_container})
            assertEquals(View.GONE, tab.findViewById(id).getVisibility());
        assertEquals(LoginActivity.class.getName(), clickOpens(home, tab, R.id.sign_in_container).getComponent().getClassName());

        SignUpUser unverified = new SignUpUser();
        unverified.accountId = "1";
        unverified.statusID = "2";
        // statusID "2" marks the mobile number as unverified. A fresh HomeActivity is built so the
        // tab reads this newly saved account.
        preferences.saveUserInfo(unverified, true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tab = accountTab(home);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.verify_container).getVisibility());
        assertEquals(MobileVerifyActivity.class.getName(), clickOpens(home, tab, R.id.verify_container).getComponent().getClassName());
    }

    @Test
    public void choosingArabicStoresItAndRestartsHomeInArabic() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        accountTab(home).findViewById(R.id.lang_container).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicking item 1 must save "ar" and start HomeActivity again.
        shadowOf(dialog).clickOnItem(1);

        assertEquals("ar", preferences.getLanguage());
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        // Building the restarted activity from that intent must show the bottom navigation's
        // account item titled in Arabic.
        HomeActivity arabic = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        BottomNavigationView navigation = arabic.findViewById(R.id.navigation);
        assertEquals("الحساب", navigation.getMenu().findItem(R.id.account).getTitle().toString());
    }

    @Test
    public void transactionsAreGroupedByDayNewestFirst() throws Exception {
        TestEnvironment.signInAsAccountOne();
        TransactionActivity activity = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        final RecyclerView days = activity.findViewById(R.id.see_more_trans_recycler);
        // Four adapter items means four day groups, because the transactions are grouped by day
        // before display.
        TestEnvironment.idleUntil(() -> days.getAdapter().getItemCount() == 4);
        RecyclerView.Adapter adapter = days.getAdapter();

        String[] expected = {"12 Apr, 2025", "1 Apr, 2025", "10 Mar, 2025", "2 Mar, 2025"};
        int[] counts = {1, 1, 2, 1};
        for (int i = 0; i < expected.length; i++) {
            // Each group is bound by hand into a new holder, so groups that are off screen can be
            // checked too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(days, 0);
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            assertEquals(expected[i], text(row, R.id.date));
            // The counts 1, 1, 2 and 1 add up to five transactions, with two on the third day.
            assertEquals(counts[i], ((RecyclerView) row.findViewById(R.id.trans_list)).getAdapter().getItemCount());
            if (i == 0)
                assertEquals("12:30 PM", LogbookTest.rows(row.findViewById(R.id.trans_list), R.id.trans_time).get(0));
        }
    }

    @Test
    public void contactOpensTheChainsPages() {
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        for (int id : new int[]{R.id.facebook, R.id.insta, R.id.twitter}) {
            activity.findViewById(id).performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            // Each social button must start an ACTION_VIEW intent for an https address.
            assertTrue(page.getData().toString().startsWith("https://"));
        }
    }

    @Test
    public void vehicleUpdateChangesThatAccountOnTheServerWithNotCoded() throws Exception {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        SignUpUser signUp = new SignUpUser();
        signUp.name = "Vehicle Owner";
        // The nanoTime suffix gives each run a new e-mail, so sign-up does not meet an account
        // made by an earlier run.
        signUp.email = "t3.vehicle." + System.nanoTime() + "@example.com";
        signUp.password = "pass123";
        signUp.mobileNumber = "71000000";
        signUp.vehicleNumber = "111";
        signUp.vehicleCode = "A";
        api.signUp(signUp).execute();
        LoginUser credentials = new LoginUser();
        credentials.email = signUp.email;
        credentials.password = signUp.password;
        // The logged-in reply is saved so that DetailActivity works on this new account.
        preferences.saveUserInfo(api.logIn(credentials).execute().body());

        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
        // This is a number from 0 to 999999 that changes each run, so the later check cannot pass
        // on a value left from before.
        String number = String.valueOf(System.nanoTime() % 1000000);
        ((EditText) activity.findViewById(R.id.vehicle_number)).setText(number);
        ((Spinner) activity.findViewById(R.id.code)).setSelection(1);
        // Settling lets the spinner's listener see selection 1 before submit reads it.
        settle();
        activity.findViewById(R.id.submit).performClick();
        TestEnvironment.idleUntil(() -> activity.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));

        // Logging in again fetches the account as it is now stored; spinner position 1 must come
        // back as "not coded".
        LoginUser updated = api.logIn(credentials).execute().body();
        assertEquals(number, updated.vehicleNumber);
        assertEquals("not coded", updated.vehicleCode);
    }

    private static View accountTab(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.account);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments())
            if (fragment instanceof AccountFragment)
                return fragment.getView();
        throw new AssertionError("no account tab");
    }

    /**
     * Returns the intent the click started. If nothing started, it is null and the caller's
     * getComponent call fails the test.
     */
    private static Intent clickOpens(HomeActivity home, View tab, int id) {
        tab.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lets the layout pass run, which lays out lists and tells a spinner's listener of its selection. */
    private static void settle() {
        // Advances the main looper's clock by 100 ms and runs whatever falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
