package com.zenbefen.android.factory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.zenbefen.android.factory.api.ApiServer;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the host's part for tests and the start command: runs the API stand-in on this machine with
 * the configuration pointing at it, opens router links as the app does, and lets the main thread
 * take the replies.
 */
public class AppRunner {

    public static ApiServer startApi() throws Exception {
        ApiServer server = ApiServer.start();
        // Must come before a screen opens, so that the configuration already holds this base.
        ConfigureUtils.config_map.put(ConfigureUtils.API_BASE, server.getBase());
        return server;
    }

    /**
     * Opens the link through Go2Util and starts the screen it asks for.
     */
    public static ActivityController<? extends Activity> open(String link, Bundle bundle) throws Exception {
        Go2Util.goTo(RuntimeEnvironment.getApplication(), link, null, null, bundle);
        // If the link starts no screen, the intent is null and start fails.
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    public static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the screen through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * Runs the main thread for the given time, so that replies and images arrive.
     */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            // Sleeps between rounds so work on other threads can post back. The loop runs at least
            // once, even for 0.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (System.currentTimeMillis() < end);
    }
}
