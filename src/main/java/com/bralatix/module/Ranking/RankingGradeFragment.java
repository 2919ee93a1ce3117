/*
 * Shows the grade leaderboard: a pager of nearby entries centred on the current user, plus a
 * top-three card. initView inflates the content, binds the views and attaches an empty
 * RankingGradeAdapter. initViewWithActivity then sends the ranking request, and the base class
 * passes the result to onDataLoaded. That method builds the page list, fills the top-three slots,
 * and hides the card when there is no top list. The binder is released in onDestroyView.
 */
package com.bralatix.module.Ranking;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bralatix.HttpConnect.Api.RankApiManager;
import com.bralatix.JavaBean.Find.RankInfo;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseFragment;

import java.util.ArrayList;

/**
 * 等级榜
 */
public class RankingGradeFragment extends BaseFragment {

    private Unbinder unbinder;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private RankingGradeAdapter adapter;

    @BindView(R.id.cardView_top)
    CardView cardViewTop;

    @BindView(R.id.view_head_top_1)
    UserHeadRelativelayout viewHeadTop1;

    @BindView(R.id.tv_name_top_1)
    TextView tvNameTop1;

    @BindView(R.id.view_head_top_2)
    UserHeadRelativelayout viewHeadTop2;

    @BindView(R.id.tv_name_top_2)
    TextView tvNameTop2;

    @BindView(R.id.view_head_top_3)
    UserHeadRelativelayout viewHeadTop3;

    @BindView(R.id.tv_name_top_3)
    TextView tvNameTop3;


    @Override
    protected void initView(View v) {
        addContentView(R.layout.fragment_rank_grade);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, v);

        adapter = new RankingGradeAdapter(getActivity());
        viewPager.setAdapter(adapter);
        // This keeps up to three entries on each side of the current page alive, so nearby pages
        // are not inflated again while swiping.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void initViewWithActivity(View v, FragmentActivity activity) {
        sendRequest(RankApiManager.getGradeRanking(null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected <T> void onDataLoaded(T obj, String key) {
        super.onDataLoaded(obj, key);
        // The result is cast straight to RankInfo, so this handler expects only the grade ranking
        // response.
        RankInfo rankInfo = (RankInfo) obj;
        // The pages are ordered as the higher-ranked entries, then the user's own record, then the
        // lower-ranked entries. A null high or low list is skipped.
        ArrayList<RankInfo> adapterList = new ArrayList<>();
        if (rankInfo.getHighList() != null) {
            adapterList.addAll(rankInfo.getHighList());
        }
        adapterList.add(rankInfo);
        if (rankInfo.getLowList() != null) {
            adapterList.addAll(rankInfo.getLowList());
        }
        adapter.setData(adapterList, rankInfo);
        adapter.notifyDataSetChanged();
        // The pager opens on the user's own page, whose index equals the size of the high list.
        // For example, with two higher entries the list is [h0, h1, self, ...] and the pager shows
        // item 2. With no higher entries it stays at item 0, which is already the user.
        if (rankInfo.getHighList() != null && rankInfo.getHighList().size() > 0) {
            viewPager.setCurrentItem(rankInfo.getHighList().size());
        }

        ArrayList<RankInfo> topList = rankInfo.getTopList();
        if (topList != null && topList.size() > 0) {
            // Only the first three top entries fill the slots, and any extras are ignored. If
            // there are fewer than three, the unused slots keep their previous content.
            for (int i = 0; i < topList.size(); i++) {
                RankInfo info = topList.get(i);
                switch (i) {
                    case 0:
                        viewHeadTop1.setHeadUrl(info.getAvatar());
                        viewHeadTop1.setUserType(info.getUserType());
                        tvNameTop1.setText(info.getUserName());
                        break;
                    case 1:
                        viewHeadTop2.setHeadUrl(info.getAvatar());
                        viewHeadTop2.setUserType(info.getUserType());
                        tvNameTop2.setText(info.getUserName());
                        break;
                    case 2:
                        viewHeadTop3.setHeadUrl(info.getAvatar());
                        viewHeadTop3.setUserType(info.getUserType());
                        tvNameTop3.setText(info.getUserName());
                        break;
                    default:
                        break;
                }
            }
        } else {
            // With a null or empty top list, the whole top-three card is removed from the layout.
            cardViewTop.setVisibility(View.GONE);
        }

    }
}
