/*
 * Hosts two MyQAFragment pages in a ViewPager, the first for the user's questions (type 1) and the
 * second for answers (type 2), with two text tabs above them. Tapping a tab moves the pager and
 * restyles the tabs. Swipes go to a page change listener that is given this activity, and
 * updateTabStyle is package-private. The back button finishes the activity.
 */
package com.bralatix.module.question_answer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.question_answer.adapter.FragmentListPagerAdapter;
import com.bralatix.util.CommonActivity;

import java.util.ArrayList;

public class MyQuitionAndAnswerActivity extends CommonActivity {


    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.tv_my_question)
    TextView mTvMyQuestion;
    @BindView(R.id.tv_my_answer)
    TextView mTvMyAnswer;
    @BindView(R.id.addBtn)
    ImageButton mAddBtn;
    @BindView(R.id.vp_my_qa)
    ViewPager mVpMyQa;
    //  1 为我 的问题  2 为 我的回答
    private MyQAFragment questionFragment;
    private MyQAFragment answerFragment;
    private ArrayList<Fragment> fragments;

    private FragmentListPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_quition_and_answer);
        ButterKnife.bind(this);

        // Applies ViewHelper's press-dim effect to the back button and both tabs.
        ViewHelper.applyPressDim(mBackBtn);
        ViewHelper.applyPressDim(mTvMyQuestion);
        ViewHelper.applyPressDim(mTvMyAnswer);





        // The list order sets the page positions: index 0 is questions and index 1 is answers.
        // This matches the cases in updateTabStyle and the tab clicks.
        questionFragment = new MyQAFragment(1);
        answerFragment = new MyQAFragment(2);
        fragments = new ArrayList<>();
        fragments.add(questionFragment);
        fragments.add(answerFragment);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mVpMyQa.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither fragment's view is torn down while the other
        // page is shown.
        mVpMyQa.setOffscreenPageLimit(2);
        mVpMyQa.setCurrentItem(0);

        // setOnPageChangeListener replaces any earlier listener rather than adding another one.
        mVpMyQa.setOnPageChangeListener(new MyQuestionPageListener(MyQuitionAndAnswerActivity.this));
    }

    /**
     * 切换Tab栏样式
     */
    final void updateTabStyle(int page) {
        // The selected tab gets the font_black color and 16sp text, and the other tab gets a fixed
        // color value and 14sp. Any page other than 0 or 1 leaves both styles unchanged.
        switch (page) {

            case 0:
                mTvMyQuestion.setTextColor(getResources().getColor(R.color.font_black));
                mTvMyQuestion.setTextSize(16);
                mTvMyAnswer.setTextColor(-3090984);
                mTvMyAnswer.setTextSize(14);

  break;
            case 1:
                mTvMyQuestion.setTextColor(-3090984);
                mTvMyQuestion.setTextSize(14);
                mTvMyAnswer.setTextColor(getResources().getColor(R.color.font_black));
                mTvMyAnswer.setTextSize(16);
               break;
            default:


                break;
        }

    }


    @OnClick({R.id.backBtn, R.id.tv_my_question, R.id.tv_my_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.tv_my_question:

                // Tab clicks set the page and then restyle the tabs directly.
                mVpMyQa.setCurrentItem(0);
                updateTabStyle(0);
                break;
            case R.id.tv_my_answer:
                mVpMyQa.setCurrentItem(1);
                updateTabStyle(1);
                break;
        }
    }
}
