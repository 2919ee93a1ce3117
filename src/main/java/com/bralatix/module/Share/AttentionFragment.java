/*
 * Shows a user's follower list of the type given in its arguments, in a refreshable RecyclerView.
 * At start it sends a getFollowers request and installs a FollowersRefreshListener. When the
 * getFollowers response arrives, it replaces the adapter's list. After a following or
 * cancelFollowing response, it flips the follow flag of the row at currentPosition. It also sets
 * the adapter's item click listener, so clicks on a row's follow label reach FollowClickListener.
 */
package com.bralatix.module.Share;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bralatix.HttpConnect.Api.ShareApiManager;
import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Share.Follower;
import com.bralatix.JavaBean.Share.FollowerList;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseFragment;
import com.bralatix.module.go.helper.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class AttentionFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_recyclerview_refresh)
    SmartRefreshLayout layoutRecyclerviewRefresh;

    @Override
    protected final void initView(View rootView) {
        // Adds the fragment layout and binds the annotated fields from rootView, keeping the
        // Unbinder for onDestroyView.
        this.addContentView(R.layout.fragment_attention_list);
        this.unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected final void initViewWithActivity(View rootView, FragmentActivity activity) {
        // AttentionListActivity passes type 1 for its first page and 0 for its second; a missing
        // type reads as 0.
        Bundle bundle = this.getArguments();
        int listType = bundle.getInt("intent_extra_type");
        Bundle bundle2 = this.getArguments();
        String userId = bundle2.getString("intent_extra_userId");

        this.adapter = new AttentionAdapter(this.getActivity(), listType);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);

        this.sendRequest(ShareApiManager.getFollowers(userId, listType));

        // Load more is turned off, leaving only pull-down refresh.
        this.layoutRecyclerviewRefresh.setEnableLoadmore(false);
        FollowersRefreshListener refreshListener = new FollowersRefreshListener(this, userId, listType);
        this.layoutRecyclerviewRefresh.setOnRefreshListener(refreshListener);
        FollowClickListener clickListener = new FollowClickListener(this);
        this.adapter.itemClickListener = clickListener;
    }

    @Override
    protected final <T> void onDataLoaded(T data, String tag) {
        super.onDataLoaded(data, tag);
        // The tag names the request. Only getFollowers is handled here: it ends the refresh
        // animation and replaces the list as a whole.
        switch (tag) {
            case "getFollowers" : {
                this.layoutRecyclerviewRefresh.finishRefresh();
                FollowerList followerList = (FollowerList) data;
                this.followers = followerList.getData();
                this.adapter.setFollowers(this.followers);
                this.adapter.notifyDataSetChanged();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected final void handleResponse(HttpResponse response, String tag) {
        super.handleResponse(response, tag);
        switch (tag) {
            case "following":
            case "cancelFollowing":
                ToastUtil.showToast(this.getActivity(), response.getMessage());
                // The flag flipped is the one at currentPosition, which this class never sets
                // itself. The null and bounds checks skip the flip when no list has loaded or the
                // position lies past its end. 0 becomes 1 and any other value becomes 0, so for
                // example 2 becomes 0.
                if (this.followers != null) {
                    if (this.currentPosition < this.followers.size()) {
                        Follower follower = this.followers.get(this.currentPosition);
                        if (follower.getIsFollowing() == 0){
                            follower.setIsFollowing(1);
                        } else {
                            follower.setIsFollowing(0);
                        }
                    }
                }
                this.adapter.notifyDataSetChanged();
                break;
            default: break;
        }
    }

    private AttentionAdapter adapter;

    private Unbinder unbinder;

    ArrayList<Follower> followers;

    /**
     * Releases the ButterKnife bindings when the view goes away, since the fragment can outlive
     * its view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    int currentPosition;
}
