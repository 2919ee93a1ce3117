/*
 * Background task for the V8 preview screen that asks the BLE device, through bleClient, to apply
 * the light id in intentLightId and then shows the result. The button and progress layout are
 * locked in onPreExecute and released in onPostExecute. onPostExecute also stores the id in
 * BrightLightListActivity.selectedLightId when the reply decodes to 1.
 */
package com.bralatix.MyCars;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

/** 应用灯带的后台线程 **/
final class ApplyLightV8Task extends AsyncTask
{
	/** 持有的 V8 灯带的 Activity **/
	private BrightLightsPreviewForV8Activity activity;
	/** 请求的结果 **/
	private int result;
	ApplyLightV8Task(BrightLightsPreviewForV8Activity activity)
	{
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		// 把灯带的id发送过去
		byte[] lightIdByte = AppConstants.intToBytes(Integer.parseInt(activity.intentLightId));
		BlePacket packet = new BlePacket();
		packet.type = 8;
		packet.command = AppConstants.LIGHT_COMMAND;
		packet.mode = 5;
		packet.header[0] = lightIdByte[0];
		packet.header[1] = lightIdByte[1];
		packet.header[2] = lightIdByte[2];
		packet.header[3] = lightIdByte[3];
		packet.header[4] = 0;
		packet.header[5] = 0;
		packet.header[6] = 0;
		packet.header[7] = 0;
		packet.state = AppConstants.CommandType.code;
		int count = 0;
		BlePacket responsePacket = null;
		result = 0;
		// 最多发五次包，直到返回成功
		while (responsePacket == null || result != 1)
		{
			// Five attempts at most: after the fifth awaitReply the loop exits with whatever came
			// back, possibly null or a reply other than 1.
			if (count >= 5)
			{
				break;
			}
			++count;
			responsePacket = activity.bleClient.awaitReply(activity.connectionId, packet, 2000);
			if (responsePacket != null)
				result = AppConstants.bytesToInt(0, responsePacket.header);
		}

		return responsePacket;
	}

	@Override
	protected void onPostExecute(Object result2)
	{
		BlePacket responsePacket = (BlePacket) result2;
		super.onPostExecute(responsePacket);
		activity.progressLayout.setVisibility(View.GONE);
		activity.applyButton.setClickable(true);
		if (responsePacket != null)
		{
			// The result is decoded again from the returned packet: 1 is success, and any other
			// value or a null packet shows the failure toast.
			result = AppConstants.bytesToInt(0, responsePacket.header);
			if (result == 1)
			{
				BrightLightListActivity.selectedLightId = Integer.parseInt(activity.intentLightId);
				Toast.makeText(activity, R.string.bright_light_apply_success, Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(activity, R.string.bright_light_apply_fail, Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			Toast.makeText(activity, R.string.bright_light_apply_fail, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		activity.progressLayout.setVisibility(View.VISIBLE);
		activity.applyButton.setClickable(false);
	}
}
