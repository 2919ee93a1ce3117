/*
 * Hosts two AttentionFragment pages in a ViewPager for the user id from its intent, the first with
 * list type 1 and the second with type 0. Tapping either tab layout selects the matching page, and
 * showTabIndicator shows the underline of the selected page. initData relies on viewPager, which
 * is set by the ButterKnife bind in initViews.
 */
package com.bralatix.module.Share;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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

public class AttentionListActivity extends BaseActivity2 {
    @BindView(R.id.view_attention)
    View viewAttention;
    @BindView(R.id.llayout_attention)
    LinearLayout llayoutAttention;
    @BindView(R.id.view_fans)
    View viewFans;
    @BindView(R.id.llayout_fans)
    LinearLayout llayoutFans;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragments;
    private FragmentListPagerAdapter pagerAdapter;
    private AttentionFragment attentionFragment;
    private AttentionFragment fansFragment;

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        // The content layout is appended before ButterKnife.bind(this), which looks the annotated
        // views up in the activity's window.
        this.setTitleText(R.string.attention_list);
        this.appendContentLayout(R.layout.activity_attention_and_fans);
        ButterKnife.bind(this);
        ViewHelper.applyPressFade(this.llayoutAttention);
        ViewHelper.applyPressFade(this.llayoutFans);
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        // A missing extra gives a null user id, which is passed on unchanged to both fragments.
        String userId = this.getIntent().getStringExtra("intent_extra_userId");

        this.attentionFragment = new AttentionFragment();
        Bundle attentionBundle = new Bundle();
        attentionBundle.putInt("intent_extra_type", 1);
        attentionBundle.putString("intent_extra_userId", userId);
        this.attentionFragment.setArguments(attentionBundle);

        this.fansFragment = new AttentionFragment();
        Bundle fansBundle = new Bundle();
        fansBundle.putInt("intent_extra_type", 0);
        fansBundle.putString("intent_extra_userId", userId);
        this.fansFragment.setArguments(fansBundle);
        this.fragments = new ArrayList<>();

        this.fragments.add(this.attentionFragment);
        this.fragments.add(this.fansFragment);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        this.pagerAdapter = new FragmentListPagerAdapter(supportFragmentManager,
                this.fragments);
        this.viewPager.setAdapter(this.pagerAdapter);
        // A limit of 2 covers both pages, so neither fragment's view is destroyed while the other
        // is shown, and each keeps its loaded list.
        this.viewPager.setOffscreenPageLimit(2);

        this.viewPager.setCurrentItem(0);
        // The initial setCurrentItem(0) runs before this listener is attached, so that selection
        // is not reported to it.
        AttentionPageChangeListener changeListener = new AttentionPageChangeListener(this);
        this.viewPager.setOnPageChangeListener(changeListener);
    }

    @Override
    @OnClick({R.id.llayout_attention, R.id.llayout_fans})
    public void onClick(View proxyView) {
        // super.onClick runs for every view. The first switch then returns for any id other than
        // the two tabs, so only the tabs reach the page change below.
        super.onClick(proxyView);
        switch (proxyView.getId()) {
            case R.id.llayout_attention:
            case R.id.llayout_fans:
                break;
            default:
                return;
        }
        switch (proxyView.getId()) {
            case R.id.llayout_attention:
                // The attention tab selects page 0 and the fans tab selects page 1, matching the
                // order the fragments were added.
                this.viewPager.setCurrentItem(0);
                break;
            case R.id.llayout_fans:
                this.viewPager.setCurrentItem(1);
                break;
            default:
        }
    }

    // Shows the underline below the tab of the selected page
    static void showTabIndicator(AttentionListActivity activity, int position) {
        // Positions other than 0 and 1 leave both underlines unchanged. For example, 1 hides the
        // attention underline and shows the fans one.
        switch (position) {
            case 0:
                activity.viewAttention.setVisibility(View.VISIBLE);
                activity.viewFans.setVisibility(View.INVISIBLE);
                break;
            case 1:
                activity.viewAttention.setVisibility(View.INVISIBLE);
                activity.viewFans.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
