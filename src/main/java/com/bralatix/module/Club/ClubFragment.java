package com.bralatix.module.Club;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bralatix.HttpConnect.Api.ClubApiManager;
import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Club.ClubApplyMember;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.JavaBean.Club.ClubUnReadMessageCount;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseFragment;
import com.bralatix.module.go.helper.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description：俱乐部
 */
public class ClubFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_unapprove_club_message)
    TextView tvUnapproveClubMessage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    //创建Viewpager数据适配器
    private ClubAdapter clubAdapter;
    //创建加入的俱乐部的数据适配器
    private ClubJoinedAdapter joinedAdapter;
    private Map<String, ClubUnReadMessageCount> unReadMessageCounts = new HashMap<>();
    ArrayList<ClubApplyMember> unApproveMembers = new ArrayList<>();

    @Override
    protected final void initView(final View rootView) {
        addContentView(R.layout.fragment_club);
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected final void initViewWithActivity(View rootView, FragmentActivity activity) {

        postRequest(ClubApiManager.getMyClubList());

        postRequest(ClubApiManager.getHotClub());

        postRequest(ClubApiManager.getUnApproveClubMessage());

        //实例化适配器
        clubAdapter = new ClubAdapter(getActivity());
        //设置viewPager属性
        viewPager.setAdapter(clubAdapter);
        viewPager.setOffscreenPageLimit(3);
        new ClubPageScaleTransformer(viewPager,clubAdapter);
        //设置未读数据
        clubAdapter.setUnReadMessageCounts(unReadMessageCounts);
        clubAdapter.applyListener = new ClubAdapter.ApplyClubListener(ClubFragment.this);
        //初始化子布局适配器
        joinedAdapter = new ClubJoinedAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(joinedAdapter);
        joinedAdapter.setUnReadMessageCounts(unReadMessageCounts);
    }

    @Override
    protected final <T> void onDataLoaded(final T data, String tag) {
        super.onDataLoaded(data, tag);
        switch (tag){
            case "getHotClub":
                final ArrayList<ClubInfo> clubInfos =(ArrayList<ClubInfo>) data;
                clubAdapter.setClubs(clubInfos);
                clubAdapter.notifyDataSetChanged();
                break;
            case "getMyClubList":
                ArrayList<ClubInfo> clubInfoList = (ArrayList<ClubInfo>) data;

                for (ClubInfo clubInfo : clubInfoList) {
                    clubInfo.setIsMember(1);
                }
                joinedAdapter.setClubs(clubInfoList);
                joinedAdapter.notifyDataSetChanged();
                break;
            case "getBatchClubUnReadMessageCount":
                ArrayList<ClubUnReadMessageCount> unReadMessageCountList = (ArrayList<ClubUnReadMessageCount>) data;
                unReadMessageCounts.clear();
                for (ClubUnReadMessageCount unReadMessageCount : unReadMessageCountList) {
                    unReadMessageCounts.put(unReadMessageCount.getClubId(), unReadMessageCount);
                }
                joinedAdapter.notifyDataSetChanged();
                break;
            case "getAllUnApproveClubMemberList":
                unApproveMembers = (ArrayList<ClubApplyMember>) data;
                if(unApproveMembers.size() > 0){
                    tvUnapproveClubMessage.setVisibility(View.VISIBLE);
                    tvUnapproveClubMessage.setText(unApproveMembers.size() + getString(R.string.apply_message_num));
                    tvUnapproveClubMessage.setOnClickListener(new ClubFragmentApplyListener(ClubFragment.this));
                }else{
                    tvUnapproveClubMessage.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        postRequestSilently(ClubApiManager.getUnReadMessageCount());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected final void handleResponse(HttpResponse response, String tag) {
        super.handleResponse(response, tag);
        switch (tag) {
            case "applyClubMember":
                ToastUtil.showToast(getActivity(), response.getMessage());
                break;
            default:
                break;
        }
    }
}
