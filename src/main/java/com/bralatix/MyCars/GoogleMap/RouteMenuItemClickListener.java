/*
 * Handles the route popup menu. Rows 0 to 2 post messages 1 to 3 to the handler, which sets
 * routeType and reloads the route. Row 3 opens SelectTimeActivity for a result with request code
 * 1. Each handled row dismisses the popup, and any other position does nothing.
 */
package com.bralatix.MyCars.GoogleMap;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.MyCars.Map.SelectTimeActivity;

final class RouteMenuItemClickListener implements AdapterView.OnItemClickListener
{
    private MyrouteActivityWithGoogle activity;

    RouteMenuItemClickListener(MyrouteActivityWithGoogle activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        switch (position)
        {
            case 0:
            {
                Message msg = new Message();
                msg.what = 1;
                // Queued on the handler rather than called directly, so the reload runs after this
                // click returns.
                this.activity.handler.sendMessage(msg);
                this.activity.popupWindow.dismiss();
                break;
            }

            case 1:
            {
                Message msg = new Message();
                msg.what = 2;
                this.activity.handler.sendMessage(msg);
                this.activity.popupWindow.dismiss();
                break;
            }

            case 2:
            {
                Message msg = new Message();
                msg.what = 3;
                this.activity.handler.sendMessage(msg);
                this.activity.popupWindow.dismiss();
                break;
            }

            case 3:
            {
                this.activity.popupWindow.dismiss();
                Intent intent = new Intent(this.activity, SelectTimeActivity.class);
                // The chosen time range comes back to the activity's onActivityResult under
                // request code 1.
                this.activity.startActivityForResult(intent, 1);
                break;
            }
        }
    }
}
