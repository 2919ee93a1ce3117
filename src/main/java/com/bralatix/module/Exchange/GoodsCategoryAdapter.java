/*
 * Shows one RecyclerView row per goods category, each with the category name, up to three goods
 * slots and a more link. setCategories swaps the list and redraws. onBindViewHolder hides all
 * three slots, then fills one slot per goods in list order, loading the cover with Picasso and
 * marking the button as exchangeable or sold out by stock. Slot clicks open ExchangeDetailActivity
 * through per-slot listeners, and the more link opens ExchangeListActivity; those listeners reach
 * context and categories through this adapter's package-private fields.
 */
package com.bralatix.module.Exchange;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bralatix.JavaBean.Exchange.Goods;
import com.bralatix.JavaBean.Exchange.GoodsCategory;
import com.bralatix.ble.R;

import java.util.ArrayList;

public final class GoodsCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-private so the click listeners can start activities from it.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Null until setCategories is called, and getItemCount treats null as zero rows;
     * CategoryMoreClickListener also reads it when clicked.
     */
    ArrayList<GoodsCategory> categories;

    public GoodsCategoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list is stored by reference, so later changes to it show only after another
     * notifyDataSetChanged.
     */
    public void setCategories(ArrayList<GoodsCategory> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View categoryView = inflater.inflate(R.layout.recyclerview_item_exchange, parent, false);
        return new GoodsViewHolder(categoryView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        GoodsCategory category = categories.get(position);
        viewHolder.categoryName.setText(category.getCategoryName());

        // All three slots start hidden because a recycled holder may still show an earlier row.
        // For example, a category with one goods may reuse a holder that showed three, and slots
        // two and three must not stay visible.
        viewHolder.goods1Layout.setVisibility(View.INVISIBLE);
        viewHolder.goods2Layout.setVisibility(View.INVISIBLE);
        viewHolder.goods3Layout.setVisibility(View.INVISIBLE);

        ArrayList<Goods> goodsList = category.getExchangeItemInfo();
        if (goodsList != null) {
            // Goods past the third match no case and are not shown; a null or empty list leaves
            // every slot hidden.
            for (int i=0; i < goodsList.size(); i++) {
                Goods goods = goodsList.get(i);
                switch (i) {
                    case 0:
                        viewHolder.goods1Layout.setVisibility(View.VISIBLE);
                        viewHolder.name1.setText(goods.getItemName());
                        // Appending an empty string makes the price a String, so setText shows it
                        // as text even if getPrice returns a number, which setText(int) would take
                        // as a resource id.
                        viewHolder.price1.setText(goods.getPrice() + "");
                        // With no cover URL, any pending Picasso load into this recycled view is
                        // cancelled and the image cleared, so an older load cannot land in it
                        // later.
                        if (goods.getCover() != null && !goods.getCover().isEmpty()) {
                            Picasso.with(context).load(goods.getCover()).into(viewHolder.picture1);
                        } else {
                            Picasso.with(context).cancelRequest(viewHolder.picture1);
                            viewHolder.picture1.setImageDrawable(null);
                        }
                        // A new listener is set on each bind so a click always carries the goods
                        // now shown in this slot.
                        viewHolder.goods1Layout.setOnClickListener(new FirstGoodsClickListener(this, goods));
                        // Stock above zero shows the exchange label on the skin-colored
                        // background; zero or less shows the sold-out label on gray. Only the
                        // button's look changes here; no click listener is set on it.
                        if (goods.getStock() > 0) {
                            viewHolder.exchange1Button.setBackgroundResource(R.drawable.button_background_skin_color);
                            viewHolder.exchange1Button.setText(R.string.exchange_exchange);
                        } else {
                            viewHolder.exchange1Button.setBackgroundResource(R.drawable.button_background_gray_color);
                            viewHolder.exchange1Button.setText(R.string.exchange_sell_out);
                        }
                        break;
                    case 1:
                        // Slot two follows slot one, using its own views and
                        // SecondGoodsClickListener.
                        viewHolder.goods2Layout.setVisibility(View.VISIBLE);
                        viewHolder.name2.setText(goods.getItemName());
                        viewHolder.price2.setText(goods.getPrice() + "");
                        if (goods.getCover() != null && !goods.getCover().isEmpty()) {
                            Picasso.with(context).load(goods.getCover()).into(viewHolder.picture2);
                        } else {
                            Picasso.with(context).cancelRequest(viewHolder.picture2);
                            viewHolder.picture2.setImageDrawable(null);
                        }
                        viewHolder.goods2Layout.setOnClickListener(new SecondGoodsClickListener(this, goods));
                        if (goods.getStock() > 0) {
                            viewHolder.exchange2Button.setBackgroundResource(R.drawable.button_background_skin_color);
                            viewHolder.exchange2Button.setText(R.string.exchange_exchange);
                        } else {
                            viewHolder.exchange2Button.setBackgroundResource(R.drawable.button_background_gray_color);
                            viewHolder.exchange2Button.setText(R.string.exchange_sell_out);
                        }
                        break;
                    case 2:
                        // Slot three follows the same steps with ThirdGoodsClickListener.
                        viewHolder.goods3Layout.setVisibility(View.VISIBLE);
                        viewHolder.name3.setText(goods.getItemName());
                        viewHolder.price3.setText(goods.getPrice() + "");
                        if (goods.getCover() != null && !goods.getCover().isEmpty()) {
                            Picasso.with(context).load(goods.getCover()).into(viewHolder.picture3);
                        } else {
                            Picasso.with(context).cancelRequest(viewHolder.picture3);
                            viewHolder.picture3.setImageDrawable(null);
                        }
                        viewHolder.goods3Layout.setOnClickListener(new ThirdGoodsClickListener(this, goods));
                        if (goods.getStock() > 0) {
                            viewHolder.exchange3Button.setBackgroundResource(R.drawable.button_background_skin_color);
                            viewHolder.exchange3Button.setText(R.string.exchange_exchange);
                        } else {
                            viewHolder.exchange3Button.setBackgroundResource(R.drawable.button_background_gray_color);
                            viewHolder.exchange3Button.setText(R.string.exchange_sell_out);
                        }
                        break;
                }
            }
        }

        // The more link captures the bound position, and CategoryMoreClickListener reads
        // categories at that index when clicked.
        viewHolder.categoryMore.setOnClickListener(new CategoryMoreClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Zero rows until setCategories supplies a non-null list.
        return categories != null ? categories.size() : 0;
    }

    /**
     * Holds the views of one row, found once per inflated row so binding does not search the view
     * tree again.
     */
    static final class GoodsViewHolder extends RecyclerView.ViewHolder{
        TextView categoryName;
        TextView categoryMore;
        /**
         * The first slot is a LinearLayout and the other two are RelativeLayouts; the casts in the
         * constructor must match the layout or throw ClassCastException.
         */
        LinearLayout goods1Layout;
        RelativeLayout goods2Layout;
        RelativeLayout goods3Layout;
        ImageView picture1;
        ImageView picture2;
        ImageView picture3;
        TextView name1;
        TextView name2;
        TextView name3;
        TextView price1;
        TextView price2;
        TextView price3;
        Button exchange1Button;
        Button exchange2Button;
        Button exchange3Button;

        public GoodsViewHolder(View itemView) {
            super(itemView);

            categoryName = (TextView) itemView.findViewById(R.id.tv_category_name);
            categoryMore = (TextView) itemView.findViewById(R.id.tv_category_more);
            goods1Layout = (LinearLayout) itemView.findViewById(R.id.llayout_goods_1);
            goods2Layout = (RelativeLayout) itemView.findViewById(R.id.rlayout_goods_2);
            goods3Layout = (RelativeLayout) itemView.findViewById(R.id.rlayout_goods_3);
            picture1 = (ImageView) itemView.findViewById(R.id.iv_picture_1);
            picture2 = (ImageView) itemView.findViewById(R.id.iv_picture_2);
            picture3 = (ImageView) itemView.findViewById(R.id.iv_picture_3);
            name1 = (TextView) itemView.findViewById(R.id.tv_name_1);
            name2 = (TextView) itemView.findViewById(R.id.tv_name_2);
            name3 = (TextView) itemView.findViewById(R.id.tv_name_3);
            price1 = (TextView) itemView.findViewById(R.id.tv_price_1);
            price2 = (TextView) itemView.findViewById(R.id.tv_price_2);
            price3 = (TextView) itemView.findViewById(R.id.tv_price_3);
            exchange1Button = (Button) itemView.findViewById(R.id.btn_exchange_1);
            exchange2Button = (Button) itemView.findViewById(R.id.btn_exchange_2);
            exchange3Button= (Button) itemView.findViewById(R.id.btn_exchange_3);
        }
    }
}
