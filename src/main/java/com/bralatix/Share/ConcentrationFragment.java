package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LoginChecker;

/**
 * Tab 0 of MainActivity, the moments: three pages of shares (following, newest, mine) and the
 * button that opens ShareActivity to post one.
 */
public class ConcentrationFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private static final int[] TAB_IDS = {R.id.tv_tab_concentration, R.id.tv_tab_new, R.id.tv_tab_my};
    private ViewPager viewPager;
    private TextView[] tabs = new TextView[3];
    private ConcentrationChildFragment[] children = new ConcentrationChildFragment[3];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_concentration, container, false);
        for (int i = 0; i < 3; i++) {
            tabs[i] = (TextView) view.findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(this);
        }
        view.findViewById(R.id.addBtn).setOnClickListener(this);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ConcentrationChildFragment.newInstance(position + 1);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                children[position] = (ConcentrationChildFragment) super.instantiateItem(container, position);
                return children[position];
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(1);
        selectTab(1);
        return view;
    }

    /** Reloads the page on screen (the moments radio button, MainHandler message 286). */
    public void refreshCurrentChild() {
        if (viewPager != null && children[viewPager.getCurrentItem()] != null) {
            children[viewPager.getCurrentItem()].refresh();
        }
    }

    private void selectTab(int index) {
        for (int i = 0; i < 3; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.orange : R.color.text_unlike));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addBtn) {
            if (AppConstants.isGuest) {
                LoginChecker.getInstance().checkLogin(getActivity());
                return;
            }
            startActivityForResult(new Intent(getActivity(), ShareActivity.class), 1);
            return;
        }
        for (int i = 0; i < 3; i++) {
            if (v.getId() == TAB_IDS[i]) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (viewPager == null) {
            return;
        }
        ConcentrationChildFragment child = children[viewPager.getCurrentItem()];
        if (requestCode == 177 && child != null) {
            child.onCommentResult(resultCode, data);
        } else if (resultCode == 77) {
            refreshCurrentChild();
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
