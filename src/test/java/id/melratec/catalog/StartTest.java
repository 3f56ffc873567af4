/*
 * Checks Splash's three outcomes (no network, server down, server answering) and Login's two
 * buttons, judging each screen by the intent it starts and by whether it finishes. Registration is
 * checked through post on cekid.php, whose reply contains "cocok" only for a registered id.
 */
package id.melratec.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The splash screen's checks, and logging in or skipping. */
public class StartTest extends ShopTest {

    private Splash splash() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        // Advances the paused main looper's clock by 1.5 s, so the tasks Splash posted with a
        // delay up to then run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return splash;
    }

    private void assertOffline(Splash splash, int icon, String text) {
        ImageView check = splash.findViewById(R.id.check);
        TextView teks = splash.findViewById(R.id.teksnointernet);
        assertEquals(View.VISIBLE, check.getVisibility());
        assertEquals(icon, shadowOf(check.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, teks.getVisibility());
        assertEquals(text, teks.getText().toString());
        // The offline state also sets this colour as the root layout's background.
        assertEquals(Color.parseColor("#505053"), ((ColorDrawable) splash.findViewById(R.id.rlnya).getBackground()).getColor());
    }

    @Test
    public void splashSendsUnregisteredDeviceToLoginAndRegisteredToMainAsGrosir() throws Exception {
        Splash first = splash();
        // An unregistered device is sent to Login; isFinishing is polled because the check's reply
        // arrives on the main looper.
        waitFor(first::isFinishing);
        nextStarted(Login.class);

        // Registering DEVICE first makes the next splash go straight to MainActivity with the
        // wholesale status.
        post("login_grosir.php");
        Splash second = splash();
        waitFor(second::isFinishing);
        assertEquals("Grosir", nextStarted(MainActivity.class).getStringExtra("status"));
    }

    @Test
    public void splashWithoutNetworkShowsNoInternetAndRetriesOnTap() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so that it can be restored for the retry.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash splash = splash();
        assertOffline(splash, R.drawable.ic_network_check_black_24dp, "Tidak Ada Koneksi Internet");
        // With no network, no screen is started at all.
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(network);
        splash.findViewById(R.id.check).performClick();
        // The tap reruns the check after the same delay, now with a network, and ends at Login
        // because the device is still unregistered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        nextStarted(Login.class);
    }

    @Test
    public void splashWithServerDownShowsRepairMessage() throws Exception {
        // Stopping the server before the splash makes its check fail, which gives the cloud icon
        // and the repair message while the splash stays open.
        shop.stop();
        Splash splash = splash();
        waitFor(() -> splash.findViewById(R.id.check).getVisibility() == View.VISIBLE);
        assertOffline(splash, R.drawable.ic_cloud_off_black_24dp, "Server Sedang Perbaikan Coba Lagi");
        assertFalse(splash.isFinishing());
    }

    private Login login(String user, String password) {
        // Returns right after the tap without running the main looper, so the next asserts see
        // only what the click did at once.
        Login login = Robolectric.setupActivity(Login.class);
        ((EditText) login.findViewById(R.id.editTextUser)).setText(user);
        ((EditText) login.findViewById(R.id.editTextPwd)).setText(password);
        login.findViewById(R.id.btnlogin).performClick();
        return login;
    }

    @Test
    public void wrongPasswordToastsAndRegistersNothing() {
        Login login = login("shop admin", "salah");
        assertEquals("Username atau Password Salah", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // cekid.php must not answer "cocok" for DEVICE, which shows that the failed login
        // registered nothing.
        assertFalse(post("cekid.php").contains("cocok"));
    }

    @Test
    public void rightLoginRegistersDeviceAndOpensMainAsGrosir() throws Exception {
        Login login = login("SHOP ADMIN", "password_placeholder");
        assertEquals("Grosir", nextStarted(MainActivity.class).getStringExtra("status"));
        assertTrue(login.isFinishing());
        // Registration is polled instead of asserted once, since it need not be finished by the
        // time MainActivity has started.
        waitFor(() -> post("cekid.php").contains("cocok"));
    }

    @Test
    public void skipOpensMainAsEceran() {
        Login login = Robolectric.setupActivity(Login.class);
        login.findViewById(R.id.btnlewat).performClick();
        assertEquals("Eceran", nextStarted(MainActivity.class).getStringExtra("status"));
        assertFalse(post("cekid.php").contains("cocok"));
    }
}
