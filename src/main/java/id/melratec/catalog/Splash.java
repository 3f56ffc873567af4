/*
 * Shows a splash layout and, after a fixed delay, checks whether a network connection is active.
 * When online, it posts the device's ANDROID_ID to a server. If the reply contains "cocok" it
 * opens MainActivity with status "Grosir"; otherwise it opens Login. It finishes itself in both
 * cases. When offline, or when the request fails, it shows an icon and message instead, and
 * tapping the icon recreates the activity to run the whole check again. onDestroy cancels the
 * pending delayed check and stops the request queue.
 */
package id.melratec.catalog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class Splash extends Activity {

    /**
     * Delay in milliseconds before the connection check runs: 1500 ms, or 1.5 seconds.
     */
    private static final int SPLASH_TIME = 1500;
    ImageView nointernet;
    TextView textView;
    RelativeLayout rl;
    /**
     * Set in cekid before the request is queued, then read by getParams when Volley builds the
     * POST body.
     */
    private String DeviceID = "";
    /**
     * Created on the main thread with the activity, so the delayed Runnable can touch views. It is
     * kept as a field so onDestroy can remove the pending task.
     */
    private final Handler handler = new Handler();
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KITKAT and newer the window is allowed to extend past the screen limits; older
        // versions fall back to plain fullscreen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.splashscreen);

        handler.postDelayed(new Runnable() {
            public void run() {
                // Views are looked up inside the delayed task. cekid's error listener also uses
                // these fields, so cekid must only run after this lookup.
                rl = findViewById(R.id.rlnya);
                nointernet = findViewById(R.id.check);
                textView = findViewById(R.id.teksnointernet);

                //Ini Untuk Cek Koneksi Internet
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                // getActiveNetworkInfo returns null when no network is active, which is why null
                // is checked before isConnected.
                if (networkInfo != null && networkInfo.isConnected()) {

                    nointernet.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                    rl.setBackgroundColor(Color.parseColor("#e8c744"));
                    cekid();
                } else {
                    nointernet.getLayoutParams().height = 100;
                    nointernet.getLayoutParams().width = 100;
                    nointernet.setVisibility(View.VISIBLE);
                    nointernet.setImageDrawable(getResources().getDrawable(R.drawable.ic_network_check_black_24dp));
                    textView.setVisibility(View.VISIBLE);
                    rl.setBackgroundColor(Color.parseColor("#505053"));
                }

                // The listener is set in both branches. recreate runs onCreate again, which
                // schedules a new delayed check.
                nointernet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recreate();
                    }
                });

            }

        }, SPLASH_TIME);

    }

    private void cekid() {
        DeviceID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        StringRequest request = new StringRequest(Request.Method.POST, "http://catalog-server.example/Catalog/cekid.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any reply that contains "cocok" anywhere goes to MainActivity. Every other
                // reply, including an empty one, goes to Login.
                if (response.contains("cocok")) {
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    i.putExtra("status", "Grosir");
                    startActivity(i);
                    finish();
                }
                else{
                    Intent i = new Intent(Splash.this, Login.class);
                    startActivity(i);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors show the same offline layout, with a different icon and
                // text. The user retries through the icon's recreate listener.
                nointernet.getLayoutParams().height = 100;
                nointernet.getLayoutParams().width = 100;
                nointernet.setVisibility(View.VISIBLE);
                nointernet.setImageDrawable(getResources().getDrawable(R.drawable.ic_cloud_off_black_24dp));
                textView.setVisibility(View.VISIBLE);
                textView.setText("Server Sedang Perbaikan Coba Lagi");
                rl.setBackgroundColor(Color.parseColor("#505053"));
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("idnya", DeviceID);
                return map;
            }

        };

        // A new queue is created on each call. Keeping it in a field lets onDestroy stop it.
        queue = Volley.newRequestQueue(this);
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, so the delayed check cannot run
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

}
