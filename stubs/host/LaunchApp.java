/*
 * Host stand-in: does Android's part of starting the app, under Robolectric. It starts the stand-in
 * server of stubs/server, points the app at it, lets Robolectric create ApplicationController and
 * the manifest's launcher activity as Android would, and prints what the first screen shows.
 * Run: mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerex.alaytamstations.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("alaytam.api.url", server.apiUrl());
        System.setProperty("alaytam.directions.url", server.directionsUrl());

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        android.app.Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(android.app.Activity.class),
                launcher).setup().get();
        RecyclerView services = activity.findViewById(R.id.home_recycler);
        RecyclerView news = activity.findViewById(R.id.news_recycler);
        // Android simply draws rows whenever answers come. This host instead polls up to 200
        // times, 25 ms apart, and then prints whatever rows exist, even none.
        for (int i = 0; i < 200 && (services.getChildCount() == 0 || news.getChildCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", title \""
                + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle() + "\"");
        Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            names.add((tabs.getItem(i).isChecked() ? "[" : "") + tabs.getItem(i).getTitle()
                    + (tabs.getItem(i).isChecked() ? "]" : ""));
        }
        System.out.println("Tabs: " + names);
        System.out.println("Services: " + rows(services));
        System.out.println("News: " + rows(news));
        server.stop();
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)).trim());
        }
        return rows;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " | ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
