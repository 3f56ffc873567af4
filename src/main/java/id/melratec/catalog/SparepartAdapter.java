/*
 * Binds a list of SPAREPART items to RecyclerView rows and lets a text query narrow that list. The
 * constructor keeps two references, the list currently shown and the full list. onBindViewHolder
 * and getItemCount read the shown list. ProductFilter always searches the full list, and
 * publishResults swaps the shown list for the matches and redraws every row. Tapping a row's image
 * copies all of that item's fields into a Bundle under fixed string keys and starts
 * SPAREPART_Detail.
 */
package id.melratec.catalog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SparepartAdapter extends RecyclerView.Adapter<SparepartAdapter.ProductViewHolder> implements Filterable {

    private Context mCtx;
    /**
     * The list the rows are drawn from. publishResults replaces it with either a new list of
     * matches or origProductList itself.
     */
    private List<SPAREPART> mProductList;
    /**
     * Created lazily by getFilter and then reused, so every filter call goes through one Filter
     * instance.
     */
    private Filter productFilter;
    /**
     * The full list. Both fields start as the same list object, and the filter only reads it or
     * hands it back as the result for an empty query.
     */
    private List<SPAREPART> origProductList;


    public SparepartAdapter(Context mCtx, List<SPAREPART> mProductList) {
        this.mCtx = mCtx;
        this.mProductList = mProductList;
        this.origProductList = mProductList;
    }

    @NonNull
    @Override
    public SparepartAdapter.ProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

         LayoutInflater inflater = LayoutInflater.from(mCtx);
         View view = inflater.inflate(R.layout.sparepart_list,null);
         return new SparepartAdapter.ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SparepartAdapter.ProductViewHolder holder, int i) {
        final SPAREPART product = mProductList.get(i);
        // Each bind starts a fresh Glide load into the recycled ImageView, which shows the
        // placeholder until the image arrives. Memory and disk caching are both turned off, so
        // every bind fetches the image again.
        Glide.with(mCtx)
                .load(product.getImage())
                .apply(RequestOptions.placeholderOf(R.drawable.ic_image_black_24dp))
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(holder.imageView);
        holder.teksnama_sparepart.setText(product.getNama_sparepart());
        holder.teksjenis1.setText(product.getJenis1());
        // String.valueOf lets number or object values be shown as text; a null object becomes the
        // text "null".
        holder.teksdeskripsi1.setText(String.valueOf(product.getDeskripsi1()));
        holder.teksharga1.setText(String.valueOf(product.getharga1()));
        holder.teksstok1.setText(String.valueOf(product.getStok1()));
        holder.teksjenis2.setText(product.getJenis2());
        holder.teksdeskripsi2.setText(String.valueOf(product.getDeskripsi2()));
        holder.teksharga2.setText(String.valueOf(product.getharga2()));
        holder.teksstok2.setText(String.valueOf(product.getStok2()));
        holder.tekskategori.setText(String.valueOf(product.getKategori()));

        // Only the image is clickable, not the whole row. The listener captures this bind's
        // product, so when a recycled holder is rebound its listener is replaced with one for the
        // new item.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mCtx, SPAREPART_Detail.class);

                Bundle b = new Bundle();
                b.putString("nama_sparepart",product.getNama_sparepart());
                b.putString("jenis1",product.getJenis1());
                b.putString("deskripsi1",product.getDeskripsi1());
                // Prices and stock are put in as strings, so they must be read back with getString
                // under these same keys.
                b.putString("harga1",String.valueOf(product.getharga1()));
                b.putString("stok1",String.valueOf(product.getStok1()));
                b.putString("jenis2",product.getJenis2());
                b.putString("deskripsi2",product.getDeskripsi2());
                b.putString("harga2",String.valueOf(product.getharga2()));
                b.putString("stok2",String.valueOf(product.getStok2()));
                b.putString("image",product.getImage());
                b.putString("kategori", product.getKategori());
                i.putExtras(b);

                mCtx.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so after filtering it reports only the matches.
        return mProductList.size();
    }

    @Override
    public Filter getFilter() {
        if (productFilter ==null)
        {
            productFilter = new ProductFilter();
        }

        return productFilter;
    }
    /**
     * Looks up the row's views once per holder, so binding does not repeat findViewById.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView teksnama_sparepart, teksjenis1, teksdeskripsi1,teksharga1,teksstok1,
        teksjenis2,teksdeskripsi2,teksharga2,teksstok2,tekskategori;
        ImageView imageView;

        LinearLayout linearLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);

            teksnama_sparepart = itemView.findViewById(R.id.txtnama_sparepart);
            teksjenis1 = itemView.findViewById(R.id.txtjenis1);
            teksdeskripsi1 = itemView.findViewById(R.id.txtdeskripsi1);
            teksharga1 = itemView.findViewById(R.id.txtharga1);
            teksstok1 = itemView.findViewById(R.id.txtstok1);
            teksjenis2 = itemView.findViewById(R.id.txtjenis2);
            teksdeskripsi2 = itemView.findViewById(R.id.txtdeskripsi2);
            teksharga2 = itemView.findViewById(R.id.txtharga2);
            teksstok2 = itemView.findViewById(R.id.txtstok2);
            imageView = itemView.findViewById(R.id.imageView_sparepart);
            tekskategori = itemView.findViewById(R.id.txtkategori);
        }
    }

    private class ProductFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<SPAREPART> filterList = origProductList;

            // A null or empty query returns the full list as is, instead of testing each item.
            if(constraint !=null && constraint.length()!=0)
            {
                List<SPAREPART> tmpList = new ArrayList<>();
                int count = filterList.size();
                for(int i=0;i<count;i++)
                {
                    SPAREPART listModel = filterList.get(i);
                    if(listModel.getNama_sparepart().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                            listModel.getKategori().toLowerCase().contains(constraint.toString().toLowerCase()))
                    {
                        tmpList.add(listModel);
                    }
                }

                results.values = tmpList;
                results.count = tmpList.size();
            }
            else
            {
                results.values = origProductList;
                results.count = origProductList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // The cast matches the list types stored in performFiltering. notifyDataSetChanged
            // redraws all rows because there is no per-item change information.
            mProductList = (List<SPAREPART>) results.values;
            notifyDataSetChanged();
        }
    }
}
