/*
 * Shows one spare part's two variants from the launching intent's extras: kind, description, price
 * and stock for each, plus the category, with the part's name as the action bar title. Prices are
 * parsed and reformatted as grouped rupiah text. The image is loaded with Glide without caching
 * and opens FullImage on tap, and the chat and call buttons open a chat link and the dialer.
 */
package id.melratec.catalog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;

public class SPAREPART_Detail extends AppCompatActivity {

    TextView jenis1, deskripsi1, harga1, stok1, jenis2, deskripsi2, harga2, stok2, kategori;
    ImageView gambar;
    Button chat, call;
    LinearLayout layoutgrosirkw, layoutgrosirori;
    TableRow garisjeniskw, garisjenisori;
    DecimalFormat digit = new DecimalFormat("#,##0");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sparepart_detail);


        jenis1 = findViewById(R.id.jenis1);
        deskripsi1 = findViewById(R.id.deskripsi1);
        harga1 = findViewById(R.id.harga1);
        stok1 = findViewById(R.id.stok1);
        jenis2 = findViewById(R.id.jenis2);
        deskripsi2 = findViewById(R.id.deskripsi2);
        harga2 = findViewById(R.id.harga2);
        stok2 = findViewById(R.id.stok2);
        kategori = findViewById(R.id.kategori);
        gambar = findViewById(R.id.gambar_sparepart);
        chat = findViewById(R.id.chat);
        call = findViewById(R.id.call);

        // Every key read here must be present, and harga1 and harga2 must also be numeric strings,
        // because Double.parseDouble throws on null or on other text.
        final Bundle b = this.getIntent().getExtras();
        jenis1.setText(b.getString("jenis1"));
        deskripsi1.setText(b.getString("deskripsi1"));
        // The raw price text set here is replaced a few lines down by the formatted value, so only
        // the formatted form is ever seen.
        harga1.setText(b.getString("harga1"));
        stok1.setText(b.getString("stok1") + " Pcs");
        jenis2.setText(b.getString("jenis2"));
        deskripsi2.setText(b.getString("deskripsi2"));
        harga2.setText(b.getString("harga2"));
        stok2.setText(b.getString("stok2") + " Pcs");
        // Example: harga1 "75000" parses to 75000.0, formats as 75,000 with comma grouping and
        // shows as Rp. 75.000.
        Double d = Double.parseDouble(b.getString("harga1"));
        Double d1 = Double.parseDouble(b.getString("harga2"));
        harga1.setText("Rp. " + digit.format(d).replace(",", "."));
        harga2.setText("Rp. " + digit.format(d1).replace(",", "."));
        kategori.setText(b.getString("kategori"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // Unlike HP_Detail, the title is the part's name rather than the app name, and no subtitle
        // is set.
        getSupportActionBar().setTitle(b.getString("nama_sparepart"));

        //meng-klik gmbr utk melihat full image
        gambar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle nBundle1 = new Bundle();
                nBundle1.putString("gambar", b.getString("image"));
                Intent i = new Intent(SPAREPART_Detail.this, FullImage.class);
                i.putExtras(nBundle1);
                startActivity(i);
            }
        });

        // No centerInside here, so the image uses the ImageView's own scale type. With no memory
        // or disk cache, each visit loads it again.
        Glide.with(this)
                .load(b.getString("image"))
                .apply(RequestOptions.placeholderOf(R.drawable.ic_image_black_24dp))
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(gambar);

        //meng klik button wa
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://api.whatsapp.com/send?phone=6281234567890&text=Halo.. saya ingin membeli barang ini";
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            }
        });

        //mengklik button telepon
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same dial intent as HP_Detail: the number is filled in and the user must press
                // call.
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "081234567890", null));
                startActivity(i);
            }
        });
    }
}
