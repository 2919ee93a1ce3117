/*
 * Applies a successful rename reply by writing newName into the matching DIY light and redrawing
 * the list. Unlike RemoveLightCallback, position here is a row number, and the DIY index is
 * derived from it using the current list sizes. The spinner is hidden on every outcome; other
 * codes toast the server message, and network or JSON errors show the generic failure toast.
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
 * 修改灯光名称请求回调
 */
final class RenameLightCallback extends JsonResponseCallback
{
    private int position;
    private String newName;
    private BrightLightListActivity activity;

    RenameLightCallback(final BrightLightListActivity a, final int position,
                        final String newName)
    {
        activity = a;
        this.position = position;
        this.newName = newName;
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
                // Without exchange lights the index is position - official.size() - 2; with 4
                // official lights, position 6 renames DIY light 0.
                if (activity.exchangeLights.size() == 0)
                {
                    activity.diyLights.get(position
                            - activity.officialLights.size() - 2).lightName = newName;
                }
                else
                {
                    // With exchange lights the index is position - official.size() -
                    // exchange.size() - 3; with 4 official and 2 exchange lights, position 9
                    // renames DIY light 0.
                    activity.diyLights.get(position
                            - activity.officialLights.size()
                            - activity.exchangeLights.size() - 3).lightName = newName;
                }
                activity.adapter.notifyDataSetChanged();
            }
            else
            {
                activity.progressLayout.setVisibility(View.GONE);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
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
