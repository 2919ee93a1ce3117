/*
 * Repair dialog for a player base that shows how many building modules the repair needs and offers
 * close and repair buttons. onCreateView inflates the layout at 80% width, binds it through
 * ViewHolder, fills in the count from user and wires listeners that are given this dialog.
 * setUiBeforShow sets bounce-in and fade-out animations, and subclasses supply onFixConfirmed.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.game.GameUserBaseBean;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ViewHelper;

/**
 * 说明:维修基地dialog
 */
public abstract class GameHardBaseFixDialog extends com.flyco.dialog.widget.base.BaseDialog {

    private ViewHolder viewHolder;
    private com.flyco.animation.BaseAnimatorSet inAnimator = new com.flyco.animation.BounceEnter.BounceTopEnter();
    private com.flyco.animation.BaseAnimatorSet outAnimator = new com.flyco.animation.FadeExit.FadeExit();

    public final GameUserBaseBean user;
    Context context = mContext;

    public GameHardBaseFixDialog(Context context, GameUserBaseBean user) {
        super(context);
        this.user = user;
    }

    @Override
    public final View onCreateView() {
        // Passes 0.8 to widthScale before inflating.
        widthScale(0.8f);
        final View view = View.inflate(mContext, R.layout.dialog_base_fix, null);
        viewHolder = new ViewHolder(view);
        ViewHelper.applyPressDim(viewHolder.mIvGameClose);
        ViewHelper.applyPressDim(viewHolder.mBtGameBaseProductElement);
        viewHolder.mTvGameBaseFixModuleCount.setText("需要建筑模块:" + user.getRepairMaterial());
        viewHolder.mIvGameClose.setOnClickListener(new FixDialogDismissListener(this));
        // The owned total of material 35 is compared with the user's repair requirement: needing 5
        // with 3 owned relabels the button "数量不足", yet the repair listener below is attached in
        // both cases.
        if (MaterialUtil.getTotalQuantity(MaterialUtil.findMaterialById(35)) < user.getRepairMaterial())
            viewHolder.mBtGameBaseProductElement.setText("数量不足");
        viewHolder.mBtGameBaseProductElement.setOnClickListener(new FixDialogRepairListener(this));
        return view;
    }

    @Override
    public final void setUiBeforShow() {
        showAnim(inAnimator);
        dismissAnim(outAnimator);
    }

    static class ViewHolder {
        @BindView(R.id.bt_game_base_product_element)
        Button mBtGameBaseProductElement;
        @BindView(R.id.iv_game_close)
        ImageView mIvGameClose;
        @BindView(R.id.tv_game_base_fix_module_count)
        TextView mTvGameBaseFixModuleCount;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public abstract void onFixConfirmed();
}
