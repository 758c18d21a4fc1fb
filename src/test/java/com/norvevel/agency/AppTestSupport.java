package com.norvevel.agency;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvevel.agency.data.databaseEntities.Passenger;
import com.norvevel.agency.utils.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.StubApiServer;

/**
 * Shared by the tests: the stub web service on 127.0.0.1 with the app's base-URL setting pointed
 * at it, the main looper idled until a reply has been handled, and the singletons that outlive one
 * test's application reset.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** A fresh stub server (no bookings yet) that the app's base-URL setting points at. */
    public static StubApiServer startServer() throws Exception {
        resetSingletons();
        StubApiServer server = new StubApiServer(0);
        server.start();
        AppPreferences.setBaseUrl(server.getBaseUrl());
        return server;
    }

    /** Points the app at a port where nothing listens. */
    public static void useDeadServer() throws Exception {
        resetSingletons();
        java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        socket.close();
        AppPreferences.setBaseUrl("http://127.0.0.1:" + port + "/");
    }

    /** Runs the main looper (tasks due now) until the condition holds or 10 s pass. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Idles the main looper for a while, so replies that come in are handled. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T followStarted(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView()).toString();
    }

    /** The app's singletons keep their fields between tests; each test starts them empty. */
    public static void resetSingletons() throws Exception {
        setStatic("com.norvevel.agency.data.CountryRepository", "instance");
        setStatic("com.norvevel.agency.data.PaymentGatewayRepository", "instance");
        setStatic("com.norvevel.agency.data.PassengerRepository", "instance");
        setStatic("com.norvevel.agency.data.TicketRepository", "instance");
        setStatic("com.norvevel.agency.data.TempTicketRepository", "instance");
        setStatic("com.norvevel.agency.data.AirportRepository", "airports");
        // ButterKnife's click guard is re-armed by a posted task that a finished test may never run.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    private static void setStatic(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A passenger whose birthday is yearsAgo years before today, moved daysLater days on. */
    public static Passenger born(int yearsAgo, int daysLater) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -yearsAgo);
        c.add(Calendar.DAY_OF_MONTH, daysLater);
        Passenger p = new Passenger();
        p.setBirthDay(c.getTimeInMillis());
        return p;
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
