/*
 * Shows the ranking screen as a two-page ViewPager, with the grade fragment at page 0 and the
 * mileage fragment at page 1, plus two tab layouts and an indicator view under each tab. initViews
 * inflates the content into the base activity's layout and binds the views, and initData then
 * builds the fragments and the pager adapter on those bound views. Tapping a tab moves the pager
 * to its page, and page changes are passed to a RankingPageChangeListener built with this
 * activity. switchIndicator shows the indicator under the tab for a given position.
 */
package com.bralatix.module.Ranking;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.ble.R;
import com.bralatix.module.base.BaseActivity2;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.question_answer.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;

/**
 * Ranking
 */
public class RankingActivity extends BaseActivity2 {

    /**
     * 等级榜
     */
    @BindView(R.id.llayout_ranking_grade)
    LinearLayout llayoutRankingGrade;

    /**
     * 里程榜
     */
    @BindView(R.id.llayout_ranking_mileage)
    LinearLayout llayoutRankingMileage;

    @BindView(R.id.view_ranking_grade)
    View viewRankingGrade;

    @BindView(R.id.view_ranking_mileage)
    View viewRankingMileage;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private FragmentListPagerAdapter pagerAdapter;

    private ArrayList<Fragment> fragments;

    private RankingGradeFragment gradeFragment;

    private RankingMileageFragment mileageFragment;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleText(R.string.rank);
        // The content layout must be appended before ButterKnife.bind, because the bound ids only
        // exist once this layout is in the view hierarchy.
        appendContentLayout(R.layout.activity_ranking);

        ButterKnife.bind(this);

        ViewHelper.applyPressFade(llayoutRankingGrade);
        ViewHelper.applyPressFade(llayoutRankingMileage);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The order in which fragments are added fixes the page index: grade is 0 and mileage is
        // 1, and onClick and switchIndicator both rely on this.
        gradeFragment = new RankingGradeFragment();
        mileageFragment = new RankingMileageFragment();

        fragments = new ArrayList<>();
        fragments.add(gradeFragment);
        fragments.add(mileageFragment);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With a limit equal to the page count (2), both fragments stay alive, so switching tabs
        // does not destroy one and make it reload its data.
        viewPager.setOffscreenPageLimit(fragments.size());

        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new RankingPageChangeListener(this));
    }

    @OnClick({R.id.llayout_ranking_grade, R.id.llayout_ranking_mileage})
    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then the tab id picks the page index.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llayout_ranking_grade:
                viewPager.setCurrentItem(0);
                break;
            case R.id.llayout_ranking_mileage:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the indicator under the selected tab.
     */
    static void switchIndicator(RankingActivity activity, int position) {
        // Positions follow the fragment order set up in initData. Any position other than 0 or 1
        // leaves both indicators as they are. INVISIBLE hides a view but keeps its space, so the
        // tab layout does not shift.
        switch (position) {
            case 0:
                activity.viewRankingGrade.setVisibility(View.VISIBLE);
                activity.viewRankingMileage.setVisibility(View.INVISIBLE);
                break;
            case 1:
                activity.viewRankingGrade.setVisibility(View.INVISIBLE);
                activity.viewRankingMileage.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
