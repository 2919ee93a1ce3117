/*
 * Rebuilds PaintListviewActivity's list on the handler's thread. Message 1 carries the JSONArray
 * from the list reply: it refills paintList, posts message 2, hides the loading dialog and
 * installs a fresh adapter. Message 2 shows noPaintLayout only when paintList is empty.
 */
package com.bralatix.MyCars.Paint;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bralatix.util.LoadingDialogUtil;

import org.json.JSONArray;
import org.json.JSONException;

final class ListHandler extends Handler {
	private PaintListviewActivity activity;
	ListHandler(final PaintListviewActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			JSONArray array = (JSONArray) msg.obj;
			activity.paintList.clear();
			for (int i = 0; i < array.length(); i++) {
				PaintItem f = new PaintItem();
				try {
					f.setName(array.getJSONObject(i).getString("drawName"));
					f.setHandDrawId(array.getJSONObject(i).getString("handDrawId"));
					f.setDrawCommand(array.getJSONObject(i).getString("drawCommand"));
					// Turns escaped slashes into plain ones, so an image value of a\/b.png becomes
					// a/b.png.
					f.setImage(array.getJSONObject(i).getString("image").replace("\\/", "/"));
					f.setCreateTime(array.getJSONObject(i).getString("createTime"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				activity.paintList.add(f);
			}
			activity.handler.sendEmptyMessage(2);
			LoadingDialogUtil.hideLoading();
			activity.adapter = null;
			activity.adapter = activity.new PaintListAdapter();
			activity.listView.setAdapter(activity.adapter);
		} else if (msg.what == 2) {
			if (activity.paintList.size() == 0) {
				activity.noPaintLayout.setVisibility(View.VISIBLE);
			} else {
				activity.noPaintLayout.setVisibility(View.GONE);
			}
		}
	}
}
