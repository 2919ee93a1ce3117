/*
 * Saves a switch's on/off state under a key built from a position and an id, then shows one of two
 * fixed toast messages that depend on the new state.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.widget.CompoundButton;

import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.GameDataPreferences;

final class AutoRenewCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private GameDataPreferences autoRenew;
    private int position;
    private long id;
    private Context context;

    AutoRenewCheckedListener(GameDataPreferences autoRenew, int position, long id, Context context) {
        this.autoRenew = autoRenew;
        this.position = position;
        this.id = id;
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The key is the decimal string of position + id, added as a long. For example, position 3
        // and id 100 are stored under "103", so two pairs with the same sum share one flag.
        autoRenew.setFlag(String.valueOf(position + id), isChecked);
        if (isChecked) {
            ToastUtil.showToast(context, "\u6253\u5f00\u81ea\u52a8\u7eed\u7528\u529f\u80fd");
        } else {
            ToastUtil.showToast(context, "\u5173\u95ed\u81ea\u52a8\u7eed\u7528\u529f\u80fd");
        }
    }
}
