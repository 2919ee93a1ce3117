/*
 * Parses the reply that carries both the comment list and the like list for NoteActivity. On a
 * code containing "N", it clears both lists and both flags, then rebuilds CommentInfo and LikeInfo
 * entries from the "commentList" and "likeList" arrays. It refreshes each adapter and posts
 * messages 1 and then 2 to the activity's handler, so NoteActivityHandler can update the icons and
 * empty layouts. Network errors are ignored, and error codes other than E03000 show the server
 * message.
 */
package com.bralatix.MyInformation;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求留言和点赞列表
 */
final class NoteLikeListCallback extends JsonResponseCallback {
    private NoteActivity activity;

    NoteLikeListCallback(NoteActivity activity) {
        this.activity = activity;
    }

    /**
     * A network failure leaves the lists and views as they were.
     */
    @Override
    public final void onError(Request request, Exception e) {
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        try{
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            if(code.contains("N")){
                jsonObject.toString();
                if(jsonObject.has("data")){
                    // "data" must be an object that holds both arrays. If either array is missing,
                    // getJSONArray throws before anything is cleared.
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray jsonArrayC = data.getJSONArray("commentList");
                    JSONArray jsonArrayL = data.getJSONArray("likeList");

                    activity.comments.clear();
                    activity.likes.clear();
                    // The flags start false and are set true inside each loop, so each ends true
                    // only when its array has at least one entry.
                    activity.hasComments = false;
                    activity.hasLikes = false;

                    for(int i=0;i<jsonArrayC.length();i++){
                        NoteActivity.CommentInfo commentInfo = new NoteActivity.CommentInfo();
                        // The entry's shareArticleId is stored in userId, and the row click
                        // listeners later send it back as "shareArticleId".
                        if (jsonArrayC.getJSONObject(i).has("shareArticleId")) {
                            commentInfo.userId = jsonArrayC.getJSONObject(i).getString("shareArticleId");
                        }

                        if (jsonArrayC.getJSONObject(i).has("userName")) {
                            commentInfo.userName = jsonArrayC.getJSONObject(i).getString("userName");
                        }

                        if (jsonArrayC.getJSONObject(i).has("avatar")) {
                            commentInfo.headUrl = jsonArrayC.getJSONObject(i).getString("avatar").replace("\\/", "\\");
                        }

                        if (jsonArrayC.getJSONObject(i).has("commentContent")) {
                            commentInfo.content = jsonArrayC.getJSONObject(i).getString("commentContent");
                        }

                        if (jsonArrayC.getJSONObject(i).has("createTime")) {
                            // Takes characters 5 to 9 and 11 to 15 of createTime, so a value
                            // shaped like yyyy-MM-dd HH:mm:ss becomes "MM-dd HH:mm". A value
                            // shorter than 16 characters throws and stops parsing.
                            commentInfo.time = jsonArrayC.getJSONObject(i).getString("createTime").substring(5, 10)
                                               +" "+jsonArrayC.getJSONObject(i).getString("createTime").substring(11, 16);
                        }

                        if (jsonArrayC.getJSONObject(i).has("userType")) {
                            commentInfo.level = jsonArrayC.getJSONObject(i).getInt("userType");
                        }
                        activity.comments.add(commentInfo);

                        activity.hasComments = true;
                    }
                    activity.commentAdapter.notifyDataSetChanged();
                    // Message 1 is posted as soon as the comment adapter is notified, before the
                    // like loop runs.
                    activity.handler.sendEmptyMessage(1);

                    for(int i=0;i<jsonArrayL.length();i++){
                        NoteActivity.LikeInfo likeInfo = new NoteActivity.LikeInfo();
                        if (jsonArrayL.getJSONObject(i).has("shareArticleId")) {
                            likeInfo.userId = jsonArrayL.getJSONObject(i).getString("shareArticleId");
                        }

                        if (jsonArrayL.getJSONObject(i).has("userName")) {
                            likeInfo.userName = jsonArrayL.getJSONObject(i).getString("userName");
                        }

                        if (jsonArrayL.getJSONObject(i).has("avatar")) {
                            likeInfo.headUrl = jsonArrayL.getJSONObject(i).getString("avatar").replace("\\/", "\\");
                        }

                        if (jsonArrayL.getJSONObject(i).has("createTime")) {
                            likeInfo.time = jsonArrayL.getJSONObject(i).getString("createTime").substring(5, 10)
                                            +" "+jsonArrayL.getJSONObject(i).getString("createTime").substring(11, 16);
                        }

                        if (jsonArrayL.getJSONObject(i).has("userType")) {
                            likeInfo.level = jsonArrayL.getJSONObject(i).getInt("userType");
                        }
                        activity.likes.add(likeInfo);

                        activity.hasLikes = true;
                    }
                    activity.likeAdapter.notifyDataSetChanged();
                    // Message 2 is posted only after every like entry has been added.
                    activity.handler.sendEmptyMessage(2);
                }
            } else if(!code.equals("E03000")){
                if(code.contains("E")){
                    Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){
            // If parsing fails partway, the lists stay partly filled. A failure inside the like
            // loop comes after message 1 has been posted, and the like adapter is then not
            // notified.
            e.printStackTrace();
        }
    }
}
