/*
 * Handles the reply to the first load of a note conversation. On success it rebuilds the
 * activity's shared messages list from the returned array, refreshes the adapter and scrolls
 * toward the end. Codes are matched in order: a code containing "N" means success, a code equal to
 * the relogin code shows the logout dialog, and a code containing "E" shows the server message as
 * a toast. After a success reply it also reconnects the game socket if the activity's socket is
 * down. Any exception while parsing is printed and swallowed, so the list keeps whatever was added
 * before the failure.
 */
package com.bralatix.module.go;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.MyInformation.NoteItem;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.http.JsonResponseCallback;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadMessagesCallback extends JsonResponseCallback {

    private GameNoteDialogueActivity activity;

    LoadMessagesCallback(GameNoteDialogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.contains("N")) {
                response.toString();
                if (response.has("data")) {
                    JSONObject dataObject = response.getJSONObject("data");
                    JSONArray contentArray = dataObject.getJSONArray("data");
                    // Clearing first means this load replaces the earlier messages rather than
                    // appending to them.
                    activity.messages.clear();
                    for (int i = 0; i < contentArray.length(); i++) {
                        JSONObject messageObject = contentArray.getJSONObject(i);
                        NoteItem messageObj = new NoteItem();
                        if (messageObject.has("createTime")) {
                            try {
                                String timeStr = TimeUtil.formatTime(messageObject.getString("createTime"));
                                // Keeps characters 0-9 and 11-15 of the formatted time, so
                                // "YYYY-MM-DD hh:mm:ss" becomes "YYYY-MM-DD hh:mm". A shorter
                                // string throws an index exception, which is not caught here but
                                // by the outer handler, ending the loop.
                                messageObj.setTime(timeStr.substring(0, 10) + " " + timeStr.substring(11, 16));
                            } catch (ParseException e) {
                                e.printStackTrace();
                                messageObj.setTime("");
                            }
                        }
                        // type stays 0 when messageType is absent, so the type 6 split below runs
                        // only for messages that state that type.
                        int type = 0;
                        if (messageObject.has("messageType")) {
                            type = messageObject.getInt("messageType");
                            messageObj.setType(type);
                        }
                        if (messageObject.has("messageContent")) {
                            String content = messageObject.getString("messageContent");
                            // Type 6 content carries a number before the first '_'
                            if (type == 6) {
                                // For content "37_hello" the split gives "37", so status becomes
                                // 37 and the content keeps "hello", everything after the first
                                // underscore. A non-numeric prefix throws NumberFormatException,
                                // which the outer catch handles.
                                String[] spAttr = content.split("_");
                                messageObj.setStatus(Integer.parseInt(spAttr[0]));
                                content = content.substring(spAttr[0].length() + 1);
                            }
                            messageObj.setContent(content);
                        }
                        if (messageObject.has("fromUserId")) {
                            messageObj.setSenderId(messageObject.getString("fromUserId"));
                        }
                        if (messageObject.has("messageId")) {
                            messageObj.setMessageId(messageObject.getString("messageId"));
                        }
                        // Inserting each item at index 0 reverses the array order, so the last
                        // array entry ends up first in the list.
                        activity.messages.add(0, messageObj);
                    }
                    activity.messageAdapter.notifyDataSetChanged();
                    // size() is one past the last index and is passed as the scroll target, aiming
                    // at the end of the list.
                    activity.messageLoader.scrollToPosition(activity.messages.size());
                }
                if (!activity.socketHelper.isConnected()) {
                    MyApplicationLike.getInstance().connectSocketGame();
                }
            } else if (code.equals(AppConstants.CODE_RELOGIN)) {
                LogoutHelper.showLogoutDialog(activity);
            } else if (code.contains("E")) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request, Exception e) {
        Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
    }
}
