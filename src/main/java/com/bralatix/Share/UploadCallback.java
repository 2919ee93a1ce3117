/*
 * Applies one upload's outcome to its grid item map and redraws the adapter. Failure marks the
 * item "2" and clears "isupload" so a later resend can upload it again. Success stores the
 * returned URL under the empty-string key and marks the item "3".
 */
package com.bralatix.Share;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadCallback extends JsonResponseCallback {
	private ShareGridAdapter adapter;
	private HashMap itemMap;

	UploadCallback(ShareGridAdapter gridAdapter,HashMap inputmap) {
		super();
		adapter=gridAdapter;
		itemMap=inputmap;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onError(Request error,Exception e) {
		itemMap.put("state", "2");
		itemMap.put("isupload", "0");
		adapter.notifyDataSetChanged();
		Toast.makeText(adapter.context, adapter.context.getString(R.string.src_uploadfail), Toast.LENGTH_SHORT).show();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(JSONObject response) {
		try {
			String url=response.getString("data");
			itemMap.put("", url);
			itemMap.put("state", "3");
			adapter.notifyDataSetChanged();
		 }catch (JSONException e) {
				e.printStackTrace();
			}
	}

};
