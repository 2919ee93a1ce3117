/*
 * A red-packet panel built from an inflated layout, showing an avatar, a user name and open,
 * see-other and close controls. Close and see-other clicks go straight to the
 * OnLuckyMoneyListener, while the open click starts a 500 ms FlipAnimation on the open button and
 * hands the dialog to LuckyMoneyAnimationListener. showOpened and showUnopened swap which buttons
 * and labels are visible. Avatars load through Universal Image Loader with a fallback drawable.
 */
package com.bralatix.Widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.anim.FlipAnimation;
import com.bralatix.ble.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LuckyMoneyDialog extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = LuckyMoneyDialog.class.getSimpleName();

    private ImageView closeButton;
    private RoundedImageView avatarView;
    private TextView userNameView;
    private TextView openButton;
    private TextView seeOtherButton;

    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

    private TextView takeAwayView;

    public LuckyMoneyDialog(Context context) {
        this(context, null);
    }

    public LuckyMoneyDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyMoneyDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attaching to this view puts the inflated children inside this RelativeLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.luckymoney_dialog_layout, this, true);
        closeButton = (ImageView) findViewById(R.id.lucky_money_close);
        closeButton.setOnClickListener(this);
        avatarView = (RoundedImageView) findViewById(R.id.avatar);
        userNameView = (TextView) findViewById(R.id.user_name);
        findViewById(R.id.lucky_money_detail);
        takeAwayView = (TextView) findViewById(R.id.lucky_money_take_away);
        openButton = (TextView) findViewById(R.id.open_lucky_money);
        openButton.setOnClickListener(this);
        seeOtherButton = (TextView) findViewById(R.id.see_other_luckymoney);
        seeOtherButton.setOnClickListener(this);

        // The shared ImageLoader instance has to be initialized before loadAvatar runs, or
        // displayImage fails.
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An empty URI or a failed load shows new_avatar. Images are cached in memory and on disc,
        // scaled down by an integer sample size, and decoded as RGB_565, which uses 2 bytes per
        // pixel instead of ARGB_8888's 4.
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.new_avatar)
                .showImageOnFail(R.drawable.new_avatar)
                .cacheInMemory()
                .cacheOnDisc()
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(options)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();
    }

    public final void loadAvatar(String url) {
        // An empty or null url shows the new_avatar placeholder, through showImageForEmptyUri.
        imageLoader.displayImage(url, avatarView, displayOptions);
    }

    public final void setUserName(String userName) {
        userNameView.setText(userName);
    }

    /**
     * Opened state: the open button is hidden, and the see-other button and take-away text are
     * shown.
     */
    public final void showOpened() {
        openButton.setVisibility(View.GONE);
        seeOtherButton.setVisibility(View.VISIBLE);
        takeAwayView.setVisibility(View.VISIBLE);
    }

    /**
     * Unopened state: the exact reverse of showOpened.
     */
    public final void showUnopened() {
        openButton.setVisibility(View.VISIBLE);
        seeOtherButton.setVisibility(View.GONE);
        takeAwayView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lucky_money_close:
                // With no listener set, close and see-other clicks do nothing.
                if (listener != null) {
                    listener.onCloseClicked();
                }
                break;

            case R.id.open_lucky_money:
                // The button's centre, taken from its measured size, is passed to FlipAnimation. A
                // button that has not been measured yet gives 0, 0.
                float centerX = openButton.getMeasuredWidth() / 2f;
                float centerY = openButton.getMeasuredHeight() / 2f;
                FlipAnimation flipAnimation = new FlipAnimation(centerX, centerY);
                flipAnimation.setDuration(500);
                // What follows the 500 ms flip is left to LuckyMoneyAnimationListener, which gets
                // this dialog.
                flipAnimation.setAnimationListener(new LuckyMoneyAnimationListener(LuckyMoneyDialog.this));
                openButton.startAnimation(flipAnimation);
                break;

            case R.id.see_other_luckymoney:
                if (listener != null) {
                    listener.onSeeOtherClicked();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Package-private, so it is reachable outside this class without the setter.
     */
    OnLuckyMoneyListener listener;

    public final void setListener(OnLuckyMoneyListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the dialog's actions. The close and see-other clicks call theirs directly from
     * onClick.
     */
    public interface OnLuckyMoneyListener {
        void onOpened();

        void onCloseClicked();

        void onSeeOtherClicked();
    }
}
