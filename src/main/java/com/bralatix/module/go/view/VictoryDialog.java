package com.bralatix.module.go.view;

import android.content.Context;
import android.view.View;

import com.bralatix.ble.R;

/**
 * 胜利的弹框
 */
public final class VictoryDialog extends com.flyco.dialog.a.a.a_2 {

    private com.flyco.a.a_2 inAnim, outAnim;

    public VictoryDialog(Context context) {
        super(context);
        inAnim = new com.flyco.a.a.a_2();
        outAnim = new com.flyco.a.c.a_2();
    }

    @Override
    public View a() {
        // Sets the dialog scale that the other dialogs in this package also use.
        a(0.8f);
        return View.inflate(a, R.layout.dialog_game_victory, null);
    }

    @Override
    public void b() {
        a(inAnim);
        b(outAnim);
    }
}
