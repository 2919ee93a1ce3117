/*
 * Shows one question with its HTML body, its asker, its reward and its answers, and lets the user
 * adopt an answer, close the question or post a new answer. onCreate reads the question id from
 * the intent and posts it to the detail endpoint. showQuestionDetail then fills every view from
 * the questionDetail field. The adopt handler, the asker-head click and showQuestionDetail all
 * read questionDetail, so each needs a loaded detail first. Answering passes through a
 * READ_EXTERNAL_STORAGE check, then an editor opened for result, whose text is posted as a new
 * answer.
 */
package com.bralatix.module.question_answer;

import com.bralatix.util.ByteUtils;
import com.bralatix.util.TimeUtil;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.JavaBean.QuestionAndAnswer.QaAnswerInfoBean;
import com.bralatix.JavaBean.QuestionAndAnswer.QaQuestionDetailBean;
import com.bralatix.Widget.ColorDividerDecoration;
import com.bralatix.Widget.FullyLinearLayoutManager;
import com.bralatix.ble.R;
import com.bralatix.module.School.ui.EditActivity;
import com.bralatix.module.question_answer.adapter.QuestionDetailAdapter;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.X5WebView;
import com.meg7.widget.CircleImageView;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;

/**
 * Marks the class for the permission library, which pairs openAnswerEditor with
 * showPermissionDenied; QuestionDetailPermissions is the entry point for both the check and the
 * result.
 */
@RuntimePermissions
public class QuestionDetailActivity extends CommonActivity {
    @BindView(R.id.closeBtn)
    ImageButton mCloseBtn;
    @BindView(R.id.otherButton)
    TextView mOtherButton;

    @BindView(R.id.tv_question_detail_title)
    TextView mTvQuestionDetailContent;
    @BindView(R.id.tv_question_detail_name)
    TextView mTvQuestionDetailName;
    @BindView(R.id.tv_question_detail_time)
    TextView mTvQuestionDetailTime;
    @BindView(R.id.tv_question_close_question)
    TextView mTvQuestionCloseQuestion;
    @BindView(R.id.iv_questioner_head)
    CircleImageView mIvQuestionerHead;
    @BindView(R.id.rv_question_detail_answer)
    RecyclerView mRvQuestionDetailAnswer;
    @BindView(R.id.wv_question_detail)
    X5WebView mWvQuestionDetail;
    @BindView(R.id.btn_answer)
    Button btnAnswer;
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;
    @BindView(R.id.tv_question_reward)
    TextView mTvQuestionReward;

    /**
     * Filled by showQuestionDetail with the answers, title, remaining reward and asker id before
     * each refresh.
     */
    QuestionDetailAdapter answerAdapter;
    /**
     * The last loaded detail response. It is read without a null check by showQuestionDetail, by
     * the adopt handler and by the head click.
     */
    public QaQuestionDetailBean questionDetail;

    /**
     * -1 when the intent has no "qaQuestionId" extra; the value is sent unchanged by the load,
     * close and add-answer requests.
     */
    int questionId;
    private String answerContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy limits adopt events to the activity's
        // lifetime.
        EventBus.getDefault().register(this);

        answerAdapter = new QuestionDetailAdapter(this);
        mRvQuestionDetailAnswer.setLayoutManager(new FullyLinearLayoutManager(this));
        // Turns off the list's own nested scrolling so it does not scroll apart from its parent.
        mRvQuestionDetailAnswer.setNestedScrollingEnabled(false);
        mRvQuestionDetailAnswer.setAdapter(answerAdapter);
        ColorDividerDecoration decoration = new ColorDividerDecoration(
                new ColorDrawable(getResources().getColor(R.color.line_color)));
        // Insets each divider 13dp at both ends and draws it as a hairline.
        decoration.setMargins(DisplayUtil.dpToPx(13.0F), DisplayUtil.dpToPx(13.0F));
        decoration.setHairline();
        mRvQuestionDetailAnswer.addItemDecoration(decoration);

        ViewCompat.setElevation(btnAnswer, DisplayUtil.dpToPx(10.0F));

        questionId = getIntent().getIntExtra("qaQuestionId", -1);
        loadQuestionDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs when an answer is adopted. The event's createTime string is used as the reward and must
     * parse to a positive int: "5" posts reward=5, while "0" or a negative value sends nothing. A
     * non-numeric value throws NumberFormatException out of this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onEventMainThread(QaAnswerInfoBean answerInfo) {
        if (Integer.parseInt(answerInfo.getCreateTime()) > 0) {
            mProgressLayout.setVisibility(View.VISIBLE);
            OkhttpRequest params = new OkhttpRequest();
            params.put("qaQuestionId", "" + questionDetail.getData().getQaQuestionId());
            params.put("qaAnswerId", "" + answerInfo.getQaAnswerId());
            params.put("reward", "" + answerInfo.getCreateTime());
            try {
                // The reload callback gets the activity twice, as context and as owner.
                HttpUtil.postJsonData(ApiUrls.ADOPT_ANSWER_URL, params, new QuestionDetailReloadCallback(this, this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the progress overlay, then posts questionId to the detail endpoint; any exception from
     * building or sending the request is only printed.
     */
    final void loadQuestionDetail() {
        mProgressLayout.setVisibility(View.VISIBLE);
        try {
            OkhttpRequest params = new OkhttpRequest();
			params.put("qaQuestionId", "" + questionId);
            HttpUtil.postJsonData(ApiUrls.QUESTION_DETAIL_URL, params, new QuestionDetailLoadCallback(this, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header, the question body and the answer list from the loaded detail.
     */
    void showQuestionDetail() {
        // endStatus other than 1 shows the closed label. Only when endStatus is 1 and the asker's
        // name equals the current user's is the close button shown. So a closed question never
        // offers the button.
        if (questionDetail.getData().getEndStatus() != 1) {
            mTvQuestionCloseQuestion.setVisibility(View.VISIBLE);
        } else if (questionDetail.getData().getUserName().equals(AppConstants.currentUser.getUserName())) {
            mOtherButton.setVisibility(View.VISIBLE);
        }
        if (questionDetail.getData().getReward() > 0) {
            mTvQuestionReward.setVisibility(View.VISIBLE);
            // With reward 20 the text is the reward string, then "20", then the coin quantifier. A
            // reward of 0 or below hides the view but keeps its space.
            mTvQuestionReward.setText(getResources().getString(R.string.reward)
                    + questionDetail.getData().getReward() + getResources().getString(R.string.coin_quantifier));
        } else {
            mTvQuestionReward.setVisibility(View.INVISIBLE);
        }
        // A null or empty avatar URL falls back to the bundled default head image.
        if (questionDetail.getData().getAvatar() != null && !questionDetail.getData().getAvatar().isEmpty()) {
            MyApplicationLike.getInstance().mImageLoader
                    .displayImage(questionDetail.getData().getAvatar(), mIvQuestionerHead,
                            MyApplicationLike.getInstance().options);
        } else {
            mIvQuestionerHead.setImageResource(R.drawable.login_head);
        }
        mTvQuestionDetailName.setText(questionDetail.getData().getUserName());
        mTvQuestionDetailTime.setText(TimeUtil.formatDateTime(questionDetail.getData().getCreateTime()));
        mTvQuestionDetailContent.setText(getResources().getString(R.string.question_question)
                + questionDetail.getData().getQaQuestionTitle());
        // With the asset base URL, relative links in the question HTML resolve under the app's
        // assets folder.
        mWvQuestionDetail.loadDataWithBaseURL("file:///android_asset/",
                questionDetail.getData().getQaQuestionContent(), "text/html", "utf-8", null);
        answerAdapter.answers = questionDetail.getData().getQaAnswerInfo();
        answerAdapter.label = questionDetail.getData().getQaQuestionTitle();
        // The adapter gets the remaining reward (restReward), not the total reward shown in the
        // header.
        answerAdapter.rewardAmount = questionDetail.getData().getRestReward();
        answerAdapter.currentUserId = questionDetail.getData().getUserId();
        answerAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the server to close this question.
     */
    void finishQuestion() {
        // Sends the same questionId as the load and reports through the refresh callback while the
        // progress overlay is shown.
        mProgressLayout.setVisibility(View.VISIBLE);
        try {
            HttpUtil.postJsonData(ApiUrls.FINISH_QUESTION_URL, new OkhttpRequest().put("qaQuestionId", "" + questionId),
                    new QuestionDetailRefreshCallback(this, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.closeBtn, R.id.otherButton,
              R.id.iv_questioner_head, R.id.btn_answer, R.id.tv_question_close_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeBtn:
                finish();
                break;
            case R.id.otherButton:
                // Only the asker sees this button (see showQuestionDetail); the positive choice
                // goes to QuestionDetailDialogListener, the negative one just dismisses.
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.qa_finish_question))
                        .setPositiveButton(getString(R.string.qa_finish), new QuestionDetailDialogListener(this))
                        .setNegativeButton(getString(R.string.cancel), new DismissDialogListener())
                        .show();
                break;
            case R.id.iv_questioner_head:
                // Opens the asker's page from the loaded detail's id, name and avatar.
                ByteUtils.openUserPage(this, String.valueOf(questionDetail.getData().getUserId()), questionDetail.getData().getUserName(), questionDetail.getData().getAvatar());
                break;
            case R.id.btn_answer:
                // Writing an answer is gated on storage permission; openAnswerEditor runs only
                // once it is held.
                QuestionDetailPermissions.checkStoragePermission(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 is the one openAnswerEditor uses.
                case 1:
                    if (data != null) {
                        answerContent = data.getStringExtra("content");
                        // An empty result posts nothing. Any other text is sent with questionId to
                        // the add-answer endpoint.
                        if (answerContent.equals("")) {
                            answerContent = "";
                        } else {
                            try {
                                HttpUtil.postJsonData(ApiUrls.ADD_ANSWER_URL, new OkhttpRequest()
                                            .put("qaQuestionId", "" + questionId)
                                            .put("qaAnswerContent", answerContent),
                                        new QuestionDetailSilentCallback(this, this));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        }
    }

    @NeedsPermission("android.permission.READ_EXTERNAL_STORAGE")
    final void openAnswerEditor() {
        // The editor starts with empty content, and its "content" extra comes back in
        // onActivityResult.
        Intent editIntent = new Intent(this, EditActivity.class);
        editIntent.putExtra("content", "");
        startActivityForResult(editIntent, 1);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the permission helper, which goes on to openAnswerEditor or
        // showPermissionDenied.
        QuestionDetailPermissions.handleStoragePermissionResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied("android.permission.READ_EXTERNAL_STORAGE")
    final void showPermissionDenied() {
        Toast.makeText(this, getString(R.string.permission_deny), Toast.LENGTH_SHORT).show();
    }
}
