/*
 * Displays a grid of produced materials, one ProductionInfoBean per cell, using the same cell
 * layout as the engine product list. Each bind fills the level label, loads the image through the
 * application-wide image loader and its shared display options, and shows the bean's quantity and
 * name. No click listener or selection is attached. The container view is bound but not changed by
 * this adapter.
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

import com.bralatix.JavaBean.game.ProductionInfoBean;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.util.MyApplicationLike;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public final class GameProductAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ProductionInfoBean> productions;

    public GameProductAdapter(Context context, List<ProductionInfoBean> productions) {
        this.context = context;
        this.productions = productions;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater does not apply the root's layout parameters.
        View inflate = View.inflate(context, R.layout.item_gv_game_map_mygoods, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        final ProductionInfoBean bean = productions.get(position);
        MaterialUtil.setRomanLevelText(viewHolder.mTvGameGoodsLevel, bean.getMaterialId(), viewHolder.mTvGameGoodsLevel);
        MyApplicationLike.getInstance().mImageLoader.displayImage(bean.getImage(), viewHolder.mIvGameGoods, MyApplicationLike.getInstance().options);
        // The quantity is taken straight from the bean, so 3 becomes "x3". The engine list shows a
        // computed total instead.
        viewHolder.mTvGameGoodsCount.setText("x" + bean.getQuantity());
        viewHolder.mTvGameGoodsName.setText(bean.getMaterialName());
    }

    @Override
    public int getItemCount() {
        // One cell per bean, so an empty list shows no cells.
        return productions.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_game_goods_level)
        TextView mTvGameGoodsLevel;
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
