/*
 * Opens the add-light screen from the light list, choosing the V6 screen when the activity's
 * deviceVersion is exactly "30" and the V8 screen for any other value, and starts it for a result
 * with request code 0.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

/**
 * 添加灯光的点击事件
 */
final class AddLightClickListener implements View.OnClickListener
{
    private BrightLightListActivity.LightListAdapter holder;

    AddLightClickListener(final BrightLightListActivity.LightListAdapter holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v)
    {
        Intent intent;
        if (holder.activity.deviceVersion.equals("30"))
        {
            intent = new Intent(holder.activity, BrightLightsForV6Activity.class);
        }
        else
        {
            intent = new Intent(holder.activity, BrightLightsForV8Activity.class);
        }
        holder.activity.startActivityForResult(intent, 0);
    }
}
