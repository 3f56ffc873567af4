package id.melratec.catalog;

/**
 * A simple data class containing two string resource ids to populate each card item with some content.
 */
public class CardItem {

	private int mTitleResource;
	private int mTextResource;

	/**
	 * Both arguments are string resource ids, not text. bind() passes them straight to
	 * TextView.setText.
	 */
	public CardItem(int title, int text) {
		mTitleResource = title;
		mTextResource = text;
	}

	public int getText() {
		return mTextResource;
	}

	public int getTitle() {
		return mTitleResource;
	}
}
