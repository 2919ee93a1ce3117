package com.bralatix.module.go.Battle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bralatix.ble.R;

/**
 * BOSS奖励
 * 
 * @ClassName: BossAwardDialog
 */
public final class BossAwardDialog extends com.flyco.dialog.widget.base.BaseDialog {
    private Context context;
    /**
     * LayoutInflater
     */
    private LayoutInflater inflater;
    /**
     * 水晶数量
     */
    private int crystalCount = 0;
    /**
     * 金币数量
     */
    private int coinCount = 0;
    /**
     * 经验
     */
    private int experienceCount = 0;

    private TextView crystalView;
    private TextView coinView;
    private TextView experienceView;

    /**
     * 显示动画
     */
    private com.flyco.animation.BaseAnimatorSet showAnimation = new com.flyco.animation.BounceEnter.BounceTopEnter();
    /**
     * 隐藏动画
     */
    private com.flyco.animation.BaseAnimatorSet dismissAnimation = new com.flyco.animation.SlideExit.SlideBottomExit();

    public BossAwardDialog(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public View onCreateView() {
        // 基本参数设置
        widthScale(0.9f);
        // 设置动画
        showAnim(showAnimation);
        dismissAnim(dismissAnimation);

        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_game_award_from_boss, null);

        crystalView = (TextView) view.findViewById(R.id.textview_quantity_crystal);
        coinView = (TextView) view.findViewById(R.id.textview_quantity_coin);
        experienceView = (TextView) view.findViewById(R.id.textview_quantity_experience);

        return view;
    }

    @Override
    public void setUiBeforShow() {
        // These views are assigned in onCreateView(), so it must have run before this method.
        crystalView.setText("x" + crystalCount);
        coinView.setText("x" + coinCount);
        experienceView.setText("x" + experienceCount);

        // 使用完毕后重置
        crystalCount = 0;
        coinCount = 0;
        experienceCount = 0;
    }

    /**
     * @param crystalCount
     *            the crystalCount to set
     */
    public void setCrystalCount(int crystalCount) {
        // Takes effect only at the next call to setUiBeforShow(). A count set after that call is not shown
        // until the dialog shows again.
        this.crystalCount = crystalCount;
    }

    /**
     * @param coinCount
     *            the coinCount to set
     */
    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    /**
     * @param experienceCount
     *            the experienceCount to set
     */
    public void setExperienceCount(int experienceCount) {
        this.experienceCount = experienceCount;
    }
}
