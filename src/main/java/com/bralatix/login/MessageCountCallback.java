/*
 * Reads message counts into the load screen's userData. When the code contains N and data is
 * present, it stores messageCount as the note count and the sum of comment and like counts as the
 * message count. markMessageCountDone is called once per reply, before parsing on success and also
 * on a network error.
 */
package com.bralatix.login;

import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

/**消息数量回调*/
final class MessageCountCallback extends JsonResponseCallback {
    private LoadActivity activity;

    MessageCountCallback(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        activity.markMessageCountDone();
        try{
            String code = response.getString("code");
            String message = response.getString("message");
            // Codes containing E, and any code with neither letter, leave the counts unchanged.
            if(code.contains("N")){
                response.toString();
                if(response.has("data")){
                    JSONObject getData = response.getJSONObject("data");

                    int messageCount = getData.getInt("messageCount");
                    activity.userData.setNoteNum(messageCount);

                    // Example: 3 comments and 4 likes store 7 as the message number.
                    int commentCount = 0;
                    commentCount+=getData.getInt("shareArticleCommentCount");
                    int likeCount = commentCount + getData.getInt("shareArticleLikeCount");
                    activity.userData.setMessageNum(likeCount);
                }
            }else if(code.contains("E")){

            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        activity.markMessageCountDone();
    }
}
