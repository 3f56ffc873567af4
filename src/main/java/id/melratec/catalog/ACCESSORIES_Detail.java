/*
 * Shows one accessory from the string extras that AksesorisAdapter puts into the Intent, then asks
 * a server whether this device may see the harga_grosir rows. onCreate binds the views, formats
 * the texts, sets the action bar, calls cekid and wires the image, chat and call buttons. cekid
 * posts the device's ANDROID_ID with Volley, and its callback shows or hides the grosir layouts
 * and their divider rows. The queue made in cekid is stopped in onDestroy.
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
import android.widget.Toast;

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

public class ACCESSORIES_Detail extends AppCompatActivity {
	
	ImageView gambar;
	TextView jenis1, deskripsi1, harga1, harga1_grosir, stok1, jenis2 ,deskripsi2, harga2, harga2_grosir, stok2;
	Button chat,call;
	LinearLayout layoutgrosirori, layoutgrosirkw;
	TableRow gariskw;
	TableRow garisori;
    private String DeviceID = "";
	RequestQueue requestQueue;
    
    /**
     * Rounds to whole numbers and groups thousands; the grouping symbol comes from the default
     * locale, and callers then replace commas with dots.
     */
    DecimalFormat digit = new DecimalFormat("#,##0");
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.accessories_detail);
		
		jenis1 = findViewById(R.id.jenis1);
		deskripsi1 = findViewById(R.id.deskripsi1);
		harga1 = findViewById(R.id.harga1);
		harga1_grosir = findViewById(R.id.harga1_grosir);
		stok1 = findViewById(R.id.stok1);
		
		
		jenis2 = findViewById(R.id.jenis2);
		deskripsi2 = findViewById(R.id.deskripsi2);
		harga2 = findViewById(R.id.harga2);
		harga2_grosir = findViewById(R.id.harga2_grosir);
		stok2 = findViewById(R.id.stok2);
		gariskw = findViewById(R.id.gariskw);
		garisori = findViewById(R.id.garisori);
		
		layoutgrosirori = findViewById(R.id.layoutgrosirori);
		layoutgrosirkw = findViewById(R.id.layoutgrosikw);
		
		gambar = findViewById(R.id.gambar_aksesoris);
		
		chat = findViewById(R.id.chat);
		call = findViewById(R.id.call);
		
		// Every key read below must be present: getString returns null for a missing key, and
		// parseDouble then throws on that null.
		final Bundle b = getIntent().getExtras();
		
		jenis1.setText(b.getString("jenis1"));
		deskripsi1.setText(b.getString("deskripsi1"));
		harga1.setText(b.getString("harga1"));
		stok1.setText(b.getString("stok1") + " Pcs");
		
		jenis2.setText(b.getString("jenis2"));
		deskripsi2.setText(b.getString("deskripsi2"));
		harga2.setText(b.getString("harga2"));
		stok2.setText(b.getString("stok2") + " Pcs");
		
		Double no1, no2, n1, n2;
		
		// Prices arrive as text such as "150000.0" (String.valueOf of a double), so a value that
		// is not a number makes parseDouble throw NumberFormatException in onCreate.
		no1 = Double.parseDouble(b.getString("harga1"));
		no2 = Double.parseDouble(b.getString("harga2"));
		n1 = Double.parseDouble(b.getString("harga1_grosir"));
		n2 = Double.parseDouble(b.getString("harga2_grosir"));
		
		// With comma grouping, 1500000.0 formats as "1,500,000" and the replace turns it into "Rp.
		// 1.500.000"; a fraction is rounded first, so 999.5 becomes "Rp. 1.000".
		harga1.setText("Rp. "+digit.format(no1).replace(",", "."));
		harga2.setText("Rp. "+digit.format(no2).replace(",", "."));
		harga1_grosir.setText("Rp. "+digit.format(n1).replace(",", "."));
		harga2_grosir.setText("Rp. "+digit.format(n2).replace(",", "."));
		
        	
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(true);
		getSupportActionBar().setTitle(b.getString("nama_aksesoris"));
		getSupportActionBar().setSubtitle(b.getString("hp"));
		
		cekid();
		
		gambar.setOnClickListener(new View.OnClickListener(){
			@Override
				public void onClick(View v){
					Bundle b1 = new Bundle();
					b1.putString("gambar",b.getString("image"));
					Intent i = new Intent(ACCESSORIES_Detail.this, FullImage.class);
					i.putExtras(b1);
					startActivity(i);
				}
		});
		
		// Memory and disk caching are both switched off, so the image is fetched again each time
		// this screen opens; the placeholder shows until it arrives.
		Glide.with(ACCESSORIES_Detail.this)
         .load(b.getString("image"))
		 .apply(RequestOptions.placeholderOf(R.drawable.ic_image_black_24dp))
		 .apply(RequestOptions.skipMemoryCacheOf(true))
		 .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
         .into(gambar);
		
		chat.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v){
				String langsungurl = "https://api.whatsapp.com/send?phone="+"6280000000000"+"&text="+"Halo.. saya ingin membeli barang ini";
				Uri langsung = Uri.parse(langsungurl);
				Intent langsungmsg = new Intent(Intent.ACTION_VIEW, langsung);
				startActivity(langsungmsg);
			}
			
		});
		
		call.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// ACTION_DIAL only opens the dialer with the number filled in; the user still has
				// to place the call.
				Intent i =new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "080000000000",null));
				startActivity(i);
			}
		});
		
	}
		private void cekid(){
		DeviceID = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		
		// Volley calls getParams to form-encode the POST body, so the server receives a single
		// field idnya carrying the device id.
		StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://shop.example/Catalog/cekid.php",
														new Response.Listener<String>() {
															
															@Override
															public void onResponse(String response) {
																// Any response containing the text "cocok" shows the
																// four grosir views; anything else hides them with
																// GONE so they take no space.
																if(response.contains("cocok")){
																	layoutgrosirori.setVisibility(View.VISIBLE);
																	layoutgrosirkw.setVisibility(View.VISIBLE);
																	gariskw.setVisibility(View.VISIBLE);
																	garisori.setVisibility(View.VISIBLE);
																	
																}else{
																	
																	
																	layoutgrosirori.setVisibility(View.GONE);
																	layoutgrosirkw.setVisibility(View.GONE);
																	gariskw.setVisibility(View.GONE);
																	garisori.setVisibility(View.GONE);
																}
															}
														}, new Response.ErrorListener() {
															@Override
															public void onErrorResponse(VolleyError error) {
																// On a network or server error, visibility stays as
																// the layout defines it and only a toast is shown.
																Toast.makeText(ACCESSORIES_Detail.this,"Server Bermasalah", Toast.LENGTH_LONG).show();
															}
														}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				final Map<String,String> params = new HashMap<>();
				params.put("idnya",DeviceID);
				return params;
			}
		};
		requestQueue = Volley.newRequestQueue(ACCESSORIES_Detail.this);
		requestQueue.add(stringRequest); 
	}
	
	@Override
	protected void onDestroy() {
		// requestQueue is assigned only in cekid, so this relies on onCreate having called it;
		// stop halts the queue's dispatcher threads.
		requestQueue.stop();
		super.onDestroy();
	}
}
