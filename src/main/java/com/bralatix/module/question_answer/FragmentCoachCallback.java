/*
 * Mirrors CoachListCallback for QuestionMainFragment: it parses the response into a QaStarList,
 * gives it to the coach adapter, adds edge spacing for the coach count and redraws, while finish
 * and error are empty.
 */
package com.bralatix.module.question_answer;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.QuestionAndAnswer.QaStarList;
import com.bralatix.module.go.view.decoration.EdgeSpacingDecoration;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.http.RequestCallback;

final class FragmentCoachCallback extends RequestCallback {
    private QuestionMainFragment fragment;

    FragmentCoachCallback(QuestionMainFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String response) {
        // A null RecyclerView field means the fragment has no bound views, so the response is
        // dropped rather than dereferencing it.
        if (fragment.mRvQuestionMainCoach == null) {
            return;
        }
        QaStarList starList = fragment.gson.fromJson(response, QaStarList.class);
        fragment.coachAdapter.starList = starList;
        fragment.mRvQuestionMainCoach.addItemDecoration(
                new EdgeSpacingDecoration(DisplayUtil.dpToPx(10.0F), starList.getData().size()));
        fragment.coachAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onError(Request error) {
    }
}
