/*
 * Shows one HP item's details from the extras set by HPAdapter, formats both prices and loads the
 * item image with Glide. It also sends this device's ANDROID_ID to the server in a Volley POST,
 * and the reply decides whether the wholesale price row is shown. Tapping the image opens
 * FullImage, and the two buttons open a chat link and the phone dialer.
 */
package id.melratec.catalog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class HP_Detail extends AppCompatActivity {

    TextView tipe, warna, memori, deskripsi, harga, harga_grosir, stok;
    ImageView gambar;
    Button chat, call;
    LinearLayout layoutgrosir, layoutstok;
    TableRow garisnya, garisstok;
    /**
     * Filled with this device's ANDROID_ID in cekid before the request is queued; getParams reads
     * it when Volley builds the request body.
     */
    private String DeviceID = "";
    RequestQueue requestQueue;
    /**
     * Uses the same no-decimal grouped format as the list, so the list and this screen show a
     * price the same way.
     */
    DecimalFormat digit = new DecimalFormat("#,##0");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hp_detail);


        tipe = findViewById(R.id.tipe);
        warna = findViewById(R.id.warna);
        memori = findViewById(R.id.memori);
        stok = findViewById(R.id.stok);
        deskripsi = findViewById(R.id.deskripsi);
        harga = findViewById(R.id.harga);
        harga_grosir = findViewById(R.id.hargagrosir);
        gambar = findViewById(R.id.gambar);
        chat = findViewById(R.id.chat);
        call = findViewById(R.id.call);
        layoutgrosir = findViewById(R.id.layoutgrosir);
        garisnya = findViewById(R.id.garis);
        layoutstok = findViewById(R.id.layoutstok);
        garisstok = findViewById(R.id.rowstok);


        // The extras must hold every key read below, and harga and harga_grosir must be numeric
        // strings. Double.parseDouble throws NullPointerException on a missing key and
        // NumberFormatException on other text.
        final Bundle b = this.getIntent().getExtras();
        tipe.setText(b.getString("tipe"));
        warna.setText(b.getString("warna"));
        memori.setText(b.getString("memori"));
        stok.setText(b.getString("stok") + " Pcs");

        // Example: harga "1500000.0" parses to 1500000.0, formats as 1,500,000 with comma grouping
        // and shows as Rp. 1.500.000.
        Double d = Double.parseDouble(b.getString("harga"));
        Double d1 = Double.parseDouble(b.getString("harga_grosir"));
        harga.setText("Rp. " + digit.format(d).replace(",", "."));
        harga_grosir.setText("Rp. " + digit.format(d1).replace(",", "."));
        deskripsi.setText(b.getString("deskripsi"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // The title stays the app name, and the brand goes in the action bar subtitle.
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setSubtitle(b.getString("merek"));
        // The wholesale and stock rows only get their final visibility when the server replies;
        // until then they show whatever visibility the layout gives them.
        cekid();

        //meng-klik gmbr utk melihat full image
        gambar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle nBundle1 = new Bundle();
                // FullImage receives the image under the key gambar rather than image.
                nBundle1.putString("gambar", b.getString("image"));
                Intent i = new Intent(HP_Detail.this, FullImage.class);
                i.putExtras(nBundle1);
                startActivity(i);
            }
        });


        // Loaded with no memory or disk cache, so every visit downloads the image again.
        // centerInside scales it to fit inside the view without cropping.
        Glide.with(this)
                .load(b.getString("image"))
                .apply(RequestOptions.placeholderOf(R.drawable.ic_image_black_24dp).centerInside())
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(gambar);


        View.OnClickListener vw = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = "https://api.whatsapp.com/send?phone=6281234567890&text=Halo.. saya ingin membeli barang ini";
                Uri uri = Uri.parse(url);
                // ACTION_VIEW on an https link lets the system choose an app that handles it. The
                // message text is fixed and doesn't name the item.
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            }
        };

        chat.setOnClickListener(vw);


        //mengklik button telepon
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL only opens the dialer with the number filled in and the user must
                // press call, so no CALL_PHONE permission is needed.
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "081234567890", null));
                startActivity(i);
            }
        });

    }

    /**
     * Reads the device id and posts it as idnya. The reply is checked by substring, so any
     * response text that contains cocok counts as a match.
     */
    private void cekid() {
        DeviceID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://shop.example/Catalog/cekid.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Either way the stock row and its line end up hidden; only the wholesale
                        // price row and its line depend on the reply.
                        if (response.contains("cocok")) {
                            layoutgrosir.setVisibility(View.VISIBLE);
                            garisnya.setVisibility(View.VISIBLE);
                            layoutstok.setVisibility(View.GONE);
                            garisstok.setVisibility(View.GONE);
                        } else {
                            layoutgrosir.setVisibility(View.GONE);
                            garisnya.setVisibility(View.GONE);
                            layoutstok.setVisibility(View.GONE);
                            garisstok.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    // On a network or server error nothing changes, so the rows keep the
                    // visibility the layout gives them.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("idnya", DeviceID);
                return params;
            }
        };

        // A new queue is created on each call and kept in the field so onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers when the screen closes, so queued requests aren't
        // processed any further. requestQueue is always set here, because onCreate calls cekid.
        requestQueue.stop();
        super.onDestroy();
    }
}
