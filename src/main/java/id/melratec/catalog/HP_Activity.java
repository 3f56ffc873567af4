/*
 * Supplies the phone list: its endpoint, a parser that maps one JSON object onto HP's constructor,
 * and HPAdapter to show the items.
 */
package id.melratec.catalog;

import android.support.v7.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class HP_Activity extends CatalogListActivity<HP> {

    private static final String URL_PRODUCTS = "http://shop.example/Catalog/hp.php";

    @Override
    protected String getUrl() {
        return URL_PRODUCTS;
    }

    @Override
    protected HP fromJson(JSONObject product) throws JSONException {
        // Here "id" is read with getString, which also accepts a JSON number, unlike the int ids
        // of the other two lists; a missing key throws JSONException and cuts the list short at
        // this object.
        return new HP(
                product.getString("id"),
                product.getString("merek"),
                product.getString("tipe"),
                product.getString("warna"),
                product.getString("kodewarna"),
                product.getString("memori"),
                product.getString("deskripsi"),
                product.getDouble("harga"),
                product.getDouble("harga_grosir"),
                product.getInt("stok"),
                product.getString("image"));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<HP> productList) {
        return new HPAdapter(this, productList);
    }
}
