package com.bralatix.module.go.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.game.UserBuildingInfoBean;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ViewHelper;

/**
 * Upgrade dialog of a land building: name, next level description, price against the coins owned
 * (material 8) and the next income; the use button hands over to the confirm listener.
 */
public final class UpgradeLandBuildingDialog extends com.flyco.dialog.widget.base.BaseDialog {

    private com.flyco.animation.BaseAnimatorSet showAnim = new com.flyco.animation.BounceEnter.BounceTopEnter();
    private com.flyco.animation.BaseAnimatorSet hideAnim = new com.flyco.animation.FadeExit.FadeExit();

    OnConfirmListener listener;
    private UserBuildingInfoBean buildingInfo;
    private ViewHolder viewHolder;

    public UpgradeLandBuildingDialog(Context context, UserBuildingInfoBean buildingInfo) {
        super(context);
        this.buildingInfo = buildingInfo;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.dialog_upgrade_land_building, null);
        viewHolder = new ViewHolder(inflate);
        viewHolder.mTvGameBuildName.setText(buildingInfo.getBuildingName());
        viewHolder.mTvGameBuildDescription.setText(buildingInfo.getNextDescription());
        viewHolder.mTvGameBuildNeedMoney.setText("" + buildingInfo.getPrice());
        viewHolder.mTvGameBuildOwnerMoney.setText("" + MaterialUtil.getTotalQuantityById(8));
        viewHolder.mTvGameBuildNextIncome.setText(buildingInfo.getIncome());
        ViewHelper.applyPressDim(viewHolder.mBtGameBuildUse);
        viewHolder.mBtGameBuildUse.setOnClickListener(new UpgradeClickListener(this));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        showAnim(showAnim);
        dismissAnim(hideAnim);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    static class ViewHolder {
        @BindView(R.id.tv_game_build_name)
        TextView mTvGameBuildName;
        @BindView(R.id.tv_game_build_description)
        TextView mTvGameBuildDescription;
        @BindView(R.id.tv_game_build_need_money)
        TextView mTvGameBuildNeedMoney;
        @BindView(R.id.tv_game_build_owner_money)
        TextView mTvGameBuildOwnerMoney;
        @BindView(R.id.tv_game_build_next_income)
        TextView mTvGameBuildNextIncome;
        @BindView(R.id.bt_game_build_use)
        Button mBtGameBuildUse;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
