/*
 * Applies numbered messages from the adapter's listeners and network callbacks to the owning
 * CommentListActivity, reading and writing its counters, lists, adapter and input directly. Codes
 * 9 and 71 change the comment count, 33 and 44 add or remove the current user's like, 77, 88 and
 * 99 switch tabs, 111 returns a result and closes the screen, and 123 sets up a reply.
 */
package com.bralatix.Share.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralatix.JavaBean.Share.LikeData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description 页面消息处理
 *
 */
final class CommentHandler extends Handler {
    private CommentListActivity activity;

    CommentHandler(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        String userName = "";
        Date date;
        SimpleDateFormat dateFormat;
        switch (message.what) {
            case 9:
                // Sent after a comment is deleted; the new count, e.g. 12 to 11, is written into
                // shareInfo under commentnum and handed back to the adapter.
                activity.commentCount = activity.commentCount - 1;
                activity.shareInfo.putInt("commentnum", activity.commentCount);
                activity.adapter.setArticleData(activity.shareInfo);
                activity.adapter.notifyDataSetChanged();
                break;
            // Sent after a successful like; instead of reloading, a local entry for the current
            // user is built with an empty userId, and an empty avatar when none is known.
            case 33:
                activity.likeCount = activity.likeCount + 1;
                activity.likeState = 1;
                LikeData likeData = new LikeData();
                if (AppConstants.currentUser != null) {
                    if (AppConstants.currentUser.getAvatar() != null) {
                        likeData.setAvatar(AppConstants.currentUser.getAvatar());
                    } else {
                        likeData.setAvatar("");
                    }
                } else {
                    likeData.setAvatar("");
                }
                likeData.setUserName(AppConstants.userName);
                likeData.setUserId("");
                likeData.setUserType(0);

                // The creation time comes from the device clock, formatted with the pattern below,
                // not from the server.
                date = new Date();
                dateFormat = new SimpleDateFormat("yyyy-MM-dd  hh:mm:ss");
                likeData.setCreateTime(dateFormat.format(date));

                // Inserted at index 1, leaving index 0 in place; the list must already hold at
                // least one element.
                activity.likeList.add(1, likeData);
                activity.adapter.setLikeList(activity.likeList);
                activity.adapter.notifyDataSetChanged();
                break;
            // Sent after a like is withdrawn; from index 1 on, the first entry whose user name
            // matches AppConstants.userName ignoring case is removed, and nothing is removed when
            // none matches.
            case 44:
                activity.likeCount = activity.likeCount - 1;
                activity.likeState = 0;
                int positionremove = -1;
                for (int i = 1; i < activity.likeList.size(); i++) {
                    likeData = activity.likeList.get(i);
                    userName = likeData.getUserName();
                    if (userName.equalsIgnoreCase(AppConstants.userName)) {
                        positionremove = i;
                        break;
                    }
                }
                if (-1 != positionremove) {
                    activity.likeList.remove(positionremove);
                }
                activity.adapter.setLikeList(activity.likeList);
                activity.adapter.notifyDataSetChanged();
                break;
            // Raises the count by one and writes it into shareInfo, then reloads the current tab
            // through loadData so the list is fetched again.
            case 71:
                activity.commentCount = activity.commentCount + 1;
                activity.shareInfo.putInt("commentnum", activity.commentCount);
                activity.adapter.setArticleData(activity.shareInfo);
                activity.adapter.notifyDataSetChanged();
                activity.loadData(activity.currentTab);
                break;
            // Selects tab 2, the like list. Pull-up stays enabled only at exactly 31 entries; any
            // other size, e.g. 12, allows pull-down only.
            case 77:
                activity.currentTab = 2;
                activity.adapter.setCurrentTab(2);
                if (31 == activity.likeList.size()) {
                    activity.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    activity.refreshListView
                            .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // Counts as empty at size 1 or less, or at size 2 when entry 1 has an empty
                // userId, the shape case 33 leaves after a local like; then the tab is fetched,
                // otherwise only the refresh indicator is closed.
                if (activity.likeList.size() <= 1 || (activity.likeList.size() == 2 && activity.likeList.get(1).getUserId().equals(""))) {
                    activity.loadData(activity.currentTab);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.refreshListView.onRefreshComplete();
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            // Selects tab 1, the comment list, with the same 31-entry rule; a size of 1 or less is
            // fetched.
            case 88:
                activity.currentTab = 1;
                activity.adapter.setCurrentTab(1);
                if (31 == activity.commentList.size()) {
                    activity.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    activity.refreshListView
                            .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                if (activity.commentList.size() <= 1) {
                    activity.loadData(activity.currentTab);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.refreshListView.onRefreshComplete();
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            // Selects tab 3, the reward list; its thresholds differ: 30 entries enable pull-up and
            // only an empty list is fetched.
            case 99:
                activity.currentTab = 3;
                activity.adapter.setCurrentTab(3);
                if (30 == activity.rewardList.size()) {
                    activity.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    activity.refreshListView
                            .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                if (activity.rewardList.size() <= 0) {
                    activity.loadData(activity.currentTab);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.refreshListView.onRefreshComplete();
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            // Adds the position to the launching intent and finishes with result code 111, so the
            // calling screen receives that position.
            case 111:
                Intent intent = activity.getIntent();
                Bundle bundle = new Bundle();
                bundle.putInt("position", activity.getPosition());
                intent.putExtras(bundle);
                activity.setResult(111, intent);
                activity.finish();
                break;
            // The message data must carry replyToUserId and replyUserName; the hint becomes the
            // reply label, a colon and the name, and the input gets focus and the soft keyboard.
            case 123:
                Bundle data = message.getData();
                activity.replyToUserId = data.getString("replyToUserId");
                activity.replyUserName = data.getString("replyUserName");
                activity.commentInput.setHint(activity.getString(R.string.src_reply)
                        + ":" + activity.replyUserName);
                activity.commentInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) activity.commentInput
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(activity.commentInput, 0);
                break;
        }
    }
}
