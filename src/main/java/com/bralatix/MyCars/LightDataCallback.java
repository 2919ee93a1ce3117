/*
 * Handles the server reply that carries a saved light animation for the V8 preview screen. On
 * success it fills in the light name, converts the embedded frame JSON into a fresh frameDataList
 * and time interval, and starts playback in the preview view. On a non-success code or a JSON
 * error it hides the progress layout and shows a toast.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.JavaBean.FrameData;
import com.bralatix.JavaBean.FrameDataList;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** 获取灯带数据的回调接口 **/
final class LightDataCallback extends JsonResponseCallback
{
	private BrightLightsPreviewForV8Activity activity;
	
	LightDataCallback(BrightLightsPreviewForV8Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onError(com.squareup.okhttp.Request request, Exception e)
	{
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(JSONObject response)
	{
		try
		{
			activity.progressLayout.setVisibility(View.GONE);
			String code = response.getString("code");
			// message is read before the code check, so a reply lacking it is handled as a JSON
			// error even when the code signals success.
			final String message = response.getString("message");

			if (code.equals(AppConstants.SUCCESS_CODE))
			{
				JSONObject data = response.getJSONObject("data");
				String frameString = data.getString("lightData");
				activity.lightName = data.getString("lightName");
				activity.lightNameText.setText(activity.lightName);
				FrameDataList frameDataList2; // 收到json走gson的解析换成对象
				// lightData is itself a JSON string inside the reply and is parsed with Gson into
				// a FrameDataList.
				frameDataList2 = activity.gson.fromJson(frameString.toString(), FrameDataList.class);
				activity.frameDataList = new ArrayList<FrameData>();
				for (int i = 0; i < frameDataList2.frames.size(); i++)
				{
					FrameData frameData = new FrameData(frameDataList2.frames.get(i).getColors());
					activity.frameDataList.add(frameData);
				}
				// The interval is divided by 100 as a float, so 25 becomes 0.25 before it reaches
				// playFrames.
				activity.timeInterval = frameDataList2.timeInterval / 100f;
				// 拿到数据，开始预览
				activity.previewView.playFrames(activity.frameDataList, activity.timeInterval);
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
			Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
}
