/*
 * Receives the first-page list reply for MusicAlbumFragment. Success marks the data as fresh and
 * passes it on. Failure marks it as cached and replays the in-memory copy, or else the copy saved
 * in preferences, through the same handleListResponse path.
 */
package com.bralatix.MyCars.MusicSetting;

import com.squareup.okhttp.Request;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class MusicListCallback extends JsonResponseCallback {
    private MusicAlbumFragment fragment;

    MusicListCallback(MusicAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(JSONObject object) {
        object.toString();
        this.fragment.fromCache = false;
        this.fragment.handleListResponse(object);
    }

    @Override
    public final void onError(Request error, Exception exception) {
        // Set before the replay so handleListResponse does not store the cached copy again.
        this.fragment.fromCache = true;

        // Fall back to the last cached list
        try {
            if (this.fragment.jsonObject == null) {
                AppPreferences musicPreference = new AppPreferences(this.fragment.getActivity());
                String musicAlbum = musicPreference.getMusicAlbum();
                // If the stored string is not valid JSON, the exception is caught below and the
                // list keeps its current rows.
                JSONObject json = new JSONObject(musicAlbum);
                this.fragment.jsonObject = json;
            }
            this.fragment.handleListResponse(this.fragment.jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
