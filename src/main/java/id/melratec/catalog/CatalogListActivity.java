/*
 * Shared base of the three list screens: onCreate wires the layout and the search box, then starts
 * one GET whose reply is parsed item by item through the subclass's fromJson and handed to
 * createAdapter. The adapter field stays null until that reply arrives, so the text watcher can
 * only filter once the list exists, and the request queue made in loadProducts is stopped in
 * onDestroy.
 */
package id.melratec.catalog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A list screen of the catalogue: loads the JSON array at getUrl() from the shop server, turns
 * each object into an item, shows them through the adapter that createAdapter() makes, and
 * sends the search box's text to that adapter's filter.
 */
public abstract class CatalogListActivity<T> extends AppCompatActivity {

    RecyclerView recyclerView;
    EditText cari;
    /**
     * Holds the same object as the RecyclerView's adapter, seen as Filterable; createAdapter must
     * return an adapter that implements Filterable, or the cast in the reply handler throws
     * ClassCastException.
     */
    Filterable adapter;
    RequestQueue requestQueue;

    protected abstract String getUrl();

    protected abstract T fromJson(JSONObject o) throws JSONException;

    protected abstract RecyclerView.Adapter createAdapter(List<T> productList);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cari = findViewById(R.id.cari);
        cari.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The null check covers typing before the reply has built the adapter; after that,
                // each change filters by the box's whole current text.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        loadProducts();
    }

    private void loadProducts() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, getUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        List<T> productList = new ArrayList<>();
                        // The catch sits outside the loop, so the first object that fromJson
                        // rejects ends the loop but the items read before it are still shown; a
                        // reply that is not a JSON array gives an empty list.
                        try {
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                productList.add(fromJson(array.getJSONObject(i)));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RecyclerView.Adapter listAdapter = createAdapter(productList);
                        adapter = (Filterable) listAdapter;
                        recyclerView.setAdapter(listAdapter);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure, such as no connection or a status outside 2xx, only
                        // shows this toast, and the list is left without an adapter.
                        Toast.makeText(CatalogListActivity.this, "Server Bermasalah", Toast.LENGTH_LONG).show();
                    }
                });

        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue ends its dispatcher threads; requestQueue is set by this point
        // because onCreate calls loadProducts.
        requestQueue.stop();
        super.onDestroy();
    }
}
