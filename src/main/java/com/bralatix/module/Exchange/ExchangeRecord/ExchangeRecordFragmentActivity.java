/*
 * Hosts two record tabs, goods and features, in a ViewPager. The pager is fed by an inner
 * FragmentPagerAdapter that reads this activity's fragment list. initViews builds the layout and
 * attaches the adapter while the list is still null, so the pager starts with zero pages. initData
 * relies on that adapter, then fills the list and notifies it. Tapping a tab header highlights
 * that tab and switches the page, while page swipes are reported to TabPageChangeListener.
 */
package com.bralatix.module.Exchange.ExchangeRecord;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.ble.R;
import com.bralatix.module.base.BaseActivity2;

import java.util.ArrayList;

public class ExchangeRecordFragmentActivity extends BaseActivity2 {
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.llayout_tv_goods)
    LinearLayout llayoutTvGoods;
    @BindView(R.id.tv_function)
    TextView tvFunction;
    @BindView(R.id.llayout_tv_function)
    LinearLayout llayoutTvFunction;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Null until initData runs, and the pager adapter treats null as zero pages. Index 0 is the
     * goods fragment and index 1 is the features fragment, matching the pages chosen by the tab
     * clicks.
     */
    private ArrayList<Fragment> fragments;

    private ExchangeRecordPagerAdapter pagerAdapter;

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitleText(R.string.exchange_record);
        appendContentLayout(R.layout.activity_exchange_record);
        ButterKnife.bind(this);

        pagerAdapter = new ExchangeRecordPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        this.fragments = new ArrayList<>();
        Fragment fragment1 = new ExchangeRecordForGoodsFragment();
        Fragment fragment2 = new ExchangeRecordForFunctionFragment();
        fragments.add(fragment1);
        fragments.add(fragment2);

        // Without this notify, the pager keeps the zero count it read when the adapter was
        // attached.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Each branch sets both tabs: it shows the tapped tab's underline in orange text and hides the
     * other tab's underline in black text, so exactly one tab looks selected.
     */
    @OnClick({R.id.llayout_goods, R.id.llayout_function})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llayout_goods:
                llayoutTvGoods.setVisibility(View.VISIBLE);
                tvGoods.setTextColor(getResources().getColor(R.color.orange));
                llayoutTvFunction.setVisibility(View.INVISIBLE);
                tvFunction.setTextColor(getResources().getColor(R.color.font_black));
                viewpager.setCurrentItem(0);
                break;
            case R.id.llayout_function:
                llayoutTvGoods.setVisibility(View.INVISIBLE);
                tvGoods.setTextColor(getResources().getColor(R.color.font_black));
                llayoutTvFunction.setVisibility(View.VISIBLE);
                tvFunction.setTextColor(getResources().getColor(R.color.orange));
                viewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the outer activity's fragment list on every call, so changes to that list appear after
     * notifyDataSetChanged.
     */
    final class ExchangeRecordPagerAdapter extends FragmentPagerAdapter {
        private ExchangeRecordFragmentActivity activity;

        public ExchangeRecordPagerAdapter(FragmentManager fm) {
            super(fm);
            activity = ExchangeRecordFragmentActivity.this;
        }

        @Override
        public final int getCount() {
            return activity.fragments != null ? activity.fragments.size() : 0;
        }

        @Override
        public final Fragment getItem(int position) {
            // Returns null only while the list is unset, and getCount reports zero in that state.
            return activity.fragments != null ? activity.fragments.get(position) : null;
        }
    }
}
