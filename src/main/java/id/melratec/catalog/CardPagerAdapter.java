/*
 * Pages a list of CardItem entries in a ViewPager; each page shows a title and a text resource and
 * has a button that opens a catalog screen. mViews runs parallel to mData, holding the CardView of
 * each page that is currently instantiated and null otherwise.
 */
package id.melratec.catalog;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private List<CardView> mViews;
    private List<CardItem> mData;
    private float mBaseElevation;
	private String status;

    public CardPagerAdapter() {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
		
    }

    public void addCardItem(CardItem item) {
        // A null slot keeps mViews the same length as mData until that page is instantiated.
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter, container, false);
				container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = view.findViewById(R.id.cardView);

		Button tombol = view.findViewById(R.id.buttonya);
		tombol.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					// Position 0 opens HP_Activity, 1 opens ACCESSORIES_Activity, and every other
					// position opens SPAREPART_Activity.
					if(position == 0){
						Intent i =new Intent(v.getContext(), HP_Activity.class);
						v.getContext().startActivity(i);
					}else if(position == 1){
						Intent i =new Intent(v.getContext(), ACCESSORIES_Activity.class);
						v.getContext().startActivity(i);
					}else{
						Intent i =new Intent(v.getContext(), SPAREPART_Activity.class);
						v.getContext().startActivity(i);
					}
				}
			});
        // The first instantiated card sets the base elevation for all pages; a card elevation of 2
        // gives every card a maximum of 16.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        cardView.setMaxCardElevation(mBaseElevation * CardAdapter.MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot makes getCardViewAt return null for pages outside the range the
        // ViewPager keeps.
        mViews.set(position, null);
    }

    private void bind(CardItem item, View view) {
        TextView titleTextView = view.findViewById(R.id.titleTextView);
        TextView contentTextView = view.findViewById(R.id.contentTextView);
        titleTextView.setText(item.getTitle());
        contentTextView.setText(item.getText());
    }

}
