/*
 * Inflates the shared activity_base layout as the fragment's root and lets subclasses place
 * content in it and run network requests. onCreateView builds the root only while rootView is null
 * and otherwise returns the cached view, so initView and initViewWithActivity run once per
 * instance. The send path uses FragmentRequestSubscriber and the post path uses
 * FragmentTaskSubscriber. Both subscribe on the io scheduler and observe on the main thread.
 * Successful responses reach handleResponse, which passes the payload to onDataLoaded.
 * Subscriptions are not stored; the subscribers themselves check getActivity before acting.
 */
package com.bralatix.module.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.bralatix.HttpConnect.HttpRequest;
import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.ble.R;
import com.bralatix.util.MyApplicationLike;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private FrameLayout  contentLayout;
    private ViewStub     progressStub;

    protected LayoutInflater inflater;
    /**
     * Set by inflateBaseView; while it is non-null, onCreateView builds no new view hierarchy.
     */
    public View rootView;

    private View currentView;

    public BaseFragment() { MyApplicationLike.getInstance(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // First call: build the base layout, then let the subclass set up views and then
            // activity-dependent state, in that order.
            currentView = inflateBaseView(inflater);
            initView(currentView);
            initViewWithActivity(currentView, getActivity());
        } else {
            // On later calls the cached root is returned unchanged, so the views set up earlier
            // keep their state.
            currentView = rootView;
        }
        return currentView;
    }

    /** 先填充公共layout */
    public final View inflateBaseView(LayoutInflater inflater) {
        this.inflater = inflater;
        // Inflated with no parent; the framework attaches the returned view to the container.
        rootView = inflater.inflate(R.layout.activity_base, null);

        contentLayout = (FrameLayout) rootView.findViewById(R.id.flayout_base_content);
        progressStub  = (ViewStub) rootView.findViewById(R.id.viewStub_progress);
        rootView.findViewById(R.id.viewStub_empty);
        return rootView;
    }

    /** 将子类layout添加进公共layout */
    protected final void addContentView(int contentResId) {
        // Requires inflateBaseView to have run, since both inflater and contentLayout are assigned
        // there.
        contentLayout.addView(inflater.inflate(contentResId, null), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 页面数据刷新，如手动刷新、下滑刷新 */
    public void onRefreshData() {}

    /** 页面数据加载，如网络请求、数据库查询 */
    public void onLoadData() {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /** 初始化页面组件（在onCreateView中调用） */
    protected abstract void initView(View currentView);
    /** 初始化页面数据（在onCreateView中调用） */
    protected abstract void initViewWithActivity(View currentView, FragmentActivity activity);

    /**
     * progressStub is set in inflateBaseView, so calling this before onCreateView throws
     * NullPointerException.
     */
    public final void showProgress() {
        progressStub.setVisibility(View.VISIBLE);
    }

    public final void hideProgress() {
        if (progressStub.getVisibility() == View.VISIBLE) {
            progressStub.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /** 请求数据（自动显示加载动画） */
    public final void sendRequest(HttpRequest request) {
        sendRequestWithOptions(request, true, true);
    }

    /** 请求数据（静默刷新） */
    public final void sendRequestSilently(HttpRequest request) {
        // No loader, but failures are still toasted.
        sendRequestWithOptions(request, false, true);
    }

    public final void sendRequestWithOptions(HttpRequest request, boolean hasLoader, boolean hasAlert) {
        if (hasLoader) showProgress();

        final String requestIdentify = request.getIdentify();
        // hasLoader is not passed on, because the subscriber hides progress on completion or error
        // regardless, which hideProgress tolerates.
        FragmentRequestSubscriber subscriber = new FragmentRequestSubscriber(this, requestIdentify, hasAlert);

        request.getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** 注册网络请求（自动显示加载动画） */
    protected final void postRequest(HttpRequest request) {
        postRequestWithOptions(request, true, true);
    }

    /** 注册网络请求（静默刷新） */
    public final void postRequestSilently(HttpRequest request) {
        postRequestWithOptions(request, false, true);
    }

    protected final void postRequestWithOptions(HttpRequest request, boolean hasLoader, boolean hasAlert) {
        if (hasLoader) showProgress();

        final String requestIdentify = request.getIdentify();
        // Same flow as sendRequestWithOptions, but delivered through FragmentTaskSubscriber.
        FragmentTaskSubscriber subscriber = new FragmentTaskSubscriber(this, requestIdentify, hasAlert);

        request.getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** 处理网络请求返回值 */
    protected void handleResponse(HttpResponse response, String identify) {
        // Subclasses may override this to read the whole response; by default only getData() is
        // forwarded with the request id.
        onDataLoaded(response.getData(), identify);
    }

    /** 网络请求数据返回 */
    protected <T> void onDataLoaded(T data, String identify) {

    }


    /** 网络请求失败 */
    protected static void onNetworkError() {

    }
}
