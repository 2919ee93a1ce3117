/*
 * Shows one answer to a question: the question title, the answerer's avatar, name and formatted
 * time, and the answer's HTML content in a web view. The data arrives through the launching Intent
 * as a parcelable answer bean and a title string, both read once in onCreate. Tapping the avatar
 * opens that user's page and the close button finishes the activity; the other button does
 * nothing.
 */
package com.bralatix.module.question_answer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.JavaBean.QuestionAndAnswer.QaAnswerInfoBean;
import com.bralatix.ble.R;
import com.bralatix.util.ByteUtils;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.X5WebView;
import com.meg7.widget.CircleImageView;

public class AnswerDetailActivity extends CommonActivity {


    @BindView(R.id.closeBtn)
    ImageButton mCloseBtn;
    @BindView(R.id.titleTx)
    TextView mTitleTx;
    @BindView(R.id.otherButton)
    TextView mOtherButton;
    @BindView(R.id.linearLayout1)
    RelativeLayout mLinearLayout1;
    @BindView(R.id.tv_answer_detail_title)
    TextView mTvAnswerDetailTitle;
    @BindView(R.id.iv_questioner_head)
    CircleImageView mIvQuestionerHead;
    @BindView(R.id.tv_question_detail_name)
    TextView mTvQuestionDetailName;
    @BindView(R.id.tv_question_detail_time)
    TextView mTvQuestionDetailTime;
    @BindView(R.id.v_1)
    View mV1;
    @BindView(R.id.wv_question_detail)
    X5WebView mWvQuestionDetail;
    @BindView(R.id.v_2)
    View mV2;
    //回答详情及回答者信息
    private QaAnswerInfoBean answerInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_detail);
        // Binding must come after setContentView so the annotated views resolve from the inflated
        // layout.
        ButterKnife.bind(this);

        // Both extras are read with fixed keys that callers must match. If the answer extra is
        // missing, only the title is filled in.
        answerInfo = getIntent().getParcelableExtra("qaAnswerContent");
        String title = getIntent().getStringExtra("mQaQuestionTitle");
        mTvAnswerDetailTitle.setText(title);
        if (answerInfo != null) {

            MyApplicationLike.getInstance().mImageLoader.displayImage(answerInfo.getAvatar(), mIvQuestionerHead, MyApplicationLike.getInstance().options);
            mTvQuestionDetailTime.setText(TimeUtil.formatDateTime(answerInfo.getCreateTime()));
            mTvQuestionDetailName.setText(answerInfo.getUserName());

            // The answer HTML loads with the assets folder as its base URL, so relative references
            // in the content resolve against bundled assets.
            mWvQuestionDetail.loadDataWithBaseURL("file:///android_asset/", answerInfo.getQaAnswerContent(), "text/html", "utf-8", null);
        }
    }

    @OnClick({R.id.closeBtn, R.id.iv_questioner_head, R.id.otherButton})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.closeBtn:
                finish();
                break;
            case R.id.iv_questioner_head:

                // The numeric user id becomes a String by concatenating it onto an empty string.
                ByteUtils.openUserPage(AnswerDetailActivity.this, ""+answerInfo.getUserId(),answerInfo.getUserName(),answerInfo.getAvatar());

                break;
            case R.id.otherButton:
                // No action is taken for this button.
                break;
        }
    }
}
