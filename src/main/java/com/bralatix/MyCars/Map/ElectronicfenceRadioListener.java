/*
 * Sets the electronic-fence activity's warningType from the checked radio, 2 for the sound radio
 * and 1 for the speed radio, then refreshes its warning layout. Any other id leaves the type
 * unchanged but still refreshes.
 */
package com.bralatix.MyCars.Map;

import android.widget.RadioGroup;

/**
 * 电子围栏单选监听类
 */
final class ElectronicfenceRadioListener implements RadioGroup.OnCheckedChangeListener {

    private ElectronicfenceActivity activity;

    ElectronicfenceRadioListener(ElectronicfenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == activity.soundRadio.getId()) {
            activity.warningType = 2;
        } else if (checkedId == activity.speedRadio.getId()) {
            activity.warningType = 1;
        }

        // 按所选报警方式刷新
        ElectronicfenceActivity.updateWarningLayout(activity);
    }
}
