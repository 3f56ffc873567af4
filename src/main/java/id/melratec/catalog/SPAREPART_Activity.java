/*
 * Supplies the spare-part list: its endpoint, a parser that maps one JSON object onto SPAREPART's
 * constructor, and SparepartAdapter.
 */
package id.melratec.catalog;

import android.support.v7.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class SPAREPART_Activity extends CatalogListActivity<SPAREPART> {

    private static final String URL_PRODUCTS = "http://shop.example/Catalog/sparepart.php";

    @Override
    protected String getUrl() {
        return URL_PRODUCTS;
    }

    @Override
    protected SPAREPART fromJson(JSONObject product) throws JSONException {
        // Spare parts have one price per variant, no wholesale prices and no "hp" field, but add
        // "kategori"; as in the other lists, a missing key or an unreadable number throws
        // JSONException and ends the list at this object.
        return new SPAREPART(
                product.getInt("id"),
                product.getString("nama_sparepart"),
                product.getString("jenis1"),
                product.getString("deskripsi1"),
                product.getDouble("harga1"),
                product.getInt("stok1"),
                product.getString("jenis2"),
                product.getString("deskripsi2"),
                product.getDouble("harga2"),
                product.getInt("stok2"),
                product.getString("image"),
                product.getString("kategori"));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<SPAREPART> productList) {
        return new SparepartAdapter(this, productList);
    }
}
