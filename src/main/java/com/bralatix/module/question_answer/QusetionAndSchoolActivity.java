/*
 * Hosts two pages in a ViewPager, the question page at position 0 and the school page at position
 * 1, under a header with a title and a tab indicator for each page. Tapping a tab moves the pager
 * and updates the indicators and title through showTab. A QuestionSchoolPageListener built from
 * this activity is set as the page change listener. The other button opens a PublishPopupWindow
 * below itself.
 */
package com.bralatix.module.question_answer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.ble.R;
import com.bralatix.module.School.ui.SchoolFragment;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.question_answer.adapter.FragmentListPagerAdapter;
import com.bralatix.util.CommonActivity;

import java.util.ArrayList;

public class QusetionAndSchoolActivity extends CommonActivity {
    @BindView(R.id.closeBtn)
    ImageButton closeBtn;
    @BindView(R.id.titleTx)
    TextView titleTx;
    @BindView(R.id.otherButton)
    TextView otherButton;
    @BindView(R.id.llayout_question)
    LinearLayout llayoutQuestion;
    @BindView(R.id.view_question)
    View viewQuestion;
    @BindView(R.id.llayout_school)
    LinearLayout llayoutSchool;
    @BindView(R.id.view_school)
    View viewSchool;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The fragments are created here and added to fragmentList in page order, so their positions
     * match the indexes used by showTab.
     */
    private QuestionMainFragment questionFragment;

    private SchoolFragment schoolFragment;
    private PublishPopupWindow navigator;

    private FragmentListPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_and_school);
        ButterKnife.bind(this);
        ViewHelper.applyPressDim(closeBtn);
        ViewHelper.applyPressDim(llayoutQuestion);
        ViewHelper.applyPressDim(llayoutSchool);
        navigator = new PublishPopupWindow(QusetionAndSchoolActivity.this);
        questionFragment = new QuestionMainFragment();
        schoolFragment = new SchoolFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(questionFragment);
        fragmentList.add(schoolFragment);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither fragment is torn down when the other is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new QuestionSchoolPageListener(this));}

    /**
     * Index 0 shows the question indicator and title, and index 1 the school ones; any other value
     * changes nothing.
     */
    final void showTab(int cur){
        switch (cur){
            case 0:
                viewQuestion.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE, so the hidden indicator keeps its space in the
                // layout.
                viewSchool.setVisibility(View.INVISIBLE);
                titleTx.setText(R.string.quetion_and_answer);
                break;
            case 1:
                viewQuestion.setVisibility(View.INVISIBLE);
                viewSchool.setVisibility(View.VISIBLE);
                titleTx.setText(R.string.school);
                break;
        }
    }
    @OnClick({R.id.closeBtn, R.id.otherButton,R.id.llayout_question, R.id.llayout_school})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeBtn:
                finish();
                break;
            case R.id.otherButton:
                // The popup is anchored below the button that was clicked.
                navigator.showBelow(view);
                break;
            case R.id.llayout_question:
                // Moves the pager and updates the indicator and title together.
                viewPager.setCurrentItem(0);
                showTab(0);
                break;
            case R.id.llayout_school:
                viewPager.setCurrentItem(1);
                showTab(1);
                break;
        }
    }
}
