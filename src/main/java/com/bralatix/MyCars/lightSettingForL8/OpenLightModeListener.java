/*
 * Click handler that opens the L8 light-mode settings screen from the adapter's context and
 * ignores the clicked view.
 */
package com.bralatix.MyCars.lightSettingForL8;

import android.content.Intent;
import android.view.View;

final class OpenLightModeListener implements View.OnClickListener {
    private LightSettingAdapter adapter;

    OpenLightModeListener(LightSettingAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        this.adapter.context.startActivity(new Intent(this.adapter.context, LightModeSettingForL8Activity.class));
    }
}
