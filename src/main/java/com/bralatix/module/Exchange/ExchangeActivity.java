/*
 * Shows the exchange home screen: the user's coin balance, a list of goods categories and a
 * scrolling announcement bar, with entries to publishing and exchange records. initView sets the
 * title, right text button and layout and binds the views. initData then wires the RecyclerView to
 * a GoodsCategoryAdapter and fires the category and announcement requests; their results return
 * through onHttpResponse, selected by API name. The balance shown at creation comes from the
 * current user and is re-requested in onRestart. The marquee starts when announcements arrive and
 * again at each onStart while its bar is visible.
 */
package com.bralatix.module.Exchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.HttpConnect.Api.ExchangeApiManager;
import com.bralatix.JavaBean.Exchange.Announcement;
import com.bralatix.JavaBean.Exchange.GoodsCategory;
import com.bralatix.MyInformation.WebViewActivity;
import com.bralatix.Widget.FullyLinearLayoutManager;
import com.bralatix.Widget.MarqueeView;
import com.bralatix.ble.R;
import com.bralatix.module.Exchange.Publish.MyPublishActivity;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

public class ExchangeActivity extends BaseActivity {

    @BindView(R.id.tv_my_coin)
    TextView tvMyCoin;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Receives its data only from the category response; it has no categories until then.
     */
    private GoodsCategoryAdapter adapter;

    private ArrayList<GoodsCategory> categories;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.exchange);
        setCustomTextButtonRight(R.string.exchange_rule);
        setCustomView(R.layout.activity_exchange);
        // Binding must follow setCustomView so the annotated fields can be found in the layout it
        // places.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new GoodsCategoryAdapter(this);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // Both requests are sent without waiting; their results reach onHttpResponse, which tells
        // them apart by API name.
        requestHttpResponseForList(ExchangeApiManager.getExchangeCategory());

        // Uses the balance held on currentUser when the screen is created; onRestart asks the
        // server for it again.
        tvMyCoin.setText(getString(R.string.exchange_my_coin) + " " + AppConstants.currentUser.getMoney());

        requestHttpResponseForList(ExchangeApiManager.getAnnouncement());

        // The finish listener gets this activity, whose announcements list and marqueeIndex are
        // package-visible fields.
        tvMarquee.setOnFinishListener(new MarqueeAnnouncementListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The bar becomes visible only after announcements have loaded, so the restart is
        // attempted only once there is text to scroll.
        if (llayoutMarquee.getVisibility() == View.VISIBLE) {
            //开始滚动
            tvMarquee.start();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        // The token sent is the stored token with the current timestamp appended, then encoded:
        // e.g. token abc at timestamp t is sent as TokenEncoder.encode("abc" + t).
        String validateToken = AppConstants.token + "" + TimeUtil.getTimestamp();
        String token = TokenEncoder.encode(validateToken);
        params.put("token", token);

        // Exceptions thrown while sending are only printed, and the coin text is left as it was.
        try {
            HttpUtil.getForm(ApiUrls.userInfoUrl, params, new CoinResponseHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onClickRightButton(View v) {
        super.onClickRightButton(v);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.exchange_rule));
        intent.putExtra("url", "https://app.vendor.example/api/cn/rules.html");
        startActivity(intent);
    }

    ArrayList<Announcement> announcements;
    /**
     * Index into announcements of the entry shown; the first response displays the entry at this
     * index, which starts at 0.
     */
    int marqueeIndex = 0;
    @BindView(R.id.tv_marquee)
    MarqueeView tvMarquee;
    @BindView(R.id.llayout_marquee)
    LinearLayout llayoutMarquee;

    @Override
    protected <T> void onHttpResponse(T t, String api) {
        super.onHttpResponse(t, api);
        switch (api) {
            case "getExchangeItemByCategory":
                // Unchecked cast: the response for this API name must be an ArrayList of
                // GoodsCategory.
                categories = (ArrayList<GoodsCategory>) t;
                adapter.setCategories(categories);
                adapter.notifyDataSetChanged();
                break;
            case "getAnnouncement":
                announcements = (ArrayList<Announcement>) t;
                // With a null or empty list the bar keeps its prior visibility and the marquee is
                // not started.
                if (announcements != null && announcements.size() > 0) {
                    tvMarquee.setText(announcements.get(marqueeIndex).getDescription());
                    //开始滚动
                    tvMarquee.start();
                    llayoutMarquee.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.llayout_my_order, R.id.llayout_publish, R.id.llayout_exchange})
    public void onClick(View v) {
        super.onClick(v);
        // Each case opens its screen with no extras.
        switch (v.getId()) {
            case R.id.llayout_publish:
                Intent intent = new Intent(this, MyPublishActivity.class);
                startActivity(intent);
                break;
            case R.id.llayout_exchange:
                Intent intent2 = new Intent(this, ExchangeRecordActivity.class);
                startActivity(intent2);
                break;
        }
    }
}
