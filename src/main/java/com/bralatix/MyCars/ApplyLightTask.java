/*
 * Sends a light-selection command to the connected BLE device off the main thread and reports the
 * outcome on it. onPreExecute shows the progress layout and blocks the apply button, and
 * doInBackground retries the request. onPostExecute restores the UI, records the applied id in
 * BrightLightListActivity.selectedLightId on success and shows a toast.
 */
package com.bralatix.MyCars;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

/** 应用灯带的后台线程 **/
final class ApplyLightTask extends AsyncTask
{
	/** 持有的 V6 灯带的 Activity **/
	private BrightLightsPreviewForV6Activity activity;
	/** 请求的结果 **/
	private int result;
	ApplyLightTask(BrightLightsPreviewForV6Activity activity)
	{
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		// 把灯带的id发送过去
		byte[] lightIdByte = AppConstants.intToBytes(Integer.parseInt(activity.lightId));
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
			// count caps awaitReply at five calls, and the loop otherwise ends as soon as a reply
			// decodes to 1. The last reply, null or not, is returned.
			if (count >= 5)
				break;
			++count;
			responsePacket = activity.bleManager.awaitReply(activity.connectionId, packet, 2000);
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
		activity.applyBtn.setClickable(true);
		if (responsePacket != null)
		{
			// Success means the int decoded from header offset 0 equals 1; a null packet or any
			// other value shows the failure toast.
			result = AppConstants.bytesToInt(0, responsePacket.header);
			if (result == 1)
			{
				BrightLightListActivity.selectedLightId = Integer.parseInt(activity.lightId);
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
		activity.applyBtn.setClickable(false);
	}
}
