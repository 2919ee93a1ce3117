/*
 * Opens the NoteDialogueActivity conversation screen for one coach entry. It copies the entry's
 * user id, avatar, name and type into a Bundle under "from…" keys and launches the screen with the
 * adapter's context.
 */
package com.bralatix.module.question_answer.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.QuestionAndAnswer.QaStarList;
import com.bralatix.MyInformation.NoteDialogueActivity;

class CoachChatClickListener implements View.OnClickListener {
    private CoachDetailAdapter adapter;
    private QaStarList.DataBean bean;
    CoachChatClickListener(CoachDetailAdapter adapter, QaStarList.DataBean bean) {
        this.adapter = adapter;this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        Context context = adapter.mContext;
        // Concatenating with an empty string turns the id into text, so it is stored with
        // putString rather than as a number; an id of 42 is sent as "42".
        String userId = "" + bean.getUserId();
        String avatar = bean.getAvatar();
        String userName = bean.getUserName();
        int userType = bean.getUserType();
        Intent intent = new Intent(context, NoteDialogueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fromUserId", userId);
        bundle.putString("fromAvatar", avatar);
        bundle.putString("fromUserName", userName);
        bundle.putInt("fromUserType", userType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
