/*
 * Lists base-upgrade options two per row. The bean list is read in consecutive pairs, the even
 * index on the left and the odd one on the right, and each half shows its attribute bonus and a
 * material count. Every row is inflated from item_base_update and its views are bound through
 * ButterKnife in ViewHolder. A tap on either half goes through UpdateLeftClickListener or
 * UpdateRightClickListener to the abstract onUpgradeClick, which a subclass implements to act on
 * the tapped bean.
 */
package com.bralatix.module.go.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.game.GameGetUpgradeLand;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * 功能 : 基础升级的Adapter
 */
public abstract class GameBaseUpdateAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Flat list that holds both halves of every row. With an odd size the last bean is never
     * shown: 5 beans give 2 rows covering indices 0 to 3.
     */
    private List<GameGetUpgradeLand.DataBean> beans;

    public GameBaseUpdateAdapter(Context context, List<GameGetUpgradeLand.DataBean> beans) {
        this.context = context;
        this.beans = beans;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the inflater does not apply the layout parameters of the
        // item root.
        View inflate = View.inflate(context, R.layout.item_base_update, null);
        return new ViewHolder(inflate);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        ViewHelper.applyPressDim(viewHolder.mLlGameBaseUpdateRight);
        ViewHelper.applyPressDim(viewHolder.mLlGameBaseUpdateLeft);
        // each row shows two beans side by side
        final GameGetUpgradeLand.DataBean leftBean = beans.get(position * 2);
        GameGetUpgradeLand.DataBean rightBean = beans.get(position * 2 + 1);

        // The row's level label uses only the left bean's level number, e.g. row 1 takes it from
        // bean 2 and ignores bean 3.
        viewHolder.mTvGameBaseUpdateLevel.setText(leftBean.getLevelNumber()+"");
        // A bean flagged ATTR_101 gets a percent sign, so quantity 5 shows as "+5%". Any other
        // flag, including null, shows "+5".
        if ("ATTR_101".equals(leftBean.getFlag()))
            viewHolder.mTvGameBaseUpdatePropertyLeft.setText(leftBean.getAttributeName() + "+" + leftBean.getQuantity()+"%");
        else
            viewHolder.mTvGameBaseUpdatePropertyLeft.setText(leftBean.getAttributeName() + "+" + leftBean.getQuantity());
        if ("ATTR_101".equals(rightBean.getFlag()))
            viewHolder.mTvGameBaseUpdatePropertyRight.setText(rightBean.getAttributeName() + "+" + rightBean.getQuantity()+"%");
        else
            viewHolder.mTvGameBaseUpdatePropertyRight.setText(rightBean.getAttributeName() + "+" + rightBean.getQuantity());
        // An unchosen bean shows zero of its amount, e.g. "0/3", on the unselected background. A
        // chosen bean shows "3/3" on the selected background.
        if (!leftBean.getIsChoose()) {
            viewHolder.mTvGameBaseUpdateAmountLeft.setText("0/" + leftBean.getMaterialAmount());
            viewHolder.mTvGameBaseUpdateAmountLeft.setBackgroundResource(R.drawable.game_update_under_no_select_shape);
        } else {
            viewHolder.mTvGameBaseUpdateAmountLeft.setText(leftBean.getMaterialAmount() + "/" + leftBean.getMaterialAmount());
            viewHolder.mTvGameBaseUpdateAmountLeft.setBackgroundResource(R.drawable.game_update_under_shape_select);
        }

        if (!rightBean.getIsChoose()) {
            viewHolder.mTvGameBaseUpdateAmountRight.setText("0/" + rightBean.getMaterialAmount());
            viewHolder.mTvGameBaseUpdateAmountRight.setBackgroundResource(R.drawable.game_update_under_no_select_shape);
        } else {

            viewHolder.mTvGameBaseUpdateAmountRight.setText(rightBean.getMaterialAmount() + "/" + rightBean.getMaterialAmount());
            viewHolder.mTvGameBaseUpdateAmountRight.setBackgroundResource(R.drawable.game_update_under_shape_select);
        }
        // New listeners are made on each bind, so a recycled holder always reports the beans of
        // its current row.
        viewHolder.mLlGameBaseUpdateLeft.setOnClickListener(new UpdateLeftClickListener(this,leftBean));
        viewHolder.mLlGameBaseUpdateRight.setOnClickListener(new UpdateRightClickListener(this,rightBean));

    }
    /**
     * Receives the bean of whichever half was tapped. The subclass decides what the tap does.
     */
    public abstract void onUpgradeClick(GameGetUpgradeLand.DataBean bean);
    @Override
    public int getItemCount() {
        // Integer half of the bean count, matching the pair reads in onBindViewHolder.
        return beans.size() / 2;
    }

    /**
     * Views of one two-half row. BaseUpdateHolderUnbinder fills them when ButterKnife.bind runs in
     * the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_game_base_update_property_left)
        TextView mTvGameBaseUpdatePropertyLeft;
        @BindView(R.id.tv_game_base_update_amount_left)
        TextView mTvGameBaseUpdateAmountLeft;
        @BindView(R.id.ll_game_base_update_left)
        AutoLinearLayout mLlGameBaseUpdateLeft;
        @BindView(R.id.tv_game_base_update_property_right)
        TextView mTvGameBaseUpdatePropertyRight;
        @BindView(R.id.tv_game_base_update_amount_right)
        TextView mTvGameBaseUpdateAmountRight;
        @BindView(R.id.ll_game_base_update_right)
        AutoLinearLayout mLlGameBaseUpdateRight;
        @BindView(R.id.tv_game_base_update_level)
        TextView mTvGameBaseUpdateLevel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
