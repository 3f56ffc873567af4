/*
 * Base of every test class: before each test, a fresh ShopServer starts on a free loopback port
 * with no ids registered, and after each test it is stopped. Subclasses share post, waitFor and
 * nextStarted to talk to that server and to wait on the main looper.
 */
package id.melratec.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ShopServer;

/** Starts the shop's stand-in for each test and points the app at it as the http proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    /**
     * Matches the ANDROID_ID put into settings below, so post registers or checks the same device
     * that the app reports.
     */
    static final String DEVICE = "device-1";
    ShopServer shop;
    Application app;

    @Before
    public void startShop() throws IOException {
        // Port 0 lets the system pick a free port; the data folder is resolved against the working
        // directory.
        shop = new ShopServer(0, Paths.get("stubs/data"));
        // HttpURLConnection reads these JVM properties, so the app's requests to its fixed host
        // reach the local server without any change to its URLs.
        System.setProperty("http.proxyHost", shop.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(shop.getAddress().getPort()));
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    @After
    public void stopShop() {
        shop.stop();
    }

    String post(String page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("idnya", DEVICE);
        return new RequestHandler().sendPostRequest("http://shop.example/Catalog/" + page, params);
    }

    /** Runs the main looper, where Volley, Glide and the filters answer, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The wait gives up after 10 s; each round sleeps 20 ms so Volley's worker threads can
        // progress, then runs everything queued on the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Takes the oldest started intent not yet taken; when none is left, the intent is null and
        // getComponent throws.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
