/*
 * Shows a land plot that can be stolen from or collected on. In before mode it shows the owner,
 * building stars, steal percentage, penalty and goods with steal and give-up buttons; in after
 * mode, chosen by the byte or int constructor, it hides those rows and shows a result line with
 * one confirm button. onCreateView builds and fills the views, setUiBeforShow picks the mode and
 * text, and onClick passes steal and confirm taps to the listener.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.JavaBean.game.GameSocketUserLandData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;
import com.zhy.autolayout.AutoLinearLayout;

public final class StealDialog extends com.flyco.dialog.widget.base.BaseDialog implements View.OnClickListener {

    /**
     * Set by the caller after construction; when null, steal taps do nothing and confirm taps only
     * dismiss.
     */
    public StealListener listener;
    private ImageView gameHead;
    private AutoLinearLayout buildingStars;
    private TextView buildingNameText, userNameText, percentText;
    private Button giveUpButton, stealButton;
    private GameSocketUserLandData landData;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private com.flyco.animation.BaseAnimatorSet inAnim, outAnim;
    private TextView punishText, goodsNameText, goodsCountText, afterShowText;
    private Button afterButton;
    private ImageView goodsIcon;
    /**
     * True for both three-argument constructors; hides the before rows and shows the result line.
     */
    private boolean afterMode;
    /**
     * Compared against the steal percentage in after mode; stays 0 unless the int constructor sets
     * it.
     */
    private int roll = 0;
    private LinearLayout isDoingBeforeLayout, percentBeforeLayout, punishBeforeLayout;

    /**
     * Before-mode constructor, and the only one that builds the image display options.
     */
    public StealDialog(Context context, GameSocketUserLandData gameSocketUserLandData) {
        super(context);
        inAnim = new com.flyco.animation.BounceEnter.BounceTopEnter();
        outAnim = new com.flyco.animation.FadeExit.FadeExit();
        landData = gameSocketUserLandData;
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.transparent) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.color.transparent)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.color.transparent) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT) // 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .decodingOptions(decodingOptions).build();
    }

    /**
     * After-mode constructor with no roll value and no display options, so displayOptions stays
     * null for the image loads in onCreateView().
     */
    public StealDialog(Context context, GameSocketUserLandData gameSocketUserLandData, byte flag) {
        super(context);
        inAnim = new com.flyco.animation.BounceEnter.BounceTopEnter();
        outAnim = new com.flyco.animation.FadeExit.FadeExit();
        afterMode = true;
        landData = gameSocketUserLandData;
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        landData = gameSocketUserLandData;

    }

    /**
     * After-mode constructor with a roll; an int argument selects this overload, while a byte cast
     * selects the flag form with roll 0.
     */
    public StealDialog(Context context, GameSocketUserLandData gameSocketUserLandData, int roll) {
        super(context);
        inAnim = new com.flyco.animation.BounceEnter.BounceTopEnter();
        outAnim = new com.flyco.animation.FadeExit.FadeExit();
        afterMode = true;
        landData = gameSocketUserLandData;
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        landData = gameSocketUserLandData;
        this.roll = roll;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View view = View.inflate(mContext, R.layout.dialog_game_steal, null);
        gameHead = (ImageView) view.findViewById(R.id.iv_game_head);
        buildingStars = (AutoLinearLayout) view.findViewById(R.id.ll_dialog_steal_buid);
        buildingNameText = (TextView) view.findViewById(R.id.tv_dialog_steal_build_name);
        userNameText = (TextView) view.findViewById(R.id.tv_dialog_steal_user_name);
        giveUpButton = (Button) view.findViewById(R.id.bt_dialog_steal_giveup);
        stealButton = (Button) view.findViewById(R.id.bt_dialog_steal_steal);
        percentText = (TextView) view.findViewById(R.id.tv_dialog_steal_percent);
        punishText = (TextView) view.findViewById(R.id.tv_dialog_steal_punish);
        goodsNameText = (TextView) view.findViewById(R.id.tv_game_goods_name);
        goodsCountText = (TextView) view.findViewById(R.id.tv_game_goods_count);
        goodsIcon = (ImageView) view.findViewById(R.id.iv_game_goods);
        isDoingBeforeLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_steal_isdoing_before);
        percentBeforeLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_steal_percen_before);
        punishBeforeLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_steal_punish_before);
        afterShowText = (TextView) view.findViewById(R.id.tv_dialog_steal_after_show);
        afterButton = (Button) view.findViewById(R.id.bt_dialog_steal_after);
        ViewHelper.applyPressDim(giveUpButton);
        ViewHelper.applyPressDim(stealButton);
        ViewHelper.applyPressDim(afterButton);
        giveUpButton.setOnClickListener(this);
        stealButton.setOnClickListener(this);
        afterButton.setOnClickListener(this);
        // One 28 by 28 star per building level, each with a 12 left margin; a level of 0 or less
        // adds none.
        for (int i = 0; i < landData.userBuildingInfo.getBuildingLevel(); i++) {
            ImageView star = new ImageView(mContext);
            AutoLinearLayout.LayoutParams lp = new
                    AutoLinearLayout.LayoutParams(28, 28);
            lp.leftMargin = 12;
            star.setImageResource(R.drawable.game_buiding_star);
            star.setLayoutParams(lp);
            buildingStars.addView(star);
        }

        buildingNameText.setText(landData.userBuildingInfo.getBuildingName());
        // Shown with a percent sign, e.g. 35 shows as 35%.
        percentText.setText(landData.userBuildingInfo.stealPercentage + "%");
        userNameText.setText(landData.userName);
        goodsNameText.setText(landData.userBuildingInfo.materialName);
        // Rest amount, e.g. 6 shows as x6; a value of 0 also decides the greyed states in
        // setUiBeforShow.
        goodsCountText.setText("x" + landData.userIncomeInfo.getRestAmount());
        punishText.setText(AppConstants.gameStealPunishment + "金币");
        // Both images load asynchronously through the shared ImageLoader instance.
        imageLoader.displayImage(landData.avatar, gameHead, displayOptions);
        imageLoader.displayImage(landData.userBuildingInfo.materialImage, goodsIcon, displayOptions);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        showAnim(inAnim);
        dismissAnim(outAnim);
        // The layouts are filled in onCreateView(), so this relies on it having run before this method.
        if (afterMode) {
            // After mode: the before rows go away and the result line with its button appears.
            isDoingBeforeLayout.setVisibility(View.GONE);
            percentBeforeLayout.setVisibility(View.GONE);
            punishBeforeLayout.setVisibility(View.GONE);

            afterShowText.setVisibility(View.VISIBLE);
            afterButton.setVisibility(View.VISIBLE);
            // The current user's own land is always a collection, so the roll is ignored there.
            if (landData.userId == MyApplicationLike.getInstance().getGameUserData().getUserId()) {
                afterShowText.setText("采集成功~");
            } else {
                // A roll at or below the steal percentage succeeds: percentage 30 with roll 30
                // succeeds, roll 31 fails; with the byte constructor the roll is 0, so any
                // percentage of 0 or more succeeds.
                if (roll <= landData.userBuildingInfo.stealPercentage) {
                    afterShowText.setText("窃取成功~");
                } else {
                    afterShowText.setText("窃取失败!");
                }
            }
        } else {
            // Before mode on the user's own land switches straight to the result layout, since
            // there is nothing to steal; the result button then acts as the collect action through
            // onAfterConfirm.
            if (landData.userId == MyApplicationLike.getInstance().getGameUserData().getUserId()) {
                isDoingBeforeLayout.setVisibility(View.GONE);
                percentBeforeLayout.setVisibility(View.GONE);
                punishBeforeLayout.setVisibility(View.GONE);
                afterShowText.setVisibility(View.VISIBLE);
                afterButton.setVisibility(View.VISIBLE);

                // A rest amount of 0 shows the not-ripe text at half opacity; otherwise the
                // start-collecting text is shown at full opacity, set explicitly so an earlier
                // dimming does not carry over.
                if (landData.userIncomeInfo.getRestAmount() == 0) {
                    afterShowText.setText("还未成熟,不能采集");
                    afterShowText.setAlpha(0.5f);
                } else {
                    afterShowText.setAlpha(1f);
                    afterShowText.setText("开始采集");
                }
            } else {
                // Someone else's land: with nothing left, the steal rows give way to a dimmed
                // cannot-steal message; with stock left the before layout stays as inflated.
                if (landData.userIncomeInfo.getRestAmount() == 0) {
                    isDoingBeforeLayout.setVisibility(View.GONE);
                    percentBeforeLayout.setVisibility(View.GONE);
                    punishBeforeLayout.setVisibility(View.GONE);
                    afterShowText.setVisibility(View.VISIBLE);
                    afterButton.setVisibility(View.VISIBLE);
                    afterShowText.setText("还未成熟,不能窃取");
                    afterShowText.setAlpha(0.5f);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Give up only closes the dialog.
            case R.id.bt_dialog_steal_giveup:
                dismiss();
                break;
            // Steal leaves the dialog open and leaves the next step to the listener.
            case R.id.bt_dialog_steal_steal:
                if (listener != null)
                    listener.onSteal();
                break;
            // The result button closes the dialog before notifying the listener.
            case R.id.bt_dialog_steal_after:
                dismiss();
                if (listener != null)
                    listener.onAfterConfirm();
                break;
        }
    }

    /**
     * Callbacks for the steal button and for the result button of after mode or own-land
     * collection.
     */
    public interface StealListener {
        void onSteal();

        void onAfterConfirm();
    }
}
