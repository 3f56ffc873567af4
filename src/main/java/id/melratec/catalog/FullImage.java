/*
 * Shows one image full screen, loading the URL passed under the extra key "gambar" with Glide and
 * no caching. The window flags are set before setContentView so the layout uses them.
 */
package id.melratec.catalog;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class FullImage extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// From KitKat on, FLAG_LAYOUT_NO_LIMITS lets the window extend under the system bars;
		// older versions use FLAG_FULLSCREEN, which hides the status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.fullimage);
		ImageView fullImageView = findViewById(R.id.full);
		if(getIntent().getExtras()!=null) {
			Bundle extras = getIntent().getExtras();

			Glide.with(FullImage.this)
			 .load(extras.getString("gambar"))
			 .apply(RequestOptions.skipMemoryCacheOf(true))
			 .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
			 .into(fullImageView);
		} else {

			Glide.with(FullImage.this)
			 .load(getIntent().getStringExtra("gambar"))
			 .apply(RequestOptions.skipMemoryCacheOf(true))
			 .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
			 .into(fullImageView);
		}

	}
}
