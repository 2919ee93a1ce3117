/*
 * Handles the reply to a delete-comment request for the comment at a given adapter position: a
 * failure shows a toast, and a success code removes that entry from the adapter's commentList,
 * refreshes the list and sends message 9 so the handler lowers the comment count.
 */
package com.bralatix.Share.comment;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 删除评论
*
*/
final class DeleteCommentCallback extends JsonResponseCallback {
    private CommentListActivity.CommentAdapter owner;
    private int position;

    DeleteCommentCallback(CommentListActivity.CommentAdapter comment, int position) {
        this.owner = comment;
        this.position = position;
    }

    @Override
    public void onError(Request error, Exception e) {
        Toast.makeText(owner.context,
                owner.context.getString(R.string.src_delcommentfail),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject result) {
        String code = "";
        try {
            // code is read before message, so a reply without message still has its code checked;
            // a reply without code keeps the empty default and changes nothing.
            code = result.getString("code");
            result.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (code.equals(AppConstants.SUCCESS_CODE)) {
            Toast.makeText(owner.context, owner.context.getString(R.string.src_delcommentsuccess),
                    Toast.LENGTH_SHORT).show();
            // position is the index captured when the request was made, so the entry at that index
            // when the reply arrives is the one removed.
            owner.commentList.remove(this.position);
            owner.notifyDataSetChanged();
            owner.handler.sendEmptyMessage(9);
        }
    }
}
