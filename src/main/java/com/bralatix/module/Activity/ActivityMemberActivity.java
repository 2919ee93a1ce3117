/*
 * Shows the members of one activity in a vertical list. initView sets the title and layout and
 * binds the views. initData then builds the adapter, passes it the Activity carried in the intent,
 * and adds a scroll listener.
 */
package com.bralatix.module.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseActivity;

/**
 * <b>Function：活动成员列表界面</b><p>
 */
public class ActivityMemberActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ActivityMemberAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.activity_detail_member_list);
        setCustomView(R.layout.activity_member_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // recyclerView is only bound in initView, so this step depends on initView having run
        // first.
        adapter = new ActivityMemberAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // getSerializableExtra returns null when the key is absent, and that null is handed to the
        // adapter unchanged.
        Activity activity = (Activity) getIntent().getSerializableExtra("intent_extra_activity");
        adapter.setActivity(activity);

        recyclerView.addOnScrollListener(new MemberScrollListener(this));

    }


}
