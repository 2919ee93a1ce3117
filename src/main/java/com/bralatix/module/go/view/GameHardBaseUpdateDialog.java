/*
 * Shows an upgrade dialog that compares an old and a new level using rows of star images.
 * onCreateView() inflates and binds the layout and hands this dialog to two listener objects, one
 * for the confirm button and one for the close icon. setUiBeforShow() registers the animations and
 * then rebuilds both star rows from scratch, so it depends on onCreateView() having set viewHolder
 * first.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class GameHardBaseUpdateDialog extends com.flyco.dialog.widget.base.BaseDialog {
    private com.flyco.animation.BaseAnimatorSet showAnim = new com.flyco.animation.BounceEnter.BounceTopEnter();
    private com.flyco.animation.BaseAnimatorSet hideAnim = new com.flyco.animation.FadeExit.FadeExit();
    private ViewHolder viewHolder;

    public GameHardBaseUpdateDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.dialog_hard_base_update, null);

        this.viewHolder = new ViewHolder(inflate);

        // Both listeners are constructed with this dialog instance, so each holds the dialog it
        // belongs to.
        viewHolder.mBtDialogHardBaseUpdateConfirm.setOnClickListener(new UpdateDialogCloseListener(this));
        viewHolder.mIvGameClose.setOnClickListener(new UpdateDialogBackListener(this));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        showAnim(showAnim);
        dismissAnim(hideAnim);

        // Clearing first keeps repeated setUiBeforShow() calls from piling up stars, since each call adds a
        // fresh set.
        viewHolder.mLlDialogHardBaseUpdateLevelStarOld.removeAllViews();
        // The old row always gets four stars, each 25 by 25 with a left margin of 10, as values
        // passed straight to AutoLinearLayout.LayoutParams.
        for (int k = 0; k < 4; k++) {
            ImageView imageView = new ImageView(mContext);
            // A new LayoutParams object is created for each star, so no two image views share one.
            AutoLinearLayout.LayoutParams lp_essayimg = new AutoLinearLayout.LayoutParams(25, 25);
            lp_essayimg.leftMargin = 10;
            imageView.setImageResource(R.drawable.game_buiding_star);
            imageView.setLayoutParams(lp_essayimg);
            viewHolder.mLlDialogHardBaseUpdateLevelStarOld.addView(imageView);
        }

        viewHolder.mLlDialogHardBaseUpdateLevelStarNew.removeAllViews();
        // The new row gets five stars at 28 by 28 with a margin of 12, one more and slightly
        // larger than the old row; with the clearing above, repeated calls still leave exactly
        // four and five.
        for (int k = 0; k < 5; k++) {
            ImageView imageView = new ImageView(mContext);
            AutoLinearLayout.LayoutParams lp_essayimg = new AutoLinearLayout.LayoutParams(28, 28);
            lp_essayimg.leftMargin = 12;
            imageView.setImageResource(R.drawable.game_buiding_star);
            imageView.setLayoutParams(lp_essayimg);
            viewHolder.mLlDialogHardBaseUpdateLevelStarNew.addView(imageView);
        }
    }


    /**
     * Binds fourteen views by id: the close icon, the old and new attack, product and defense
     * texts, four need images, the confirm button and the two star rows.
     */
    static class ViewHolder {
        @BindView(R.id.iv_game_close)
        ImageView mIvGameClose;
        @BindView(R.id.tv_dialog_hard_base_update_attack_old)
        TextView mTvDialogHardBaseUpdateAttackOld;
        @BindView(R.id.tv_dialog_hard_base_update_product_old)
        TextView mTvDialogHardBaseUpdateProductOld;
        @BindView(R.id.tv_dialog_hard_base_update_defense_old)
        TextView mTvDialogHardBaseUpdateDefenseOld;
        @BindView(R.id.tv_dialog_hard_base_update_attack_new)
        TextView mTvDialogHardBaseUpdateAttackNew;
        @BindView(R.id.tv_dialog_hard_base_update_product_new)
        TextView mTvDialogHardBaseUpdateProductNew;
        @BindView(R.id.tv_dialog_hard_base_update_defense_new)
        TextView mTvDialogHardBaseUpdateDefenseNew;
        @BindView(R.id.iv_dialog_hard_base_update_need_1)
        ImageView mIvDialogHardBaseUpdateNeed1;
        @BindView(R.id.iv_dialog_hard_base_update_need_2)
        ImageView mIvDialogHardBaseUpdateNeed2;
        @BindView(R.id.iv_dialog_hard_base_update_need_3)
        ImageView mIvDialogHardBaseUpdateNeed3;
        @BindView(R.id.iv_dialog_hard_base_update_need_4)
        ImageView mIvDialogHardBaseUpdateNeed4;
        @BindView(R.id.bt_dialog_hard_base_update_confirm)
        Button mBtDialogHardBaseUpdateConfirm;
        @BindView(R.id.ll_dialog_hard_base_update_level_star_old)
        AutoLinearLayout mLlDialogHardBaseUpdateLevelStarOld;
        @BindView(R.id.ll_dialog_hard_base_update_level_star_new)
        AutoLinearLayout mLlDialogHardBaseUpdateLevelStarNew;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
