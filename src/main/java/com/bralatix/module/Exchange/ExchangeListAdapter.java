/*
 * Shows exchangeable goods in a RecyclerView. setGoods swaps the backing list and refreshes it.
 * Each row is inflated once into a GoodsViewHolder and then rebound per position with name, price,
 * cover image and a button whose look depends on stock. Row clicks go through
 * ExchangeItemClickListener to the public listener field, which the owner assigns directly; while
 * that field is null, clicks do nothing.
 */
package com.bralatix.module.Exchange;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bralatix.JavaBean.Exchange.Goods;
import com.bralatix.Widget.SelectPopupWindow.SelectPopupWindow;
import com.bralatix.ble.R;

import java.util.ArrayList;

public final class ExchangeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The owner sets this; ExchangeItemClickListener reads it at click time, so it can be assigned
     * after rows are bound.
     */
    public SelectPopupWindow.ItemSelectListener listener;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Null until setGoods is called; getItemCount then reports zero, so no row is bound.
     */
    private ArrayList<Goods> goods;

    public ExchangeListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public final void setGoods(ArrayList<Goods> goods) {
        this.goods = goods;

        this.notifyDataSetChanged();
    }

    //创建新View,被LayoutManager所调用
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View convertView = inflater.inflate(R.layout.recyclerview_item_exchange_list, viewGroup, false);

        GoodsViewHolder vh = new GoodsViewHolder(convertView);
        return vh;
    }

    //将数据与界面进行绑定的操作
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;

        Goods good = goods.get(position);
        viewHolder.nameView.setText(good.getItemName());
        // Appending an empty string turns the price into its text form for setText.
        viewHolder.priceView.setText(good.getPrice() + "");
        if (good.getCover() != null && !good.getCover().isEmpty()) {
            // RGB_565 uses two bytes per pixel instead of four. Tagging with the context lets this
            // screen's requests be paused or cancelled as a group.
            Picasso.with(context).load(good.getCover()).tag(context).config(Bitmap.Config.RGB_565).into(viewHolder.pictureView);
        } else {
            // A recycled holder may still have a pending load or an image from an earlier row, so
            // both are cleared when this goods item has no cover.
            Picasso.with(context).cancelRequest(viewHolder.pictureView);
            viewHolder.pictureView.setImageDrawable(null);
        }

        // A fresh listener on every bind carries the position of the row now shown in this holder.
        viewHolder.rootLayout.setOnClickListener(new ExchangeItemClickListener(this, position));

        // Any positive stock shows the exchange style; zero or negative stock shows the gray
        // sold-out style.
        if (good.getStock() > 0) {
            viewHolder.exchangeButton.setBackgroundResource(R.drawable.button_background_skin_color);
            viewHolder.exchangeButton.setText(R.string.exchange_exchange);
        } else {
            viewHolder.exchangeButton.setBackgroundResource(R.drawable.button_background_gray_color);
            viewHolder.exchangeButton.setText(R.string.exchange_sell_out);
        }
    }

    @Override
    public final int getItemCount() {
        return goods != null ? goods.size() : 0;
    }

    static final class GoodsViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        ImageView pictureView;
        TextView nameView;
        TextView priceView;
        Button exchangeButton;

        public GoodsViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rlayout_goods);
            pictureView = (ImageView) view.findViewById(R.id.iv_picture);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            exchangeButton = (Button) view.findViewById(R.id.btn_exchange);
        }
    }
}
