/*
 * Shows a list of HP items in a RecyclerView and binds each item's brand, type, color, memory,
 * description, prices, stock and a color-tinted button into an hp_list row. Two list references
 * are kept: origProductList is the full list from the constructor, and mProductList is the list
 * that is displayed and counted. ProductFilter reads the full list, and publishResults puts the
 * list of matches in place before refreshing the rows. Tapping an item's image opens HP_Detail
 * with the item's fields as string extras, and tapping the color button shows the color name in a
 * toast.
 */
package id.melratec.catalog;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HPAdapter extends RecyclerView.Adapter<HPAdapter.ProductViewHolder> implements Filterable {

    /**
     * Formats prices with grouping and no decimals, rounding half-even. The bind code then turns
     * the commas into dots, so with comma grouping 1500000 shows as Rp. 1.500.000.
     */
    DecimalFormat digit = new DecimalFormat("#,##0");
    private Context mCtx;
    private List<HP> mProductList;
    private List<HP> origProductList;
    private Filter productFilter;

    //getting the context and product list with constructor

    public HPAdapter(Context mCtx, List<HP> mProductList) {
        this.mCtx = mCtx;
        this.mProductList = mProductList;
        // Both fields start as the same list. Filtering never edits either list; it only points
        // mProductList at another list, so origProductList keeps every item for later searches.
        this.origProductList = mProductList;
    }


    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating and returning our view holder
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.hp_list, null);
        return new ProductViewHolder(view);
    }

    /**
     * Reads the item from mProductList, so after filtering the position indexes the list of
     * matches rather than the full list. The image is loaded with no memory or disk caching, so
     * every bind fetches it again and the placeholder is drawn while it loads.
     */
    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {
        //getting the product of the specified position
        final HP product = mProductList.get(position);

        //binding the data with the viewholder views

        Glide.with(mCtx)
                .load(product.getImage())
                .apply(RequestOptions.placeholderOf(R.drawable.ic_image_black_24dp))
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(holder.imageView);

        holder.teksmerek.setText(product.getMerek());
        holder.tekstipe.setText(product.getTipe());
        holder.tekswarna.setText(String.valueOf(product.getWarna()));
        holder.teksmemori.setText(String.valueOf(product.getMemori()));
        holder.teksdeskripsi.setText(String.valueOf(product.getDeskripsi()));
        // Example: a price of 2499000 formats as 2,499,000 and is shown as Rp. 2.499.000. The
        // wholesale price on the next line goes through the same steps.
        holder.teksharga.setText("Rp. " + digit.format(product.getHarga()).replace(",", "."));
        holder.tekshargagrosir.setText("Rp. " + digit.format(product.getHarga_Grosir()).replace(",", "."));
        holder.teksstok.setText(String.valueOf(product.getStok()));
        // The button tint comes from the item's color code through Color.parseColor. That accepts
        // forms such as #RRGGBB and throws IllegalArgumentException for text it can't parse, so
        // each item's code must be in such a form.
        holder.fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(product.getKodewarna())));
        holder.fab.setImageResource(R.drawable.ic_color_lens_black_24dp);


        // The listener captures the product bound to this row, so a recycled holder gets a fresh
        // listener with its new item on each bind.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mCtx, HP_Detail.class);
                Bundle nBundle = new Bundle();
                nBundle.putString("merek", product.getMerek());
                nBundle.putString("tipe", product.getTipe());
                nBundle.putString("warna", product.getWarna());
                nBundle.putString("memori", product.getMemori());
                nBundle.putString("deskripsi", product.getDeskripsi());
                // Prices and stock are sent as strings. HP_Detail parses both price keys back with
                // Double.parseDouble, so these values must stay numeric text.
                nBundle.putString("harga", String.valueOf(product.getHarga()));
                nBundle.putString("harga_grosir", String.valueOf(product.getHarga_Grosir()));
                nBundle.putString("stok", String.valueOf(product.getStok()));
                nBundle.putString("image", product.getImage());


                i.putExtras(nBundle);
                mCtx.startActivity(i);
            }
        });


        holder.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the color name (warna), not the color code used for the tint.
                Toast.makeText(mCtx, product.getWarna(), Toast.LENGTH_LONG).show();
            }
        });


    }


    @Override
    public int getItemCount() {
        // Counts the displayed list, so while a filter is applied the count drops to the number of
        // matches.
        return mProductList.size();
    }


    /**
     * Creates one ProductFilter the first time it is asked for and returns that same instance on
     * every later call.
     */
    @Override
    public Filter getFilter() {
        //instantiating the filter if not already instantiated
        if (productFilter == null) {
            productFilter = new ProductFilter();
        }
        return productFilter;
    }

    /**
     * Looks up the row's views once, when the row is inflated; onBindViewHolder then fills them
     * for whichever item the row shows.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        //widgets
        TextView teksmerek, tekstipe, tekswarna, teksmemori, teksdeskripsi, teksharga, tekshargagrosir, teksstok;
        LinearLayout linearLayout;
        ImageView imageView;
        FloatingActionButton fab;

        public ProductViewHolder(View itemView) {
            super(itemView);

            teksmerek = itemView.findViewById(R.id.txtmerek);
            tekstipe = itemView.findViewById(R.id.txttipe);
            tekswarna = itemView.findViewById(R.id.txtwarna);
            teksmemori = itemView.findViewById(R.id.txtmemori);
            teksdeskripsi = itemView.findViewById(R.id.txtdeskripsi);
            teksharga = itemView.findViewById(R.id.txtharga);
            tekshargagrosir = itemView.findViewById(R.id.txthargagrosir);
            teksstok = itemView.findViewById(R.id.txtstok);
            imageView = itemView.findViewById(R.id.imageView);
            fab = itemView.findViewById(R.id.fabwarna);


        }


    }

    //our custom filter class
    private class ProductFilter extends Filter {
        /**
         * Runs on Filter's worker thread and reads origProductList, so matching always starts from
         * the full list, whatever is shown now. The empty-query branch returns the full list
         * itself, not a copy.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            //we use the list to filter
            //and add the filtered results to a filter list
            List<HP> list = origProductList;
            //if the search string is null or empty
            //we are copying all the elements of the main list to the filtered list
            if (constraint == null || constraint.length() == 0) {
                results.values = origProductList;
                results.count = origProductList.size();
            } else {
                //we are running a loop through all the elements
                //of the main list to filter the list
                List<HP> nlist = new ArrayList<>();

                int count = list.size();
                // Matching is a case-insensitive substring test on type or brand. The query "gal"
                // keeps an item whose type is "Galaxy A10" but drops one that mentions it only in
                // the description.
                for (int i = 0; i < count; i++) {
                    HP product = list.get(i);
                    //checking if the entered string matched with any item of our recycler view
                    if (product.getTipe().toLowerCase().contains(constraint.toString().toLowerCase()) || product.getMerek().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        //if the item is matched we are
                        //adding it to the filtered list
                        nlist.add(product);
                    }
                }
                //finally we are setting the filtered values and size/count to the results
                results.values = nlist;
                // An item that matches both type and brand is added only once, because each item
                // gets a single OR check.
                results.count = nlist.size();
            }
            return results;
        }

        /**
         * Runs on the UI thread, replaces the displayed list and redraws every row. The count in
         * results isn't used here; getItemCount takes the size from the list itself.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //finally we are setting the list to the updated filtered list
            mProductList = (List<HP>) results.values;
            //calling notifyDataSetChanged() to notify the changes in recycler view
            notifyDataSetChanged();
        }
    }

}
