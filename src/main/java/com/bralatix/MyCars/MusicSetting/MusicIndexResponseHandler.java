/*
 * Parses the music index JSON reply into the activity's two lists and shows one of them in the
 * adapter. Both lists are cleared first, so each successful reply replaces their contents. Entries
 * that LoadingDialog.isLocalMusic accepts by description go to localList, and all others go to
 * musicList. For car model "1" the shown list follows isEnglish; for other models it follows
 * listMode.
 */
package com.bralatix.MyCars.MusicSetting;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class MusicIndexResponseHandler extends JsonResponseCallback {
	private MusicSettingActivity activity;

    /**
     * Instantiates a new MusicIndexResponseHandler
     * @param activity MusicSettingActivity
     */
    MusicIndexResponseHandler(MusicSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request requestError, Exception e) {
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            String code = response.getString("code");
            response.getString("message");
            response.toString();
            // Only the success code touches the lists; any other code keeps them and shows a
            // toast.
            if (code.equals(AppConstants.SUCCESS_CODE)) {//success code
                this.activity.musicList.clear();
                this.activity.localList.clear();
                MusicItem item;
                item = new MusicItem();
                JSONArray jsonarr = response.getJSONArray("data");
                // Each element needs carMusicId, musicNumber and description. A missing key
                // throws, which ends the loop and skips the adapter update, leaving the lists
                // partly filled.
                for (int i = 0; i < jsonarr.length(); i++) {
                    JSONObject jsonobj = jsonarr.getJSONObject(i);
                    item = new MusicItem();
                    jsonobj.getString("carMusicId");
                    item.setMusicNumber(jsonobj.getInt("musicNumber"));
                    item.setDescription(jsonobj.getString("description"));
                    if (LoadingDialog.isLocalMusic(item.getDescription())) {
                        this.activity.localList.add(item);
                    } else {
                        this.activity.musicList.add(item);
                    }
                }
                // Example: model "1" with isEnglish true shows localList, while another model with
                // listMode 0 shows musicList.
                if (AppConstants.isModel(this.activity.carType, "1")) {
                    if (this.activity.isEnglish) {
                        this.activity.adapter.setItems(this.activity.localList);
                    } else {
                        this.activity.adapter.setItems(this.activity.musicList);
                    }
                } else {
                    if (this.activity.listMode == 1) {
                        this.activity.adapter.setItems(this.activity.localList);
                    } else {
                        this.activity.adapter.setItems(this.activity.musicList);
                    }
                }
                this.activity.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(activity, activity.getString(R.string.src_getmusicindexfail), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }
}
