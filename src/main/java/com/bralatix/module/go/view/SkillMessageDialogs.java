/*
 * Builds bottom-anchored message dialogs from layout resources. Each dialog sets a title and a
 * message indented by two spaces, and closes when its message area is tapped. showAutoRenewDialog
 * also adds a switch whose state is read from and written to GameDataPreferences under the key tag
 * + userId, the same sum AutoRenewCheckedListener writes. The instance field with its getter and
 * setter is separate from the two static methods.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.GameDataPreferences;

public final class SkillMessageDialogs {

    private String message;

    public static void showAutoRenewDialog(final Context context, String title, String message, GameDataPreferences autoRenew, long userId, int tag) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        final View content = View.inflate(context, R.layout.dialog_game_skill_message, null);
        final Switch sch_dialog_game_skill_auto = (Switch) content.findViewById(R.id.sch_dialog_game_skill_auto);
        // The initial state is read from String.valueOf(tag + userId). For example, tag 2 and
        // userId 500 read "502", matching the key the listener writes. The state is set before the
        // listener is attached, so restoring it does not save the flag again or show a toast.
        sch_dialog_game_skill_auto.setChecked(autoRenew.getFlag(String.valueOf(tag + userId)));
        sch_dialog_game_skill_auto.setOnCheckedChangeListener(new AutoRenewCheckedListener(autoRenew, tag, userId, context));
        final RelativeLayout rl_dialog_game_msg = (RelativeLayout) content.findViewById(R.id.rl_dialog_game_msg);
        final TextView tv_dialog_game_content = (TextView) content.findViewById(R.id.tv_dialog_game_content);
        final TextView tv_dialog_game_title = (TextView) content.findViewById(R.id.tv_dialog_game_title);
        tv_dialog_game_title.setText(title);
        // The two leading spaces indent the first line of the message text.
        tv_dialog_game_content.setText("  " + message);
        dialog.setView(content);
        dialog.setCancelable(true);
        // The window is adjusted after create() and before show(), so these attributes are in
        // place when the dialog first appears.
        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // A transparent window background lets the layout's own background show instead of the
        // dialog frame.
        window.setBackgroundDrawableResource(R.color.transparent);
        // With bottom gravity, y is an offset from the bottom edge, so this negative value moves
        // the dialog further down by DisplayUtil.pxToDp(20).
        params.y = 0 - DisplayUtil.pxToDp(20.0F);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // A tap on the message area closes the dialog, and setCancelable(true) also lets the back
        // key close it.
        rl_dialog_game_msg.setOnClickListener(new DialogDismissClickListener(dialog));
        dialog.show();
    }

    public static void showGameMessageDialog(final Context context, String title, String message) {
        // Built the same way as showAutoRenewDialog, but with the dialog_game_message layout and
        // no switch.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        final View content = View.inflate(context, R.layout.dialog_game_message, null);
        final RelativeLayout rl_dialog_game_msg = (RelativeLayout) content.findViewById(R.id.rl_dialog_game_msg);
        final TextView tv_dialog_game_content = (TextView) content.findViewById(R.id.tv_dialog_game_content);
        final TextView tv_dialog_game_title = (TextView) content.findViewById(R.id.tv_dialog_game_title);
        tv_dialog_game_title.setText(title);
        tv_dialog_game_content.setText("  " + message);
        dialog.setView(content);
        dialog.setCancelable(true);
        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawableResource(R.color.transparent);
        params.y = 0 - DisplayUtil.pxToDp(20.0F);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        rl_dialog_game_msg.setOnClickListener(new DialogCancelClickListener(dialog));
        dialog.show();
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
