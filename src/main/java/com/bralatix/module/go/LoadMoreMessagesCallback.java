/*
 * Handles the reply to loading older notes and puts them at the front of the activity's messages
 * list. Codes are handled as in the first load: "N" means success, the relogin code shows the
 * logout dialog, and "E" shows the server message as a toast. Exceptions are printed and
 * swallowed.
 */
package com.bralatix.module.go;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.MyInformation.NoteItem;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadMoreMessagesCallback extends JsonResponseCallback {

    private GameNoteDialogueActivity activity;

    LoadMoreMessagesCallback(GameNoteDialogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // Runs before the try block, so the loading state ends even when parsing fails or returns
        // early below.
        activity.messageLoader.finishLoading();
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.contains("N")) {
                response.toString();
                if (response.has("data")) {

                    JSONObject dataObject = response.getJSONObject("data");
                    JSONArray contentArray = dataObject.getJSONArray("data");

                    // An array with zero or one entries counts as no more messages. A toast
                    // reports this and nothing is added.
                    if (!(contentArray.length() > 1)) {
                        Toast.makeText(activity, activity.getString(R.string.myinformation_note_note_more_null),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The loop starts at index 1, so the first array entry is never added. With
                    // three entries, only indexes 1 and 2 become messages.
                    for (int i = 1; i < contentArray.length(); i++) {
                        JSONObject messageObject = contentArray.getJSONObject(i);
                        NoteItem messageObj = new NoteItem();
                        if (messageObject.has("createTime")) {
                            // The raw createTime is cut without formatting, keeping characters 0-9
                            // and 11-15, so "YYYY-MM-DD hh:mm:ss" gives "YYYY-MM-DD hh:mm". A
                            // shorter value throws and ends the whole parse.
                            messageObj.setTime(messageObject.getString("createTime").substring(0, 10) + " " +
                                    messageObject.getString("createTime").substring(11, 16));
                        }
                        int type = 0;
                        if (messageObject.has("messageType")) {
                            type = messageObject.getInt("messageType");
                            messageObj.setType(type);
                        }
                        if (messageObject.has("messageContent")) {
                            String content = messageObject.getString("messageContent");
                            // Type 6 content carries a number before the first '_'
                            if (type == 6) {
                                // Type 6 content "5_text" stores status 5 and keeps "text" as the
                                // content.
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
                        // Adding at index 0 puts each older message ahead of those already shown,
                        // reversing the order of the new entries.
                        activity.messages.add(0, messageObj);
                    }
                    activity.messageAdapter.notifyDataSetChanged();
                    // With n array entries, n - 1 items were added at the top. Position n - 1 is
                    // therefore the first message that was on screen before this load.
                    activity.messageLoader.scrollToPosition(contentArray.length() - 1);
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
        activity.messageLoader.finishLoading();
    }
}
