/*
 * Lists the user's own lights of car type "80" from the exchange API and lets the user pick one to
 * publish. initData attaches the adapter, fires the request and sets the selection listener. The
 * "getLightList" response fills lightList, which the listener reads by position. When the publish
 * screen reports success, this screen closes and passes that result back.
 */
package com.bralatix.module.Exchange.Publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.HttpConnect.Api.ExchangeApiManager;
import com.bralatix.JavaBean.GetLightListBean;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseActivity;

import java.util.ArrayList;

public class MyCarLightActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlayout_empty)
    RelativeLayout rlayoutEmpty;
    private LightListAdapter adapter;

    /**
     * Package-private so that LightItemSelectListener can read it; it stays null until the
     * "getLightList" response arrives.
     */
    ArrayList<GetLightListBean.Data> lightList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.exchange_car_light_list_V8);
        setCustomView(R.layout.activity_exchange_my_publish);

        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new LightListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Requests only type "80" lights, which matches the car type LightItemSelectListener puts
        // on the publish intent.
        requestHttpResponse(ExchangeApiManager.getMyCatLightList("80"));

        adapter.itemClickListener = new LightItemSelectListener(this);
    }

    @Override
    protected <T> void onHttpResponse(T model, String type) {
        super.onHttpResponse(model, type);
        switch (type) {
            case "getLightList":
                GetLightListBean getLightListBean = (GetLightListBean) model;
                lightList = getLightListBean.diy;
                adapter.setLightList(lightList);
                adapter.notifyDataSetChanged();
                // The empty-state layout covers both a missing list and an empty one.
                if (lightList == null || lightList.size() == 0) {
                    rlayoutEmpty.setVisibility(View.VISIBLE);
                } else {
                    rlayoutEmpty.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The 30/30 pair comes from PublishActivity after a successful "publishCarLight"; passing
        // 30 on lets MyPublishActivity reload its list.
        if (requestCode == 30&&resultCode==30){
            setResult(30);
            finish();
        }
    }
}
