/*
 * Handles the reply to a request that clears either the comment list or the like list of
 * NoteActivity, chosen by the listType given at construction. On the cleared result code it
 * empties that list, refreshes its adapter, hides its icon and shows its empty layout. Other codes
 * lead to the logout dialog or a toast of the server message. The progress layout is hidden on
 * every path.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 清空留言或点赞列表的回调
 */
final class NoteCommentListCallback extends JsonResponseCallback {
    /**
     * A value of 2 selects the comment list and 3 selects the like list. Any other value changes
     * nothing on success.
     */
    private int listType;
    private NoteActivity activity;


    NoteCommentListCallback(NoteActivity activity,int type) {
        this.activity = activity;
        this.listType = type;
    }

    @Override
    public final void onError(Request request, Exception e) {
        Toast.makeText(activity,activity.getResources().getString(R.string.network_connect_fail),Toast.LENGTH_SHORT).show();
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        activity.progressLayout.setVisibility(View.GONE);
        try{
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            // Only AppConstants.RESULT_CODE_CLEARED counts as success here; there is no test for a
            // code containing "N".
            if(code.equals(AppConstants.RESULT_CODE_CLEARED)){
                if (listType==2) {
                    activity.comments.clear();
                    activity.commentAdapter.notifyDataSetChanged();
                    activity.commentIcon.setVisibility(View.GONE);
                    activity.noCommentLayout.setVisibility(View.VISIBLE);
                }else if (listType==3){
                    activity.likes.clear();
                    activity.likeAdapter.notifyDataSetChanged();
                    activity.likeIcon.setVisibility(View.GONE);
                    activity.noLikeLayout.setVisibility(View.VISIBLE);
                }
            }else{
                // E03000 opens the logout dialog. Every other code, even one without "E", shows
                // the message as a toast.
                if(code.equals("E03000")){
                    LogoutHelper.showLogoutDialog(activity);
                }else{
                    Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){
            activity.progressLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
}
