/*
 * Handles the server reply for the note list. On success it rebuilds the activity's allNotes and
 * displayNotes from the "data" array and refreshes the screen. On a network error it shows a toast
 * and empties both lists. Each array entry becomes a NewNoteItem whose fields are set only when
 * the matching key exists, so a missing key leaves that field at its default. Both lists receive
 * the same item objects, so a change made through one list, such as the unread-count reset on
 * click, also shows through the other.
 */
package com.bralatix.MyInformation;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息列表回调
 */
final class NewNoteListCallback extends JsonResponseCallback {
    /**
     * The screen whose note lists, adapter and handler this callback updates.
     */
    private NewNoteActivity activity;

    NewNoteListCallback(NewNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request request, Exception e) {
        Toast.makeText(activity,activity.getResources().getString(R.string.network_connect_fail),Toast.LENGTH_SHORT).show();
        // Both lists are cleared so that after a failed request the screen shows an empty list and
        // no stale notes.
        activity.allNotes.clear();
        activity.displayNotes.clear();
        activity.updateList();
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        try{
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            // A code containing "N" counts as success and "E03000" opens the logout dialog. Any
            // other code containing "E" shows the server message, and codes that match none of
            // these are ignored.
            if(code.contains("N")){
                jsonObject.toString();
                // Without a "data" key, the current lists are left as they are.
                if(jsonObject.has("data")){
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // The lists are cleared only after getJSONArray has succeeded, so a reply
                    // whose "data" is not an array keeps the old notes.
                    activity.allNotes.clear();
                    activity.displayNotes.clear();
                    for(int i=0;i<jsonArray.length();i++){
                        NewNoteActivity.NewNoteItem noteItem = new NewNoteActivity.NewNoteItem();
                        if (jsonArray.getJSONObject(i).has("fromUserId")) {
                            noteItem.fromUserId = jsonArray.getJSONObject(i).getString("fromUserId");
                        }
                        if (jsonArray.getJSONObject(i).has("fromAvatar")) {
                            // Replaces each escaped "\/" sequence in the avatar URL with a
                            // forward slash.
                            noteItem.fromAvatar = jsonArray.getJSONObject(i).getString("fromAvatar").replace("\\/", "/");
                        }
                        if (jsonArray.getJSONObject(i).has("fromUserName")) {
                            noteItem.fromUserName = jsonArray.getJSONObject(i).getString("fromUserName");
                        }
                        if (jsonArray.getJSONObject(i).has("messageCount")) {
                            noteItem.messageCount = jsonArray.getJSONObject(i).getInt("messageCount");
                        }
                        if (jsonArray.getJSONObject(i).has("fromUserType")) {
                            noteItem.fromUserType = jsonArray.getJSONObject(i).getInt("fromUserType");
                        }
                        activity.allNotes.add(noteItem);
                        activity.displayNotes.add(noteItem);
                    }
                    // The refresh calls run only after both lists are filled, and handler message
                    // 0 is posted last.
                    activity.updateList();
                    activity.refreshList();
                    activity.adapter.notifyDataSetChanged();
                    activity.handler.sendEmptyMessage(0);
                }
            } else if(code.equals("E03000")){
                LogoutHelper.showLogoutDialog(activity);
            } else {
                if(code.contains("E")){
                    Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){
            // A missing "code" or "message", or a malformed entry, stops parsing here. Entries
            // added before the failure stay in both lists, and the adapter is not notified.
            e.printStackTrace();
        }
    }
}
