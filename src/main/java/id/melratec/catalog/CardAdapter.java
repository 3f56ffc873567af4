package id.melratec.catalog;

import android.support.v7.widget.CardView;

/*
The purpose of this interface is to abstract the implementation of the CardPagerAdapter
 */
public interface CardAdapter {

	/**
	 * Multiplier from a card's base elevation to its maximum card elevation.
	 */
	public static final int MAX_ELEVATION_FACTOR = 8;
    
    public float getBaseElevation();

    public CardView getCardViewAt(int position);

    public int getCount();
}
