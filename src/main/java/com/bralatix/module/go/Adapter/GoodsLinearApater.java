/*
 * Produces a fixed list of ten cells built from the shared goods cell layout, with no data source
 * behind them. Holders are created and their views bound through ButterKnife. onBindViewHolder
 * sets nothing, so every cell keeps the content the layout was inflated with.
 */
package com.bralatix.module.go.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 功能 : 显示物品的通用的adapter
 */
public final class GoodsLinearApater extends RecyclerView.Adapter {
    private Context context;

    public GoodsLinearApater(Context context) {
        this.context = context;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the same layout the product adapters use. It contains a level label, but this
        // holder does not bind it.
        View inflate = View.inflate(context, R.layout.item_gv_game_map_mygoods, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A constant count that does not depend on any data, so the list always has ten cells.
        return 10;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_game_goods)
        ImageView mIvGameGoods;
        @BindView(R.id.tv_game_goods_count)
        TextView mTvGameGoodsCount;
        @BindView(R.id.tv_game_goods_name)
        TextView mTvGameGoodsName;
        @BindView(R.id.ll_personal_goods)
        AutoLinearLayout mLlPersonalGoods;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
