/*
 * Keeps no state beyond the pager and its adapter; once the adapter is set on the pager, every
 * move from a card to a list screen happens inside CardPagerAdapter.
 */
package id.melratec.catalog;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Home screen: one card a catalogue part. The "status" extra ("Grosir" or "Eceran") that Splash
 * and Login put is shown as the action bar's subtitle.
 */
public class MainActivity extends AppCompatActivity {

    private ViewPager mViewPager;
    private CardPagerAdapter mCardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Without a "status" extra, getStringExtra gives null and no subtitle is shown.
        getSupportActionBar().setSubtitle(getIntent().getStringExtra("status"));

        mViewPager = findViewById(R.id.viewPager);

        // The order matters: CardPagerAdapter opens the list screen by page.
        mCardAdapter = new CardPagerAdapter();
        mCardAdapter.addCardItem(new CardItem(R.string.title_hp, R.string.text_hp));
        mCardAdapter.addCardItem(new CardItem(R.string.title_accessories, R.string.text_accessories));
        mCardAdapter.addCardItem(new CardItem(R.string.title_sparepart, R.string.text_sparepart));

        // The cards are all added before setAdapter, so the pager's first count already includes
        // all three.
        mViewPager.setAdapter(mCardAdapter);
    }
}
