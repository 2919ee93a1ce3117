/*
 * Shows the user's published exchange items and fetches them again whenever a publish, an edit or
 * a delete completes. initData attaches the adapter and the item listener, then requests the list.
 * Each "getMyPublishCarLightList" response replaces the adapter's data. The right button starts
 * the light picker with request code 30. Results that come back through that chain, or from an
 * edit, trigger a fresh list request.
 */
package com.bralatix.module.Exchange.Publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.HttpConnect.Api.ExchangeApiManager;
import com.bralatix.JavaBean.Exchange.Publish;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.util.YesNoDialog;

import java.util.ArrayList;

public class MyPublishActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PublishListAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.exchange_my_publish);
        setCustomTextButtonRight(R.string.exchange_publish);
        setCustomTextButtonColorRight(R.color.orange);
        setCustomView(R.layout.activity_exchange_my_publish);

        ButterKnife.bind(this);

        dialog = new YesNoDialog(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new PublishListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        requestHttpResponse(ExchangeApiManager.getMyPublishList());

        adapter.itemListener = new MyPublishItemListener(this);
    }

    ArrayList<Publish> publishes;

    YesNoDialog dialog;

    /**
     * Starts MyCarLightActivity, which finishes with result 30 only after a successful publish;
     * onActivityResult turns that into a reload.
     */
    @Override
    protected void onClickRightButton(View view) {
        super.onClickRightButton(view);
        Intent intent = new Intent(this,MyCarLightActivity.class);
        startActivityForResult(intent,30);
    }

    @Override
    protected <T> void onHttpResponse(T model, String type) {
        super.onHttpResponse(model, type);
        switch (type) {
            case "getMyPublishCarLightList":
                publishes = (ArrayList<Publish>) model;
                adapter.setPublishes(publishes);
                adapter.notifyDataSetChanged();
                break;
            // A delete response carries no list, so the list is fetched again to drop the removed
            // item.
            case "deletePublishCarLight":
                requestHttpResponse(ExchangeApiManager.getMyPublishList());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 30&&resultCode==30){
            requestHttpResponse(ExchangeApiManager.getMyPublishList());
        } else if (requestCode == 50&&resultCode==50){
            requestHttpResponse(ExchangeApiManager.getMyPublishList());
            setResult(50);
        }
    }
}
