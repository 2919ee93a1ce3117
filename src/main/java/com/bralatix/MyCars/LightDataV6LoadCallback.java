/*
 * Handles the server reply when loading a saved light effect into the v6 editor. On success it
 * parses the lightData string with the activity's gson into frames, rebuilds the activity's frame
 * list with the first frame selected and sets the frame-interval seek bar. It then selects frame 0
 * and refreshes the frame adapter. A failed request, a non-success code or a malformed reply hides
 * the progress layout and shows a toast instead.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.FrameData;
import com.bralatix.JavaBean.FrameDataList;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * v6及以上版本获取灯光数据回调
 */
final class LightDataV6LoadCallback extends JsonResponseCallback {
    private BrightLightsForV6Activity activity;

    LightDataV6LoadCallback(BrightLightsForV6Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception ex) {
        // A transport error leaves the current frames untouched.
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            activity.progressLayout.setVisibility(View.GONE);
            // A missing code or message key throws JSONException and lands in the catch below.
            String code = response.getString("code");//响应码
            String message = response.getString("message");//响应说明
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONObject jsonObject = response.getJSONObject("data");
                String lightData = jsonObject.getString("lightData");
                // lightData is itself a JSON string, so it is parsed a second time into a
                // FrameDataList.
                FrameDataList frameDataList = activity.gson.fromJson(lightData.toString(), FrameDataList.class);
                activity.frames = new ArrayList<FrameData>();
                for (int i = 0; i < frameDataList.frames.size(); i++) {
                    // Each frame is rebuilt from its colors alone, so only frame 0 comes out
                    // selected.
                    activity.frames.add(new FrameData(frameDataList.frames.get(i).getColors()));
                    if (i == 0) {
                        activity.frames.get(i).setSelected(true);
                    }
                }
                // timeInterval is scaled by 0.01 and floored at 0.1, the seek bar's zero point: 50
                // gives 0.5 and progress round(0.4*100) = 40, while 5 gives 0.05, which is raised
                // to 0.1 and gives progress 0.
                float itemTime = (float) (frameDataList.timeInterval * 0.01);
                if (itemTime < 0.1) {
                    itemTime = 0.1f;
                }
                activity.frameTimeSeekBar.setProgress((int) Math.round((itemTime - 0.1) * 100));
                BrightLightsForV6Activity.selectFrame(activity, 0);
                activity.frameAdapter.notifyDataSetChanged();
            } else {
                activity.progressLayout.setVisibility(View.GONE);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.toString();
            activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
