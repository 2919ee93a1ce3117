/*
 * Handles the server reply after a private message is sent. On a code containing "N", it decodes
 * the "data" string into NoteSendData with the shared Gson and appends a type 2 NoteItem stamped
 * with the current local time to the conversation. It then clears the input box, scrolls and
 * updates the dialogue list, and forwards the message over the chat socket. If that socket is not
 * connected, it posts 1102 to the application's handler instead. The progress layout is hidden on
 * both success and error.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.Socket.NoteSendData;
import com.bralatix.ble.R;
import com.bralatix.MyInformation.message.SocketMessages;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.JsonResponseCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 发送私信
 */
final class NoteSendCallback extends JsonResponseCallback {
    private NoteDialogueActivity activity;

    NoteSendCallback(NoteDialogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request request, Exception e) {
        Toast.makeText(activity,activity.getResources().getString(R.string.src_requestfail),Toast.LENGTH_SHORT).show();
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        activity.progressLayout.setVisibility(View.GONE);
        String code;
        String message = "";
        try{
            code = jsonObject.getString("code");
            message = jsonObject.getString("message");
            if(code.contains("N")){
                jsonObject.toString();
                NoteSendData noteSendData = SocketMessages.getGson().fromJson(jsonObject.getString("data"),NoteSendData.class);

                NoteItem item = new NoteItem();
                // kk is the 1-24 hour field, so a time just after midnight shows as 24:05, not
                // 00:05.
                item.setTime(new SimpleDateFormat("yyyy-MM-dd kk:mm").format(new Date()));
                item.setContent(noteSendData.getMessageContent());
                // Type 2 marks items added here. NoteSendSuccessCallback uses 1 and
                // NoteSendRetryCallback uses 3.
                item.setType(2);
                activity.noteItems.add(item);
                activity.adapter.notifyDataSetChanged();
                // The input box is cleared only after the server accepts the message, so a
                // rejected send keeps the typed text.
                activity.inputEdit.setText("");
                activity.dialogueListView.scrollToPosition(activity.noteItems.size());
                activity.updateDialogueList();

                if(MyApplicationLike.getInstance().sc.isConnected()){
                    MyApplicationLike.getInstance().sc.send(SocketMessages.buildNoteSendMessage(noteSendData));
                } else {
                    // When the socket is down, the item has already been shown locally. It is not
                    // sent on the socket, and 1102 is posted instead.
                    MyApplicationLike.getInstance().mHandler.sendEmptyMessage(1102);
                }

            }else{
                // E03000 opens the logout dialog. Other codes containing "E" show the message, and
                // the rest are ignored.
                if(code.equals("E03000")){
                    LogoutHelper.showLogoutDialog(activity);
                }else{
                    if(code.contains("E")){
                        Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }catch (Exception e){
            e.toString();
            // Any exception, including a malformed "data" string, is only logged, and UI changes
            // made before it stay in place.
            e.printStackTrace();
        }
    }
}
