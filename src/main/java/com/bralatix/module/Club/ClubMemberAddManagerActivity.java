/*
 * Screen that lists a club's members with position type 0 and lets the user pick one to become
 * vice-president. initData reads the club from the "clubInfo" extra, requests the first page and
 * wires refresh, load-more and long-press handlers. Responses arrive in the two onHttpResponse
 * overloads, which switch on the API method name. Confirming the long-press dialog sends
 * addManager. That response shows the server's message and closes the screen.
 */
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
import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.JavaBean.recordroute.ClubMemberList;
import com.bralatix.Widget.dialog.CommonDialog;
import com.bralatix.Widget.dialog.InputDialog;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.module.go.helper.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 添加副会长页面
 */
public class ClubMemberAddManagerActivity extends BaseActivity {
    @BindView(R.id.llayout_search)
    LinearLayout llayoutSearch;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tv_cancle_search)
    TextView tvCancleSearch;
    @BindView(R.id.rlayout_search)
    RelativeLayout rlayoutSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_recyclerview_refresh)
    SmartRefreshLayout layoutRecyclerviewRefresh;

    private ClubMemberAdapter adapter;

    /**
     * Shared with the adapter by reference, so filling or clearing it here changes the list shown
     * after notifyDataSetChanged.
     */
    ArrayList<ClubMember> members = new ArrayList<>();

    String clubId;

    CommonDialog dialog;

    /**
     * 1-based page number. Load-more increments it and refresh resets it to 1.
     */
    int page = 1;

    int pageSize = 100;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.club_member_manage);
        setCustomView(R.layout.activity_club_member_list);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If the extra is absent, clubId stays null and is still sent with the member request.
        ClubInfo info = getIntent().getParcelableExtra("clubInfo");
        if (info != null) {
            clubId = info.getClubId();
        }
        adapter = new ClubMemberAdapter(this);
        adapter.setMembers(members);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first page is requested once on start. Its result arrives as "getClubMemberList" in
        // onHttpResponse.
        requestHttpResponse(ClubApiManager.getClubMember(clubId, page, pageSize, null));

        layoutRecyclerviewRefresh.setOnRefreshLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                page++;
                requestHttpResponse(ClubApiManager.getClubMember(clubId, page, pageSize, null), false);
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                page = 1;
                // Load-more is turned back on because an earlier response may have disabled it.
                layoutRecyclerviewRefresh.setEnableLoadmore(true);
                requestHttpResponse(ClubApiManager.getClubMember(clubId, page, pageSize, null), false);
            }
        });
        this.adapter.setItemListener(new ClubMemberAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemLongClick(int position) {
                // Only rows with position type 0 open the dialog. The list holds only such rows,
                // so every long press qualifies.
                if (members.get(position).getPositionType() == 0) {
                    // The dialog is created once and reused. Its listener is replaced on every
                    // long press, so confirm acts on the row just pressed.
                    if (dialog == null) {
                        dialog = new CommonDialog(ClubMemberAddManagerActivity.this);
                    }
                    dialog.listener = new InputDialog.InputDialogListener() {
                        @Override
                        public void onConfirm() {
                            ClubMember member = members.get(position);
                            dialog.dismiss();
                            requestHttpResponse(ClubApiManager.addManager(clubId, member.getUserId()));
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    };
                    dialog.show();
                    dialog.setTitle(R.string.club_add_vice_president_message);
                }
            }
        });
    }

    @Override
    protected <T> void onHttpResponse(T resultType, String methodName) {
        super.onHttpResponse(resultType, methodName);
        switch (methodName) {
            case "getClubMemberList":
                ClubMemberList list = (ClubMemberList) resultType;
                // Page 1 replaces the list and later pages append. A total count of 0 also clears
                // it, covering a club with no members.
                if (page == 1 || list.getTotalCount() == 0) {
                    members.clear();
                }
                ArrayList<ClubMember> data = list.getData();
                if (data != null) {
                    for (ClubMember member : data) {
                        // Only position type 0 is kept, so presidents and vice-presidents never
                        // appear as candidates.
                        if (member.getPositionType() == 0) {
                            members.add(member);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // Load-more is disabled once the kept count equals getTotalCount(); for example, a
                // total of 0 with nothing kept gives 0 == 0.
                if (members.size() == list.getTotalCount()) {
                    layoutRecyclerviewRefresh.setEnableLoadmore(false);
                }
                // Both finish calls run on every member response, ending whichever of refresh or
                // load-more started it.
                layoutRecyclerviewRefresh.finishRefresh();
                layoutRecyclerviewRefresh.finishLoadmore();
                break;
        }
    }

    @Override
    protected void onHttpResponse(HttpResponse response, String methodName) {
        super.onHttpResponse(response, methodName);
        switch (methodName) {
            // Shows the server's message and then closes this screen.
            case "addManager":
                ToastUtil.showToast(this, response.getMessage());
                finish();
                break;
        }
    }
}
