/*
 * Handles the server reply for the v6 preview page. On success it reads the effect's name and
 * frames, shows the name in lightNameTv and starts previewView playing the frames at the stored
 * interval. A failed request, a non-success code or a malformed reply hides the progress layout
 * and shows a toast.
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
 * v6及以上版本预览灯效数据回调
 */
final class V6PreviewLoadCallback extends JsonResponseCallback {
    private BrightLightsPreviewForV6Activity activity;

    V6PreviewLoadCallback(BrightLightsPreviewForV6Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception ex) {
        // A transport error leaves the preview as it was.
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            activity.progressLayout.setVisibility(View.GONE);
            String code = response.getString("code");//响应码
            // A missing code or message key throws JSONException and lands in the catch below.
            String message = response.getString("message");//响应说明
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONObject jsonObject = response.getJSONObject("data");
                String lightData = jsonObject.getString("lightData");
                activity.lightName = jsonObject.getString("lightName");
                activity.lightNameTv.setText(activity.lightName);
                // lightData is itself a JSON string, so it is parsed a second time into a
                // FrameDataList.
                FrameDataList frameDataList = activity.gson.fromJson(lightData.toString(), FrameDataList.class);
                activity.frames = new ArrayList<FrameData>();
                for (int i = 0; i < frameDataList.frames.size(); i++) {
                    // Frames are copied by colour only, and none is marked selected.
                    activity.frames.add(new FrameData(frameDataList.frames.get(i).getColors()));
                }
                // The interval is timeInterval/100 with no lower bound, unlike the editors' 0.1
                // floor: 5 gives 0.05.
                activity.timeInterval = frameDataList.timeInterval / 100f;
                activity.previewView.playFrames(activity.frames, activity.timeInterval);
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
