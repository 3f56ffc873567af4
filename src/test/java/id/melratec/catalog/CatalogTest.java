/*
 * Drives the screens under Robolectric against the server that ShopTest starts, whose JSON files
 * fix the rows, names and prices the assertions expect. Rows are read by binding a position into a
 * fresh view holder, searches by typing into the box and waiting for the filtered rows, and
 * details by tapping a list picture and building the screen from the intent that records. Volley
 * replies, Glide loads and filter results all come through the main looper, so every check that
 * depends on them waits with waitFor instead of asserting at once.
 */
package id.melratec.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Home, the three lists with their search, the details, the full image and the card. */
public class CatalogTest extends ShopTest {

    /**
     * Prefix of the picture URLs that the detail screens put in FullImage's "gambar" extra; the
     * file names after it come from the test data.
     */
    private static final String PICTURE = "http://shop.example/Catalog/gambar/";

    @Test
    public void homeShowsStatusAndEachCardOpensItsList() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("status", "Eceran");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("Eceran", main.getSupportActionBar().getSubtitle());

        ViewPager pager = main.findViewById(R.id.viewPager);
        CardPagerAdapter cards = (CardPagerAdapter) pager.getAdapter();
        assertEquals(3, cards.getCount());
        int[] titles = {R.string.title_hp, R.string.title_accessories, R.string.title_sparepart};
        List<Class<? extends Activity>> lists = Arrays.asList(HP_Activity.class, ACCESSORIES_Activity.class, SPAREPART_Activity.class);
        for (int page = 0; page < 3; page++) {
            // Each page is selected without animation before its card is read and its button
            // tapped; the list class expected at each index follows the order in which
            // MainActivity adds the cards.
            pager.setCurrentItem(page, false);
            CardView card = cards.getCardViewAt(page);
            assertEquals(main.getString(titles[page]), ((TextView) card.findViewById(R.id.titleTextView)).getText().toString());
            card.findViewById(R.id.buttonya).performClick();
            nextStarted(lists.get(page));
        }
    }

    /** The rows that the list's adapter shows now, each as the text of one of its views. */
    private static List<String> shown(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // A null adapter, as before the list's reply arrives, counts as no rows, so a waitFor on
        // this simply keeps polling.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static View row(RecyclerView list, int position) {
        // Builds the row off-screen with view type 0 and binds the position into it, so reading a
        // row needs no layout pass of the RecyclerView.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static RecyclerView search(Activity activity, String text, int textId, String... expected) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ((EditText) activity.findViewById(R.id.cari)).setText(text);
        // Typing fires the activity's text watcher, whose filter publishes on the main looper; the
        // wait ends only when the rows equal expected exactly and in order, so an extra or missing
        // row times out.
        waitFor(() -> shown(list, textId).equals(Arrays.asList(expected)));
        return list;
    }

    /** Opens the list, taps the first row's picture and returns the intent that starts its detail. */
    private Intent openFirst(Class<? extends Activity> listScreen, int imageId, int textId, String first) throws Exception {
        Activity activity = Robolectric.setupActivity(listScreen);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waiting for the first row lets the reply arrive and also checks the list's order before
        // the tap.
        waitFor(() -> shown(list, textId).indexOf(first) == 0);
        row(list, 0).findViewById(imageId).performClick();
        // Under Robolectric the tap only records the started intent, so the caller builds the
        // detail screen from it.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void phoneListSearchesByTipeOrMerekAndTogglesColour() throws Exception {
        HP_Activity activity = Robolectric.setupActivity(HP_Activity.class);
        search(activity, "", R.id.txttipe, "Galaxy A10", "Redmi Note 7", "A5s");
        // "XIAOMI" and "a5" show that the filter ignores case and matches on merek as well as on
        // tipe.
        search(activity, "XIAOMI", R.id.txttipe, "Redmi Note 7");
        search(activity, "a5", R.id.txttipe, "A5s");
        RecyclerView list = search(activity, "", R.id.txttipe, "Galaxy A10", "Redmi Note 7", "A5s");
        View row = row(list, 2);
        // Prices show as "Rp. " followed by the amount with a dot between each group of three
        // digits.
        assertEquals("Rp. 1.450.000", ((TextView) row.findViewById(R.id.txtharga)).getText().toString());
        row.findViewById(R.id.fabwarna).performClick();
        // The colour button answers with a toast, so the latest toast's text is that row's colour
        // name.
        assertEquals("Merah", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accessoryListSearchesByNameOrHp() throws Exception {
        ACCESSORIES_Activity activity = Robolectric.setupActivity(ACCESSORIES_Activity.class);
        search(activity, "", R.id.txtnama_aksesoris, "Soft Case", "Charger");
        search(activity, "case", R.id.txtnama_aksesoris, "Soft Case");
        // "redmi" finds the charger through its hp field, not through its name.
        search(activity, "redmi", R.id.txtnama_aksesoris, "Charger");
        search(activity, "", R.id.txtnama_aksesoris, "Soft Case", "Charger");
    }

    @Test
    public void sparePartListSearchesByNameOrKategori() throws Exception {
        SPAREPART_Activity activity = Robolectric.setupActivity(SPAREPART_Activity.class);
        search(activity, "", R.id.txtnama_sparepart, "LCD Galaxy A10", "Baterai Redmi Note 7");
        // This step reads each row's kategori text instead of its name, so the single expected
        // "LCD" stands for one row.
        search(activity, "lcd", R.id.txtkategori, "LCD");
        // Upper-case "NOTE" still matches, so this search ignores case as the phone list's does.
        search(activity, "NOTE", R.id.txtnama_sparepart, "Baterai Redmi Note 7");
        search(activity, "", R.id.txtnama_sparepart, "LCD Galaxy A10", "Baterai Redmi Note 7");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static long dispatchers() {
        // Counts every live Volley network dispatcher thread in the JVM, including those of
        // earlier screens' queues, so the check below compares with a baseline rather than with
        // zero.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /** Chat opens the WhatsApp link, call the dialer, and the picture FullImage with its URL. */
    private void assertContactsAndPicture(Activity detail, int imageId, String picture) {
        // Each getNextStartedActivity takes the oldest intent not yet taken, so every click is
        // checked right after it is made.
        detail.findViewById(R.id.chat).performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertTrue(chat.getDataString().startsWith("https://api.whatsapp.com/send?phone="));
        detail.findViewById(R.id.call).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        detail.findViewById(imageId).performClick();
        assertEquals(picture, nextStarted(FullImage.class).getStringExtra("gambar"));
    }

    @Test
    public void phoneDetailShowsGrosirOnlyForRegisteredDevice() throws Exception {
        Intent intent = openFirst(HP_Activity.class, R.id.imageView, R.id.txttipe, "Galaxy A10");
        // The device is not registered yet, so once its check returns, the detail hides both the
        // stock block and the wholesale block.
        HP_Detail eceran = Robolectric.buildActivity(HP_Detail.class, intent).setup().get();
        waitFor(() -> eceran.findViewById(R.id.layoutstok).getVisibility() == View.GONE);
        assertEquals(View.GONE, eceran.findViewById(R.id.layoutgrosir).getVisibility());

        // post sends DEVICE, the ANDROID_ID set in ShopTest, so the server now counts this device
        // as registered, and the same intent opens a detail that shows wholesale prices.
        post("login_grosir.php");
        HP_Detail grosir = Robolectric.buildActivity(HP_Detail.class, intent).setup().get();
        waitFor(() -> grosir.findViewById(R.id.layoutgrosir).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, grosir.findViewById(R.id.garis).getVisibility());
        // The intent carries the first phone, so tipe, both prices and the merek subtitle must
        // match that phone's entry in the test data.
        assertEquals("Galaxy A10", text(grosir, R.id.tipe));
        assertEquals("Rp. 1.250.000", text(grosir, R.id.harga));
        assertEquals("Rp. 1.180.000", text(grosir, R.id.hargagrosir));
        assertEquals("Samsung", grosir.getSupportActionBar().getSubtitle());
        assertContactsAndPicture(grosir, R.id.gambar, PICTURE + "a10.jpg");
    }

    @Test
    public void accessoryDetailShowsBothGrosirBlocksOnlyForRegisteredDevice() throws Exception {
        Intent intent = openFirst(ACCESSORIES_Activity.class, R.id.imageView_aksesoris, R.id.txtnama_aksesoris, "Soft Case");
        // Created only: the main looper, which delivers the reply, has not run yet.
        ACCESSORIES_Detail eceran = Robolectric.buildActivity(ACCESSORIES_Detail.class, intent).create().get();
        View block = eceran.findViewById(R.id.layoutgrosirori);
        // Forcing the block visible first means the wait can only pass once the reply handler
        // hides it, not because of the layout's default.
        block.setVisibility(View.VISIBLE);
        waitFor(() -> block.getVisibility() == View.GONE);
        assertEquals(View.GONE, eceran.findViewById(R.id.layoutgrosikw).getVisibility());

        post("login_grosir.php");
        // Baseline taken before this screen's queue starts its threads; after destroy, the count
        // must fall back to it.
        long dispatchers = dispatchers();
        ActivityController<ACCESSORIES_Detail> opened = Robolectric.buildActivity(ACCESSORIES_Detail.class, intent).setup();
        ACCESSORIES_Detail grosir = opened.get();
        waitFor(() -> grosir.findViewById(R.id.layoutgrosikw).getVisibility() == View.VISIBLE);
        for (int id : new int[] {R.id.layoutgrosirori, R.id.garisori, R.id.gariskw}) {
            assertEquals(View.VISIBLE, grosir.findViewById(id).getVisibility());
        }
        // Each variant shows a retail and a wholesale price, and stok2 shows its count followed by
        // " Pcs".
        assertEquals("Rp. 50.000", text(grosir, R.id.harga1));
        assertEquals("Rp. 40.000", text(grosir, R.id.harga1_grosir));
        assertEquals("Rp. 25.000", text(grosir, R.id.harga2));
        assertEquals("Rp. 18.000", text(grosir, R.id.harga2_grosir));
        assertEquals("20 Pcs", text(grosir, R.id.stok2));
        assertContactsAndPicture(grosir, R.id.gambar_aksesoris, PICTURE + "case.jpg");
        // Closing the screen stops the threads of its request queue.
        opened.destroy();
        waitFor(() -> dispatchers() <= dispatchers);

        // With the server stopped, a new detail's request fails, and its error listener shows the
        // toast.
        shop.stop();
        Robolectric.buildActivity(ACCESSORIES_Detail.class, intent).setup();
        waitFor(() -> "Server Bermasalah".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sparePartDetailShowsPricesAndKategori() throws Exception {
        Intent intent = openFirst(SPAREPART_Activity.class, R.id.imageView_sparepart, R.id.txtnama_sparepart, "LCD Galaxy A10");
        // There is no wait here: the title, category and prices are read right after setup, so
        // they must be set while the screen is created.
        SPAREPART_Detail detail = Robolectric.buildActivity(SPAREPART_Detail.class, intent).setup().get();
        assertEquals("LCD Galaxy A10", detail.getSupportActionBar().getTitle());
        assertEquals("LCD", text(detail, R.id.kategori));
        assertEquals("Rp. 450.000", text(detail, R.id.harga1));
        assertEquals("Rp. 250.000", text(detail, R.id.harga2));
        assertContactsAndPicture(detail, R.id.gambar_sparepart, PICTURE + "lcd.jpg");
    }

    @Test
    public void fullImageShowsThePictureGiven() throws Exception {
        // A local file path is passed as the picture; the image loader takes it like a URL, and
        // decoding it yields a BitmapDrawable once the main looper has run.
        String picture = new File("src/main/res/drawable/ic_image_black_24dp.png").getAbsolutePath();
        Intent intent = new Intent(app, FullImage.class).putExtra("gambar", picture);
        FullImage full = Robolectric.buildActivity(FullImage.class, intent).setup().get();
        ImageView image = full.findViewById(R.id.full);
        waitFor(() -> image.getDrawable() != null);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void cardFragmentRaisesItsMaximumElevation() {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        CardFragment fragment = new CardFragment();
        // commitNow attaches the fragment at once, so its view and card already exist on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        CardView card = fragment.getCardView();
        assertNotNull(card);
        assertTrue(card.getCardElevation() > 0);
        // The maximum elevation must be eight times the elevation, within 0.01 for float rounding:
        // 2.0 gives 16.0.
        assertEquals(8 * card.getCardElevation(), card.getMaxCardElevation(), 0.01f);
    }
}
