/*
 * Handles the server reply to uploading one local picture. On the success code it appends a
 * PicData, built from the local path and the returned id, to activity.picData, refreshes the list
 * and calls uploadNextPicture to go on with the sequence. A failed request, a non-success code or
 * bad JSON hides the progress layout and does not call uploadNextPicture.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.recordroute.PicData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class PicUploadCallback extends JsonResponseCallback {

	private RouteFinishDetailActivity activity;
	private String url;
	
	PicUploadCallback(RouteFinishDetailActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onError(Request error, Exception e) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.src_uploadfail),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(JSONObject response) {
		try
		{
			String code = response.getString("code"), msg = response.getString("message");
			response.toString();
			PicData pic;
			if (code.equals(AppConstants.SUCCESS_CODE))
			{
				// data holds the new picture's id, which PicDeleteResponseListener later matches
				// when deleting it.
				String id = response.getString("data");
				pic = new PicData();
				pic.setRoutePictureId(id);
				// The row shows the local file rather than a server URL, so nothing is downloaded;
				// 200x200 is a fixed size.
				pic.setThumbImage("file://" + url);
				pic.setUrl("file://" + url);
				pic.setHeight(200);
				pic.setWidth(200);
				activity.picData.add(pic);
				activity.picAdapter.notifyDataSetChanged();
				activity.picList.setVisibility(View.VISIBLE);
				activity.addPicLayout.setVisibility(View.GONE);
				
				// 上传下一张图片
				activity.uploadNextPicture();
			} else
			{
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				activity.progressLayout.setVisibility(View.GONE);
			}

		} catch (JSONException e)
		{
			e.toString();
			activity.progressLayout.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}
}
