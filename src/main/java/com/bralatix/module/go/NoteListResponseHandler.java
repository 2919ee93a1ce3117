/*
 * Handles the HTTP reply for the fragment's note list. On success it rebuilds the fragment's
 * receivedNotes and notes lists from the JSON data array, then refreshes the list and the badge.
 * On a network error it empties both lists.
 */
package com.bralatix.module.go;

import android.widget.Toast;

import com.bralatix.JavaBean.game.NoteData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class NoteListResponseHandler extends JsonResponseCallback {
    private GameMapFragment fragment;

    NoteListResponseHandler(GameMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request, Exception e) {
        // The toast needs a live activity, but the lists are cleared and refreshed even when the
        // fragment has no activity.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
        }
        fragment.receivedNotes.clear();
        fragment.notes.clear();
        fragment.refreshNoteList();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        String code;
        String message;
        try {
            code = response.getString("code");
            // getString throws if code or message is missing; the catch below swallows that
            // exception, so nothing on screen changes.
            message = response.getString("message");
            // Branches are tested in this order, so a code containing N takes this path even if it
            // also contains E.
            if (code.contains("N")) {
                NoteData noteData;
                JSONArray jsonArray;
                int n;
                response.toString();
                // Without a data key the lists are emptied and refreshed, but updateNoteBadge is
                // not called.
                if (response.has("data")) {
                    jsonArray = response.getJSONArray("data");
                    fragment.receivedNotes.clear();
                    fragment.notes.clear();
                    for (n = 0; n < jsonArray.length(); n++) {
                        noteData = new NoteData();
                        // An absent key leaves that NoteData field at its default. A non-numeric
                        // messageCount or fromUserType makes getInt throw, which leaves the
                        // entries added so far in both lists and skips both refresh calls.
                        if (jsonArray.getJSONObject(n).has("fromUserId")) {
                            noteData.fromUserId = jsonArray.getJSONObject(n).getString("fromUserId");
                        }
                        if (jsonArray.getJSONObject(n).has("fromAvatar")) {
                            // Replaces the escaped sequence backslash-slash with a forward
                            // slash in the avatar URL.
                            noteData.fromAvatar = jsonArray.getJSONObject(n).getString("fromAvatar").replace("\\/", "/");
                        }
                        if (jsonArray.getJSONObject(n).has("fromUserName")) {
                            noteData.fromUserName = jsonArray.getJSONObject(n).getString("fromUserName");
                        }
                        if (jsonArray.getJSONObject(n).has("messageCount")) {
                            noteData.messageCount = jsonArray.getJSONObject(n).getInt("messageCount");
                        }
                        if (jsonArray.getJSONObject(n).has("fromUserType")) {
                            noteData.fromUserType = jsonArray.getJSONObject(n).getInt("fromUserType");
                        }
                        // The same NoteData instance goes into both lists, so a change made
                        // through one list shows in the other.
                        fragment.receivedNotes.add(noteData);
                        fragment.notes.add(noteData);
                    }
                    fragment.refreshNoteList();
                    fragment.updateNoteBadge();
                } else {
                    fragment.receivedNotes.clear();
                    fragment.notes.clear();
                    fragment.refreshNoteList();
                }
            } else if (code.equals(AppConstants.CODE_RELOGIN)) {
                LogoutHelper.showLogoutDialog(fragment.getActivity());
            } else if (code.contains("E")) {
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
