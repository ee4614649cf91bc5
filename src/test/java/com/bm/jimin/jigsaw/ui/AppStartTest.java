/*
 * Runs the splash screen, the remote ad settings it downloads and the main menu under Robolectric.
 * Before any test, a local HTTP server is started and every https URL in the JVM is routed to it,
 * keeping the path. Each test then chooses the status code and JSON body through two static
 * fields. The fetch tests check which Settings fields receive which key, how a missing key or an
 * error status is handled, and that no request is sent with ads off or no network. The remaining
 * tests follow the launcher into the main menu and its two buttons.
 */
package com.bm.jimin.jigsaw.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.bm.jimin.R;
import com.bm.jimin.UtilityPackage.Settings;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The launcher's splash, its remote ad settings and the main menu. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The 21 keys are in the same order as the fields in settings(), so index i of one matches
     * index i of the other; index 10, interval_intertitial, is the only numeric value.
     */
    private static final String[] KEYS = ("status_app link_redirect select_main_ads select_backup_ads main_ads_banner"
            + " main_ads_intertitial backup_ads_banner backup_ads_intertitial initialize_sdk initialize_sdk_backup_ads"
            + " interval_intertitial high_paying_keyword_1 high_paying_keyword_2 high_paying_keyword_3"
            + " high_paying_keyword_4 high_paying_keyword_5 more_app warna_native line_atau_polos size_native open_ads")
            .split(" ");
    /**
     * Counts every request the server handles; the server lives for the whole class, so tests
     * compare before and after values rather than absolute counts.
     */
    private static final AtomicInteger requests = new AtomicInteger();
    /**
     * Both fields are written on the test thread and read on the server's handler thread, which is
     * why they are volatile.
     */
    private static volatile int status;
    private static volatile String answer;

    /** A stand-in of the config server on this machine answers the code's https URL. */
    @BeforeClass
    public static void serveConfig() throws Exception {
        // Port 0 lets the system pick a free port, read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads/settings.json", exchange -> {
            requests.incrementAndGet();
            byte[] body = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The JVM accepts a URL stream handler factory only once, which is why this runs once per
        // class; returning null for other protocols keeps their default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws java.io.IOException {
                // getFile keeps the path and query, so the request for /ads/settings.json reaches
                // the context registered above.
                return new URL("http://127.0.0.1:" + server.getAddress().getPort() + url.getFile()).openConnection();
            }
        });
    }

    /**
     * Snapshot of the Settings fields in KEYS order; INTERVAL is boxed as an Integer so it
     * compares with the number 10.
     */
    private static Object[] settings() {
        return new Object[]{Settings.STATUS_APP, Settings.LINK_REDIRECT, Settings.SELECT_ADS,
                Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.MAIN_ADS_INTER,
                Settings.BACKUP_ADS_BANNER, Settings.BACKUP_ADS_INTER, Settings.INITIALIZE_SDK,
                Settings.INITIALIZE_SDK_BACKUP_ADS, Settings.INTERVAL, Settings.HIGH_PAYING_KEYWORD1,
                Settings.HIGH_PAYING_KEYWORD2, Settings.HIGH_PAYING_KEYWORD3, Settings.HIGH_PAYING_KEYWORD4,
                Settings.HIGH_PAYING_KEYWORD5, Settings.VISIBLE_GONE_MOREAPP, Settings.NATIVE_ADS_COLOR,
                Settings.STROKE_LINE_NATIVE_ADS, Settings.SIZE_NATIVE, Settings.ADMOB_OPENADS};
    }

    /** Each key's value is prefix + its index; the interval is the number 10. */
    private static JSONObject entry(String prefix) throws Exception {
        JSONObject entry = new JSONObject();
        for (int i = 0; i < KEYS.length; i++) {
            // For example, with prefix "a" key 0 maps to "a0", key 8 to "a8", and key 10 to the
            // number 10.
            entry.put(KEYS[i], i == 10 ? (Object) 10 : prefix + i);
        }
        return entry;
    }

    /** Starts the splash with the server's answer and waits until the "Loading..." dialog closes. */
    private static void fetch(int code, JSONObject entry) throws Exception {
        // Ads are switched back on because another test turns them off and the splash sends no
        // request then.
        Settings.ON_OFF_ADS = "1";
        status = code;
        // The splash reads the first object of the "Ads" array, so the entry is wrapped the same
        // way.
        answer = "{\"Ads\":[" + entry + "]}";
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Waits at most 200 times 20 ms, about 4 seconds, idling the main looper so the download's
        // result is delivered.
        for (int i = 0; i < 200 && dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // A dialog still showing means the answer was not handled in time.
        assertFalse(dialog.isShowing());
    }

    private static String started() {
        // Takes the oldest activity start not yet consumed, so each call returns the next start in
        // order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherShowsSplashThenMainMenu() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // At 11 seconds the splash must still be open; by 12 it has started the main menu and
        // finished, which places the delay between the two.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(splash.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void remoteSettingsLandInSettingsUntilAMissingField() throws Exception {
        // The first fetch fills every field from "a": "a0" through "a20", with the interval as 10.
        fetch(200, entry("a"));
        JSONObject partial = entry("b");
        // initialize_sdk is index 8, so in the second answer only keys 0 to 7 come before the gap.
        partial.remove("initialize_sdk");
        fetch(200, partial);
        Object[] values = settings();
        for (int i = 0; i < KEYS.length; i++) {
            // Fields 0 to 7 take "b" values such as "b3", fields from 8 on keep "a" values such as
            // "a8", and the interval stays 10, so assignment stops at the first missing key.
            assertEquals(KEYS[i], i == 10 ? (Object) 10 : (i < 8 ? "b" : "a") + i, values[i]);
        }
        // A 500 status changes no field: the values match the snapshot taken before.
        fetch(500, entry("c"));
        assertArrayEquals(values, settings());
    }

    @Test
    public void noRequestWithAdsOffOrNoNetwork() {
        int sent = requests.get();
        Settings.ON_OFF_ADS = "0";
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With ads off the splash shows no loading dialog.
        assertNull(ShadowDialog.getLatestDialog());
        Settings.ON_OFF_ADS = "1";
        Application app = RuntimeEnvironment.getApplication();
        // A null active network means no connection, and again no dialog is shown.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        // The unchanged counter proves that neither case reached the server.
        assertEquals(sent, requests.get());
    }

    @Test
    public void menuButtonsOpenTheirSections() {
        // Each click starts one activity, and started() consumes them in click order.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.btn_fake_call).performClick();
        assertEquals(com.bm.jimin.panggilan.activity.MainActivity.class.getName(), started());
        menu.findViewById(R.id.btn_puzzle).performClick();
        assertEquals(com.bm.jimin.zigzag.ui.MainActivity.class.getName(), started());
    }
}
