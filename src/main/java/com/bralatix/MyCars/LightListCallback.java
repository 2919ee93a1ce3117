/*
 * Handles the server's reply to the light list request. Every outcome first clears the loading
 * state: after an earlier load only the progress layout is hidden, otherwise
 * BrightLightListActivity.markLoaded runs. On the success code the data object is parsed with
 * Gson, its diy, official and buy lists replace the activity's three lists, and the list view's
 * section positions are recomputed; any other code toasts the server message, and network or JSON
 * failures show a generic failure toast.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.JavaBean.GetLightListBean;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求灯光列表回调
 */
final class LightListCallback extends JsonResponseCallback
{
    private BrightLightListActivity activity;

    LightListCallback(final BrightLightListActivity a)
    {
        activity = a;
    }

    @Override
    public final void onError(final com.squareup.okhttp.Request error, final Exception exception)
    {
        if (activity.hasLoaded)
        {
            activity.progressLayout.setVisibility(View.GONE);
        }
        else
        {
            BrightLightListActivity.markLoaded(activity);
        }
        Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(final JSONObject result)
    {
        JSONObject jsonObject;
        String code;
        String message;
        try
        {
            if (activity.hasLoaded)
            {
                activity.progressLayout.setVisibility(View.GONE);
            }
            else
            {
                BrightLightListActivity.markLoaded(activity);
            }
            // getString throws JSONException when code or message is absent, which lands in the
            // catch block with the generic toast.
            code = result.getString("code");
            message = result.getString("message");
            result.toString();
            System.out.println("BrightLightListActivity" + result.toString());
            if (code.equals(AppConstants.SUCCESS_CODE))
            {
                jsonObject = result.getJSONObject("data");
                System.out.println("BrightLightListActivity"
                        + jsonObject.toString());
                GetLightListBean bean = activity.gson.fromJson(jsonObject.toString(),
                        GetLightListBean.class);
                System.out.println("BrightLightListActivity" + bean.toString());
                activity.diyLights = bean.diy;
                activity.officialLights = bean.official;
                activity.exchangeLights = bean.buy;
                // Selection is updated and the adapter refreshed only after all three lists are
                // replaced, so the redraw sees the new sizes together.
                activity.updateSelection();
                activity.adapter.notifyDataSetChanged();
                // The first swipe boundary is the header after the official rows,
                // official.size()+2; with 4 official lights that is row 6, matching
                // LightItemClickListener's layout.
                activity.listView.firstSwipePosition = activity.officialLights.size() + 2;
                // secondSectionPosition is set only when exchange lights exist; with 4 official
                // and 2 exchange lights it is 9, the header before the DIY rows. Otherwise it
                // keeps its previous value.
                if (activity.exchangeLights.size() != 0)
                {
                    activity.listView.secondSectionPosition = activity.officialLights.size()
                            + activity.exchangeLights.size() + 3;
                }
                BrightLightListActivity.markOwnedLights(activity);
                System.out.println("BrightLightListActivity" + bean.toString());
            }
            else
            {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT)
                        .show();
            }
        }
        catch (JSONException e)
        {
            e.toString();
            if (activity.hasLoaded)
            {
                activity.progressLayout.setVisibility(View.GONE);
            }
            else
            {
                BrightLightListActivity.markLoaded(activity);
            }
            Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail),
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
