package com.bralatix.module.go.Battle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bralatix.ble.R;

/**
 * 小BOSS奖励
 * 
 * @ClassName: SmallBossAwardDialog
 */
public final class SmallBossAwardDialog extends com.flyco.dialog.widget.base.BaseDialog {
    private Context context;
    /**
     * LayoutInflater
     */
    private LayoutInflater inflater;
    /**
     * 钥匙数量
     */
    private int keyCount = 0;
    /**
     * 金币数量
     */
    private int coinCount = 0;
    /**
     * 经验
     */
    private int experienceCount = 0;

    private TextView keyView;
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

    public SmallBossAwardDialog(Context context) {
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
        View view = inflater.inflate(R.layout.dialog_game_award_from_small_boss, null);

        keyView = (TextView) view.findViewById(R.id.textview_quantity_key);
        coinView = (TextView) view.findViewById(R.id.textview_quantity_coin);
        experienceView = (TextView) view.findViewById(R.id.textview_quantity_experience);

        return view;
    }

    @Override
    public void setUiBeforShow() {
        // These views are assigned in onCreateView(), so it must have run before this method.
        keyView.setText("x" + keyCount);
        coinView.setText("x" + coinCount);
        experienceView.setText("x" + experienceCount);

        // 使用完毕后重置
        keyCount = 0;
        coinCount = 0;
        experienceCount = 0;
    }

    /**
     * @param keyCount
     *            the keyCount to set
     */
    public void setKeyCount(int keyCount) {
        // Takes effect only at the next call to setUiBeforShow(). A count set after that call is not shown
        // until the dialog shows again.
        this.keyCount = keyCount;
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
