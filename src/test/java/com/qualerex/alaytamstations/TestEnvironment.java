package com.qualerex.alaytamstations;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.model.LoginUser;
import com.qualerex.alaytamstations.realm.RealmController;
import com.qualerex.alaytamstations.rest.ApiClient;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app at one stand-in server on loopback for the whole test JVM, and clears the app's
 * process-wide singletons, which would otherwise carry one test's preferences and store into the next.
 */
public final class TestEnvironment {

    private static final Queue<Runnable> HELD = new ConcurrentLinkedQueue<>();

    private TestEnvironment() {
    }

    /**
     * Call before anything touches AppConstants or ApiClient: both read the settings once.
     */
    public static void start() throws IOException {
        if (System.getProperty("alaytam.api.url") == null) {
            StubServer server = StubServer.start(0);
            System.setProperty("alaytam.api.url", server.apiUrl());
            System.setProperty("alaytam.directions.url", server.directionsUrl());
        }
        clear(SharedPreferenceHelper.class, "instance");
        clear(RealmController.class, "instance");
        clear(ApiClient.class, "retrofit");
        HELD.clear();
    }

    /**
     * Stores the stand-in server's account 1 as the signed-in, verified user.
     */
    static void signInAsAccountOne() {
        LoginUser user = new LoginUser();
        user.accountId = "1";
        user.statusID = "1";
        SharedPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(user);
    }

    /**
     * From now on the app's requests go to the given API (null: the stand-in server) and their
     * answers wait until {@link #releaseAnswers} hands them on, so a test can act while they are on
     * their way.
     */
    static void holdAnswers(String apiUrl) throws Exception {
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, new Retrofit.Builder()
                .baseUrl(apiUrl != null ? apiUrl : System.getProperty("alaytam.api.url"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(HELD::add)
                .build());
    }

    /**
     * Waits until at least count answers are held, then hands all of them to the app on this, the
     * main, thread.
     */
    static void releaseAnswers(int count) throws InterruptedException {
        for (int i = 0; i < 400 && HELD.size() < count; i++)
            Thread.sleep(25);
        assertTrue("answers held: " + HELD.size(), HELD.size() >= count);
        while (!HELD.isEmpty())
            HELD.poll().run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An API on a loopback port that nothing listens on, so every request fails.
     */
    static String refusingApi() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /**
     * Runs the main looper until the condition holds, giving the server's answers time to arrive.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!condition.getAsBoolean()) {
                Thread.sleep(25);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the app did not get there in time", condition.getAsBoolean());
    }

    /**
     * Waits for the row at from to show its loaded image, binds that row to the item at to, which
     * has no image, and checks that the row shows the placeholder again.
     */
    static void assertRecycledRowShowsPlaceholder(RecyclerView list, int from, int to, int imageId) throws InterruptedException {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(from);
        final ImageView image = row.itemView.findViewById(imageId);
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable && !isPlaceholder(image));
        list.getAdapter().bindViewHolder(row, to);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(isPlaceholder(image));
    }

    private static boolean isPlaceholder(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.image_placeholder;
    }

    private static void clear(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
