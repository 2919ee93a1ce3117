/*
 * Wraps each subclass screen in the shared activity_base layout, which has a title bar that stays
 * hidden until setTitleText is called and a progress ViewStub. onCreate sets that layout and looks
 * up its views, then calls initViews and initData, so subclasses add their own content with
 * appendContentLayout from those hooks. sendRequest runs an HttpRequest's observable on the io
 * scheduler and delivers on the main thread through an ActivityRequestSubscriber. The subscription
 * goes into a CompositeSubscription that onDestroy unsubscribes. Results arrive through
 * onDataLoaded, which subclasses override.
 */
package com.bralatix.module.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.util.ByteUtils;

import com.bralatix.HttpConnect.HttpRequest;
import com.bralatix.ble.R;
import com.bralatix.util.MyApplicationLike;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity2 extends FragmentActivity implements View.OnClickListener {

    private         FrameLayout        contentLayout;
    /**
     * Null until onCreate runs, so showProgress and hideProgress must not be called before then.
     */
    private         ViewStub           progressStub;

    protected LayoutInflater layoutInflater;

    private RelativeLayout titleBar;

    /** The requests sent by sendRequest, unsubscribed when the activity is destroyed. */
    private final CompositeSubscription requests = new CompositeSubscription();

    public BaseActivity2() { MyApplicationLike.getInstance(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);

        titleBar = (RelativeLayout) findViewById(R.id.rlayout_titlebar);
        contentLayout = (FrameLayout) findViewById(R.id.flayout_base_content);

        progressStub  = (ViewStub) findViewById(R.id.viewStub_progress);
        findViewById(R.id.viewStub_empty);

        layoutInflater = getLayoutInflater();

        // initViews runs before initData, and both run after the base views are found, so either
        // may add content or set the title.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * Inflates without a parent and fills the content frame on both axes; calling it twice stacks
     * both views in the FrameLayout.
     */
    protected final void appendContentLayout(int layoutResourceId) {
        contentLayout.addView(layoutInflater.inflate(layoutResourceId, null), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected final void setTitleText(int stringId) {
        // The back listener is attached only when the bar goes from GONE to VISIBLE, so repeated
        // calls do not re-register it; onClick then finishes the activity.
        if (titleBar.getVisibility() == View.GONE) {
            titleBar.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_titlebar_back).setOnClickListener(this);
        }

        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(stringId);
    }


    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        ByteUtils.setStatusBarColor(this, MyApplicationLike.getInstance().color, MyApplicationLike.getInstance().alpha);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing the composite also unsubscribes any subscription added to it afterwards,
        // so a request sent after destruction is dropped at once.
        requests.unsubscribe();
    }

    /** 网络请求数据返回 */
    protected <T> void onDataLoaded(T data, String identify) {}

    protected final void showProgress() {
        progressStub.setVisibility(View.VISIBLE);
    }

    protected final void hideProgress() {
        // The visibility check makes repeated or unmatched calls harmless.
        if (progressStub.getVisibility() == View.VISIBLE) {
            progressStub.setVisibility(View.GONE);
        }
    }

    /** 请求数据（自动显示加载动画） */
    protected final void sendRequest(HttpRequest request) {
        // Default path: show the loader and toast failures.
        sendRequestWithOptions(request, true, true);
    }

    protected final void sendRequestWithOptions(HttpRequest request, boolean hasLoader, boolean hasAlert) {
        if (hasLoader) showProgress();

        final String requestIdentify = request.getIdentify();
        // hasLoader doubles as the subscriber's showProgress flag, so only requests that showed
        // the loader hide it when they end.
        ActivityRequestSubscriber subscriber = new ActivityRequestSubscriber(this, hasLoader, requestIdentify, hasAlert);

        requests.add(request.getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
