package com.norvevel.agency;

import android.app.Activity;

import com.norvevel.agency.activities.MainActivity;
import com.norvevel.agency.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.StubApiServer;

/**
 * Starts the app under Robolectric as the launcher does (README: "Start the app"): the stub web
 * service on 127.0.0.1, the base-URL setting pointed at it, SplashActivity, its delay and start-up
 * requests, then each screen it reaches, printed with its texts, until the search screen is up.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        StubApiServer server = AppTestSupport.startServer();
        System.out.println("Stub web service: " + server.getBaseUrl());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            print(splash);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            AppTestSupport.idleUntil(() -> splash.isFinishing());
            MainActivity main = AppTestSupport.followStarted(splash, MainActivity.class);
            print(main);
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        for (String text : AppTestSupport.texts(activity.getWindow().getDecorView()))
            System.out.println("   " + text);
    }
}
