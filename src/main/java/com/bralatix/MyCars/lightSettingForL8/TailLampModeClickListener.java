/*
 * Opens AdjustColorForL8Activity with "modeID" set to 12, the value SetColorRunnable treats apart
 * from all others, rather than a mode row index as ModeClickListener sends.
 */
package com.bralatix.MyCars.lightSettingForL8;

import android.content.Intent;
import android.view.View;

/**
 * 尾灯灯效项点击监听器
 */
final class TailLampModeClickListener implements View.OnClickListener {
    private LightModeAdapter adapter;

    TailLampModeClickListener(LightModeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {

        //跳转到调色界面
        Intent intent = new Intent(adapter.context, AdjustColorForL8Activity.class);
        intent.putExtra("modeID", 12);
        adapter.context.startActivity(intent);
    }
}
