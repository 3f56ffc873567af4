/*
 * Feeds a RecyclerView with ACCESSORIES rows and lets a text search narrow the list. mProductList
 * is the list currently shown and origProductList is the full list given to the constructor; both
 * start as the same reference. ProductFilter builds a new matching list from origProductList off
 * the main thread, and publishResults swaps it into mProductList before the view rebinds. Tapping
 * a row's image packs that item's values into a Bundle and starts ACCESSORIES_Detail.
 */
package id.melratec.catalog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class AksesorisAdapter extends RecyclerView.Adapter<AksesorisAdapter.ProductViewHolder>  implements Filterable {
 
    private Context mCtx;
    /**
     * Reassigned by publishResults to each filter result, so getItemCount and onBindViewHolder
     * read the filtered list.
     */
    private List<ACCESSORIES> mProductList;
	/**
	 * Never reassigned after construction; every filter pass searches this list, so a second query
	 * still starts from all items.
	 */
	private List<ACCESSORIES> origProductList;
	private Filter productFilter;
 
    public AksesorisAdapter(Context mCtx, List<ACCESSORIES> mProductList) {
        this.mCtx = mCtx;
        this.mProductList = mProductList;
        this.origProductList = mProductList;
    }
	
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.accessories_list, null);
        return new ProductViewHolder(view);
    }
    
	@Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // product is final because the click listener below captures it to build this row's
        // extras.
        final ACCESSORIES product = mProductList.get(position);
        
		Glide.with(mCtx)
         .load(product.getImage())
		 .apply(RequestOptions.placeholderOf(R.drawable.ic_image_black_24dp))
		 .apply(RequestOptions.skipMemoryCacheOf(true))
		 .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
         .into(holder.imageView);
        holder.teksnama_aksesoris.setText(product.getNama_aksesoris());
		holder.tekshp.setText(product.getHP());
		
        holder.teksjenis1.setText(product.getJenis1());
        // Prices and stock go through String.valueOf, so a price shows as raw double text:
        // 150000.0 appears as "150000.0" with no grouping.
        holder.teksdeskripsi1.setText(String.valueOf(product.getDeskripsi1()));
        holder.teksharga1.setText(String.valueOf(product.getharga1()));
        holder.teksharga1_grosir.setText(String.valueOf(product.getHarga1_grosir()));
        holder.teksstok1.setText(String.valueOf(product.getStok1()));
        
		holder.teksjenis2.setText(product.getJenis2());
        holder.teksdeskripsi2.setText(String.valueOf(product.getDeskripsi2()));
        holder.teksharga2.setText(String.valueOf(product.getharga2()));
        holder.teksharga2_grosir.setText(String.valueOf(product.getHarga2_grosir()));
        holder.teksstok2.setText(String.valueOf(product.getStok2()));
		
		// Each rebind of a recycled holder replaces its listener, so a tap opens the item now
		// bound at this position.
		holder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
                    public void onClick(View v) {
						Intent i = new Intent(mCtx, ACCESSORIES_Detail.class);
						Bundle b = new Bundle();
						// Key names and the string form of each number must match what
						// ACCESSORIES_Detail reads; it parses harga1, harga2 and both harga_grosir
						// values back with Double.parseDouble.
						b.putString("nama_aksesoris",product.getNama_aksesoris());
						b.putString("hp",product.getHP());
						
						b.putString("jenis1",product.getJenis1());
						b.putString("deskripsi1",product.getDeskripsi1());
						b.putString("harga1",String.valueOf(product.getharga1()));
						b.putString("harga1_grosir",String.valueOf(product.getHarga1_grosir()));
						b.putString("stok1",String.valueOf(product.getStok1()));
						
						b.putString("jenis2",product.getJenis2());
						b.putString("deskripsi2",product.getDeskripsi2());
						b.putString("harga2",String.valueOf(product.getharga2()));
						b.putString("harga2_grosir",String.valueOf(product.getHarga2_grosir()));
						b.putString("stok2",String.valueOf(product.getStok2()));
						
						b.putString("image",product.getImage());
						i.putExtras(b);
						mCtx.startActivity(i);
                    }
            });
    }
 
    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    @Override
    public Filter getFilter() {
        // Created on first request and then reused; the lists it works on live in the adapter
        // fields, not in the filter.
        if (productFilter == null){
            productFilter = new ProductFilter();
        }

        return productFilter;
    }
    
    class ProductViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        ImageView imageView;
        TextView teksnama_aksesoris, tekshp, teksjenis1, teksdeskripsi1, teksharga1, teksharga1_grosir, teksstok1, teksjenis2, teksdeskripsi2, teksharga2, teksharga2_grosir, teksstok2 ;
 
        public ProductViewHolder(View itemView) {
            super(itemView);
            
            teksnama_aksesoris = itemView.findViewById(R.id.txtnama_aksesoris);
			tekshp = itemView.findViewById(R.id.txthp);
			
            teksjenis1 = itemView.findViewById(R.id.txtjenis1);
            teksdeskripsi1 = itemView.findViewById(R.id.txtdeskripsi1);
            teksharga1 = itemView.findViewById(R.id.txtharga1);
            teksharga1_grosir = itemView.findViewById(R.id.txtharga1_grosir);
            teksstok1 = itemView.findViewById(R.id.txtstok1);
            
			teksjenis2 = itemView.findViewById(R.id.txtjenis2);
            teksdeskripsi2 = itemView.findViewById(R.id.txtdeskripsi2);
            teksharga2 = itemView.findViewById(R.id.txtharga2);
            teksharga2_grosir = itemView.findViewById(R.id.txtharga2_grosir);
            teksstok2 = itemView.findViewById(R.id.txtstok2);
			
            imageView = itemView.findViewById(R.id.imageView_aksesoris);
			
        }
    }
    
	/**
	 * Filter runs performFiltering on a worker thread and publishResults on the main thread, so
	 * only publishResults touches mProductList.
	 */
	private class ProductFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults oReturn = new FilterResults();
            
				// A null or empty query restores the full list instead of testing each item.
				if(constraint != null && constraint.length() != 0) {
					final List<ACCESSORIES> list = origProductList;
					int count = list.size();
					final List<ACCESSORIES> nlist = new ArrayList<ACCESSORIES>();
					ACCESSORIES product;
				
					for (int i = 0; i < count; i++) {
						product = list.get(i);
						// Case-insensitive substring match on the name or the hp string: the query
						// "Case" keeps an item named "Soft case". Both getters must return
						// non-null, or toLowerCase throws.
						if(product.getNama_aksesoris().toLowerCase().contains(constraint.toString().toLowerCase()) ||
						   product.getHP().toLowerCase().contains(constraint.toString().toLowerCase())) {
							nlist.add(product);
						} 
					}
					oReturn.values = nlist;
					oReturn.count = nlist.size();
				} else {
					oReturn.values = origProductList;
					oReturn.count = origProductList.size();
				}
				return oReturn;
			}
        

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // values is always a List<ACCESSORIES> set by performFiltering; notifyDataSetChanged
            // makes the RecyclerView rebind every visible row against the new list.
            mProductList = (List<ACCESSORIES>) results.values;
            notifyDataSetChanged();
        }

    }
}
