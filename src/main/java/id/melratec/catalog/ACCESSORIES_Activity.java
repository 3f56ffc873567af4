/*
 * Supplies the accessory list with its endpoint, a parser that maps each JSON object's fields in
 * order onto ACCESSORIES's constructor, and AksesorisAdapter; CatalogListActivity does the
 * loading, the parsing loop and the search.
 */
package id.melratec.catalog;

import android.support.v7.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ACCESSORIES_Activity extends CatalogListActivity<ACCESSORIES> {

    private static final String URL_PRODUCTS = "http://shop.example/Catalog/aksesoris.php";

    @Override
    protected String getUrl() {
        return URL_PRODUCTS;
    }

    @Override
    protected ACCESSORIES fromJson(JSONObject product) throws JSONException {
        // Each get call throws JSONException when its key is missing or, for getInt and getDouble,
        // when the value can't be read as a number; the base class then stops parsing and shows
        // only the items before this object.
        return new ACCESSORIES(
                product.getInt("id"),
                product.getString("nama_aksesoris"),
                product.getString("jenis1"),
                product.getString("deskripsi1"),
                product.getDouble("harga1"),
                product.getDouble("harga1_grosir"),
                product.getInt("stok1"),
                product.getString("jenis2"),
                product.getString("deskripsi2"),
                product.getDouble("harga2"),
                product.getDouble("harga2_grosir"),
                product.getInt("stok2"),
                product.getString("hp"),
                product.getString("image"));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<ACCESSORIES> productList) {
        return new AksesorisAdapter(this, productList);
    }
}
