/*
 * Applies a successful delete reply to the activity's lists. position is the index inside the list
 * being removed from, while adapterPosition is the swiped row, used only to tell which list that
 * is. The spinner is hidden on every outcome; the success code removes the item and refreshes the
 * adapter, any other code toasts the server message, and network or JSON errors show the generic
 * failure toast.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除灯光请求回调
 */
final class RemoveLightCallback extends JsonResponseCallback
{
    private int position;
    private int adapterPosition;
    private BrightLightListActivity activity;

    RemoveLightCallback(final BrightLightListActivity a, final int position,
                        final int adapterPosition)
    {
        activity = a;
        this.position = position;
        this.adapterPosition = adapterPosition;
    }

    @Override
    public final void onError(final com.squareup.okhttp.Request error, final Exception exception)
    {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(final JSONObject result)
    {
        String code;
        String message;
        try
        {
            activity.progressLayout.setVisibility(View.GONE);
            code = result.getString("code");
            message = result.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE))
            {
                // Without exchange lights the item is always taken from diyLights.
                if (activity.exchangeLights.size() == 0)
                {
                    activity.diyLights.remove(position);
                }
                else
                {
                    // Rows before the header at official.size()+exchange.size()+3 belong to the
                    // exchange section; with 4 official and 2 exchange lights, adapterPosition 8
                    // removes from exchangeLights and 10 from diyLights.
                    if (adapterPosition < (activity.officialLights.size()
                            + activity.exchangeLights.size() + 3))
                    {
                        activity.exchangeLights.remove(position);
                    }
                    else
                    {
                        activity.diyLights.remove(position);
                    }
                }
                activity.adapter.notifyDataSetChanged();
            }
            else
            {
                activity.progressLayout.setVisibility(View.GONE);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT)
                        .show();
            }
        }
        catch (JSONException e)
        {
            e.toString();
            activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail),
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
