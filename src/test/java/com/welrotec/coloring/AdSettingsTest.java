package com.welrotec.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The ad-status stand-in (stubs/ad_status.json) served where url_ad_status points.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private HttpServer server;

    @Before
    public void setUp() {
        // AsyncTask work runs inline on the posting thread, so the fetch and its result are
        // complete by the time setup and idle return.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Restores the normal executor. Stopping with delay 0 frees the fixed port at once; while
        // it stayed bound, the next test's HttpServer.create could not bind. server stays null in
        // tests that serve nothing.
        ShadowPausedAsyncTask.overrideExecutor(null);
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(String json) throws Exception {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        server.createContext("/ad_status.json", exchange -> {
            // The content length is the byte count rather than the character count, so a body with
            // non-ASCII text is still sent whole.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    private void openColoringScreen() {
        Intent open = new Intent(app, ColoringActivity.class)
                .putExtra("currentImageName", "images/animals/cat.png");
        assertNotNull(Robolectric.buildActivity(ColoringActivity.class, open).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void servedAdSettingsAreStored() throws Exception {
        serve(new String(Files.readAllBytes(Paths.get("stubs/ad_status.json")), StandardCharsets.UTF_8));
        openColoringScreen();
        assertTrue(prefs.getBoolean("displayAd", false));
        assertEquals(3, prefs.getInt("interstitialFrequency", 0));
        assertEquals("banner-placeholder", prefs.getString("adUnitId", null));
        assertEquals("interstitial-placeholder", prefs.getString("admobInterstitialAdId", null));
    }

    @Test
    public void settingsLackingAKeyChangeNothing() throws Exception {
        JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/ad_status.json")),
                StandardCharsets.UTF_8));
        json.remove("admobInterstitialAdId");
        serve(json.toString());
        openColoringScreen();
        // Removing only admobInterstitialAdId leaves the other three keys unstored as well, so the
        // settings are saved all together or not at all.
        assertFalse(prefs.contains("displayAd"));
        assertFalse(prefs.contains("interstitialFrequency"));
        assertFalse(prefs.contains("adUnitId"));
    }

    @Test
    public void withNothingServedTheScreenOpensAndNothingIsStored() {
        openColoringScreen();
        // Nothing listens on the port, so the request fails. The test passes only if that failure
        // leaves the preferences untouched and the activity still gets built.
        assertTrue(prefs.getAll().isEmpty());
    }
}
