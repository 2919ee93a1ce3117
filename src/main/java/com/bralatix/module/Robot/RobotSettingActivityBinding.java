/*
 * Binds RobotSettingActivity's volume seek bar and label into its fields and attaches click
 * listeners to the about and firmware upgrade rows; unbind clears all of these.
 */
package com.bralatix.module.Robot;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class RobotSettingActivityBinding<T extends RobotSettingActivity> implements Unbinder {
    private T target;
    private View aboutView;
    private View firmwareUpgradeView;

    public RobotSettingActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.seekbarVolume = finder.findRequiredViewAsType(source, R.id.seekbar_volume, "field 'seekbarVolume'", SeekBar.class);
        target.textviewVolume = finder.findRequiredViewAsType(source, R.id.textview_volume, "field 'textviewVolume'", TextView.class);
        aboutView = finder.findRequiredView(source, R.id.llayout_about, "method 'onClick'");
        // The about row reaches target.onClick through AboutClickListener, and the firmware row
        // gets its own listener.
        aboutView.setOnClickListener(new AboutClickListener(target));
        firmwareUpgradeView = finder.findRequiredView(source, R.id.llayout_firmware_upgrade, "method 'onClick'");
        firmwareUpgradeView.setOnClickListener(new RobotSettingClickListener(target));
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.seekbarVolume = null;
        target.textviewVolume = null;

        aboutView.setOnClickListener(null);
        aboutView = null;

        firmwareUpgradeView.setOnClickListener(null);
        firmwareUpgradeView = null;

        this.target = null;
    }
}
