/*
 * Click handler that opens the L8 colour-adjust screen from the adapter's context, passing 12 in
 * the "modeID" extra.
 */
package com.bralatix.MyCars.lightSettingForL8;

import android.content.Intent;
import android.view.View;

final class OpenAdjustColorListener implements View.OnClickListener {
    private LightSettingAdapter adapter;

    OpenAdjustColorListener(LightSettingAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, AdjustColorForL8Activity.class);
        intent.putExtra("modeID", 12);
        this.adapter.context.startActivity(intent);
    }
}
