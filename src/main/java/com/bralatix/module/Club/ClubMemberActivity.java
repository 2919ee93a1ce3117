package com.bralatix.module.Club;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.HttpConnect.Api.ClubApiManager;
import com.bralatix.HttpConnect.HttpRequest;
import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.JavaBean.recordroute.ClubMemberList;
import com.bralatix.Widget.dialog.CommonDialog;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.AppConstants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Description：俱乐部成员
 */
public class ClubMemberActivity extends BaseActivity {

    ArrayList<ClubMember> members = new ArrayList<>();
    //当前页默认1
    int pageIndex = 1;
    //页面大小
    int pageSize = 100;
    String clubId;
    //成员适配器
    private ClubMemberAdapter memberAdapter;
    boolean canManage = false;
    CommonDialog progressDialog;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.layout_recyclerview_refresh)
    SmartRefreshLayout layoutRecyclerviewRefresh;
    @BindView(R.id.llayout_search)
    LinearLayout llayoutSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlayout_search)
    RelativeLayout rlayoutSearch;
    @BindView(R.id.tv_cancle_search)
    TextView tvCancleSearch;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.club_member_manage);
        setCustomView(R.layout.activity_club_member_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        ClubInfo clubInfo = getIntent().getParcelableExtra("clubInfo");
        if(clubInfo != null){
            clubId = clubInfo.getClubId();
        }

        //创建适配器
        memberAdapter = new ClubMemberAdapter(this);
        memberAdapter.setMembers(members);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(memberAdapter);

        requestClubMembers();

        layoutRecyclerviewRefresh.setOnRefreshLoadmoreListener(new ClubMemberRefreshListener(this));
        memberAdapter.setItemListener(new ClubMemberItemListener(this,clubInfo));
    }

    private void requestClubMembers() {
        HttpRequest request = ClubApiManager.getClubMember(clubId, pageIndex, pageSize, null);
        requestHttpResponse(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestHttpResponse(ClubApiManager.getClubMember(clubId, pageIndex, pageSize, null), false, false);
    }

    @Override
    protected  <T> void onHttpResponse(final T data, String tag) {
        super.onHttpResponse(data, tag);
        switch (tag) {
            case "getClubMemberList":
                ClubMemberList clubMemberList = (ClubMemberList) data;
                if (pageIndex == 1 || clubMemberList.getTotalCount() == 0) {
                    members.clear();
                }
                ArrayList<ClubMember> memberList = clubMemberList.getData();
                if (memberList != null) {
                    for (int i = 0; i < memberList.size(); i++) {
                        if (memberList.get(i).getPositionType() == 1
                                && !memberList.get(i).getUserId().equals(AppConstants.currentUser.getUserId())) {
                            canManage = false;
                            break;
                        }
                        canManage = true;
                        //在管理成员与普通成员之间插入一个添加项
                        if (i != 0 && memberList.get(i - 1).getPositionType() != 0 && memberList.get(i).getPositionType() == 0) {
                            ClubMember add = new ClubMember();
                            add.setAdd(true);
                            add.setPositionType(2);
                            memberList.add(i, add);
                            break;
                        }
                    }
                    members.addAll(memberList);
                }
                memberAdapter.notifyDataSetChanged();
                if (members.size() == clubMemberList.getTotalCount()) {
                    layoutRecyclerviewRefresh.setEnableLoadmore(false);
                }
                layoutRecyclerviewRefresh.finishRefresh();
                layoutRecyclerviewRefresh.finishLoadmore();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onHttpResponse(HttpResponse data, String tag) {
        super.onHttpResponse(data, tag);
        switch (tag) {
            case "deleteManager":
            case "deleteClubMember":
                ToastUtil.showToast(ClubMemberActivity.this, data.getMessage());
                requestClubMembers();
                break;
            default:
                break;
        }
    }


}
