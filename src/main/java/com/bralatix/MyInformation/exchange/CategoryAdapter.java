/*
 * List adapter for the exchange category screen. Position 0 always shows a fixed goods header from
 * a string resource, and every other position shows the getContent() text of the ExchangeInfo at
 * that index. Two view types, each with its own holder class, let the ListView recycle a row only
 * into a row of the same layout. The header takes index 0 of the same list, so that entry is
 * counted and fetched but its content is not shown.
 */
package com.bralatix.MyInformation.exchange;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralatix.ble.R;

import java.util.ArrayList;

/**
 * Category adapter.
 */
public final class CategoryAdapter extends BaseAdapter {
    /** Context activity. */
    private Activity context;
    
    /** Category items data. */
    private ArrayList<ExchangeInfo> items;
    
    /**
     * Constructor.
     * 
     * @param context
     *            : Context activity
     * 
     * @param items
     *            : Category items data
     */
    public CategoryAdapter(Activity context, ArrayList<ExchangeInfo> items) {
        // The caller's list is kept by reference, so changes the caller makes appear on the next
        // redraw.
        this.context = context;
        this.items = items;
    }
    
    /**
     * Goods holder.
     * 
     * <P>
     * View holder pattern for goods view.
     * </P>
     */
    final class GoodsHolder {
        /** Label view. */
        TextView label;
    }
    
    /**
     * Category holder.
     * 
     * <P>
     * View holder pattern for category view.
     * </P>
     */
    final class CategoryHolder {
        /** Label view. */
        TextView label;
    }
    
    @Override
    public final int getCount() {
        // The count includes the header row at index 0.
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }
    
    /**
     * Set items.
     * 
     * @param items : Category items data
     */
    public final void setItems(ArrayList<ExchangeInfo> items) {
        // Only the reference is replaced; the caller has to trigger the list refresh itself.
        this.items = items;
    }
    
    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart; the click listeners in this
        // package work from positions instead.
        return 0;
    }
    
    @Override
    public final int getItemViewType(int position) {
        // Only position 0 uses the header layout; with 5 items, positions 1 to 4 are type 1.
        if (0 == position) {
            return 0;
        }
        
        return 1;
    }
    
    @Override
    public final int getViewTypeCount() {
        // This must equal the number of distinct values returned by getItemViewType (0 and 1), so
        // the ListView keeps a separate recycle pool for each type.
        return 2;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ExchangeInfo eInfo = (ExchangeInfo) getItem(position);
        int type = getItemViewType(position);
        GoodsHolder holderGoods = null;
        CategoryHolder holderCategory = null;
        
        // A new row is inflated and gets its holder as its tag; a recycled row comes from the same
        // type's pool, so its tag is the matching holder class.
        if (convertView == null) {
            switch (type) {
            case 0:
                view = View.inflate(this.context, R.layout.item_good_classify_sp, null);
                
                holderGoods = new GoodsHolder();
                holderGoods.label = (TextView) view.findViewById(R.id.type);
                view.setTag(holderGoods);
                break;
            case 1:
                view = View.inflate(this.context, R.layout.item_good_classify, null);
                
                holderCategory = new CategoryHolder();
                holderCategory.label = (TextView) view.findViewById(R.id.type);
                view.setTag(holderCategory);
                break;
            default:
                break;
            }
        } else {
            view = convertView;
            
            switch (type) {
            case 0:
                holderGoods = (GoodsHolder) view.getTag();
                break;
            case 1:
                holderCategory = (CategoryHolder) view.getTag();
                break;
            default:
                break;
            }
        }
        
        switch (type) {
        case 0:
            // The header text comes only from the resource and ignores the item data.
            holderGoods.label.setText(this.context.getString(R.string.src_goods));
            break;
        case 1:
            holderCategory.label.setText(eInfo.getContent());
            break;
        default:
            break;
        }
        
        return view;
    }
}
