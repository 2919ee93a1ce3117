/*
 * Binds the action-list activity's views to its fields and click handlers, and later undoes that
 * binding. The constructor looks up each required view in source through the Finder and stores it
 * in a field of target. For the back arrow, the two switch buttons and the play button, it also
 * attaches a listener that forwards to target.onClick and keeps the view here. unbind may run only
 * once: it nulls target's view fields, detaches the four listeners and drops target, and a second
 * call throws.
 */
package com.bralatix.module.Robot.ActionList;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class ActionListUnbinder<T extends ActionListBaseFragmentActivity>
        implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null as the sign that the bindings
     * were already released.
     */
    private T target;

    /**
     * Kept only so unbind can detach the click listener; the three view fields below serve the
     * same purpose.
     */
    private View titlebarBackView;
    private View button1View;
    private View button2View;
    private View playView;

    public ActionListUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        // The description names the field and method being bound and is the text the Finder
        // reports if the view is absent.
        View titlebarBackView = finder.findRequiredView(source, com.bralatix.ble.R.id.iv_titlebar_switch_back,
                "field 'mTitlebarBackIv' and method 'onClick'");
        target.mTitlebarBackIv = finder.castView(titlebarBackView, com.bralatix.ble.R.id.iv_titlebar_switch_back, "field 'mTitlebarBackIv'",
                ImageView.class);
        this.titlebarBackView = titlebarBackView;
        titlebarBackView.setOnClickListener(new TitlebarBackClickListener(target));
        View button1View = finder.findRequiredView(source, com.bralatix.ble.R.id.button_1, "field 'mButton1' and method 'onClick'");
        target.mButton1 = finder.castView(button1View, com.bralatix.ble.R.id.button_1, "field 'mButton1'", Button.class);
        this.button1View = button1View;
        button1View.setOnClickListener(new Button1ClickListener(target));
        View button2View = finder.findRequiredView(source, com.bralatix.ble.R.id.button_2, "field 'mButton2' and method 'onClick'");
        target.mButton2 = finder.castView(button2View, com.bralatix.ble.R.id.button_2, "field 'mButton2'", Button.class);
        this.button2View = button2View;
        button2View.setOnClickListener(new Button2ClickListener(target));
        // Views without a click handler are found and cast in one step and need no field here,
        // since unbind only nulls them on target.
        target.mSwitchButtonLlayout = finder.findRequiredViewAsType(source, com.bralatix.ble.R.id.llayout_switch_button,
                "field 'mSwitchButtonLlayout'", LinearLayout.class);
        target.mTitlebarRightbuttonFlayout = finder.findRequiredViewAsType(source, com.bralatix.ble.R.id.fl_titlebar_rightbutton,
                "field 'mTitlebarRightbuttonFlayout'", FrameLayout.class);
        target.mViewpaper = finder.findRequiredViewAsType(source, com.bralatix.ble.R.id.viewpaper, "field 'mViewpaper'", ViewPager.class);
        View playView = finder.findRequiredView(source, com.bralatix.ble.R.id.btn_play, "field 'mPlayBtn' and method 'onClick'");
        target.mPlayBtn = finder.castView(playView, com.bralatix.ble.R.id.btn_play, "field 'mPlayBtn'", ImageButton.class);
        this.playView = playView;
        playView.setOnClickListener(new PlayClickListener(target));
        target.mPlayNameTv = finder
                .findRequiredViewAsType(source, com.bralatix.ble.R.id.tv_play_name, "field 'mPlayNameTv'", TextView.class);
        target.mPlaySeekBar = finder
                .findRequiredViewAsType(source, com.bralatix.ble.R.id.seekbar_play, "field 'mPlaySeekBar'", SeekBar.class);
        target.mPlayTimeTv = finder
                .findRequiredViewAsType(source, com.bralatix.ble.R.id.tv_play_time, "field 'mPlayTimeTv'", TextView.class);
    }

    public final void unbind() {
        T t = this.target;
        if (t == null)
            throw new IllegalStateException("Bindings already cleared.");
        t.mTitlebarBackIv = null;
        t.mButton1 = null;
        t.mButton2 = null;
        t.mSwitchButtonLlayout = null;
        t.mTitlebarRightbuttonFlayout = null;
        t.mViewpaper = null;
        t.mPlayBtn = null;
        t.mPlayNameTv = null;
        t.mPlaySeekBar = null;
        t.mPlayTimeTv = null;
        // Each retained view still holds a listener that references target, so the listener is
        // removed before the view reference is dropped.
        this.titlebarBackView.setOnClickListener(null);
        this.titlebarBackView = null;
        this.button1View.setOnClickListener(null);
        this.button1View = null;
        this.button2View.setOnClickListener(null);
        this.button2View = null;
        this.playView.setOnClickListener(null);
        this.playView = null;
        // Cleared last so that a repeat call reaches the IllegalStateException above.
        this.target = null;
    }
}
