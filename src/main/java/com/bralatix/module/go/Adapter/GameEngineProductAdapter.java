/*
 * Shows the player's materials one per cell, with a single selectable entry. onBindViewHolder
 * gives the cell at selectedPosition the highlight colour and every other cell a transparent
 * background. It also fills the level, image, count and name, and attaches an
 * EngineProductClickListener. That listener asks the subclass's isLevelReached whether the
 * material may be picked. On success it writes selectedPosition and calls notifyDataSetChanged, so
 * every visible cell is redrawn with the new highlight.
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

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.util.MyApplicationLike;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public abstract class GameEngineProductAdapter extends RecyclerView.Adapter {
    public final Context context;
    private List<GameMaterialData> materials;
    /**
     * Package-private so that EngineProductClickListener can write it. It starts at 0, so the
     * first cell is highlighted before any tap.
     */
    int selectedPosition;

    public GameEngineProductAdapter(Context context, List<GameMaterialData> materials) {
        this.context = context;
        this.materials = materials;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(context, R.layout.item_gv_game_map_mygoods, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        if (selectedPosition == position) {//判断当前位置是否选中
            viewHolder.mLlPersonalGoods.setBackgroundResource(R.color.game_blue_20);
        } else {//未选中则为透明色
            viewHolder.mLlPersonalGoods.setBackgroundResource(R.color.transparent);
        }

        final GameMaterialData data = materials.get(position);
        MaterialUtil.setRomanLevelText(viewHolder.mTvGameGoodsLevel, data.getMaterialId(), viewHolder.mTvGameGoodsLevel);
        MyApplicationLike.getInstance().mImageLoader.displayImage(data.getImage(), viewHolder.mIvGameGoods, MyApplicationLike.getInstance().options);
        // The count comes from MaterialUtil.getTotalQuantity rather than from a single field of
        // the data, shown with an x prefix, e.g. "x12".
        viewHolder.mTvGameGoodsCount.setText("x" + MaterialUtil.getTotalQuantity(data));
        viewHolder.mTvGameGoodsName.setText(data.getMaterialName());
        // The listener captures this bind's position. It is rebuilt on every bind, so after the
        // full refresh each cell holds its current position.
        viewHolder.mLlPersonalGoods.setOnClickListener(new EngineProductClickListener(this,data,position));
    }

    @Override
    public int getItemCount() {
        return materials.size();
    }
    /**
     * Decides whether a tapped material can be selected. Returning false leaves the selection
     * unchanged and shows a toast instead.
     */
    public abstract boolean isLevelReached(GameMaterialData bean);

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
