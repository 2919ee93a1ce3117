/*
 * Handles the coach list response for QuestionMainActivity: it parses the JSON into a QaStarList,
 * hands it to the coach adapter, adds edge spacing sized to the coach count and redraws the list,
 * while finish and error do nothing.
 */
package com.bralatix.module.question_answer;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.QuestionAndAnswer.QaStarList;
import com.bralatix.module.go.view.decoration.EdgeSpacingDecoration;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.http.RequestCallback;

final class CoachListCallback extends RequestCallback {
    private QuestionMainActivity activity;

    CoachListCallback(QuestionMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        QaStarList starList = activity.gson.fromJson(response, QaStarList.class);
        activity.coachAdapter.starList = starList;
        // The decoration gets 10 dp converted to pixels plus the number of coaches, so
        // starList.getData() must be non-null here.
        activity.mRvQuestionMainCoach.addItemDecoration(new EdgeSpacingDecoration(DisplayUtil.dpToPx(10.0F), starList.getData().size()));
        activity.coachAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onError(Request error) {
    }
}
