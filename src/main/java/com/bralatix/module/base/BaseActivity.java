package com.bralatix.module.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.HttpConnect.HttpRequest;
import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.ble.R;

/**
 * BaseActivity2's titled layout and Rx requests under the names its other subclasses use, plus a
 * right-hand title button and an empty view: setCustomView / setCustomTitle / requestHttpResponse
 * deliver to onHttpResponse, show/dismissLoadingProgress, onClickBackBtn, onClickRightButton.
 */
public abstract class BaseActivity extends BaseActivity2 {
    private TextView customTextButton;

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        initView(savedInstanceState);
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected final void setCustomView(int layoutResourceId) {
        appendContentLayout(layoutResourceId);
    }

    protected final void setCustomTitle(int stringId) {
        setTitleText(stringId);
    }

    protected final void setCustomTitle(String title) {
        setTitleText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(title);
    }

    public final void setCustomTextButtonRight(int stringId) {
        setCustomTextButtonRight(getString(stringId));
    }

    public final void setCustomTextButtonRight(String text) {
        TextView button = getCustomTextButton();
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(this);
    }

    protected final void setCustomTextButtonColorRight(int colorId) {
        getCustomTextButton().setTextColor(getResources().getColor(colorId));
    }

    protected final void setCustomImageButtonRight(int drawableId) {
        ImageButton button = (ImageButton) findViewById(R.id.ibtn_titlebar_right);
        button.setImageResource(drawableId);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(this);
    }

    protected final TextView getCustomTextButton() {
        if (customTextButton == null) {
            customTextButton = (TextView) findViewById(R.id.tv_titlebar_right);
        }
        return customTextButton;
    }

    protected final void setEmptyViewImageView(int drawableId) {
        ((ImageView) emptyView().findViewById(R.id.iv_empty)).setImageResource(drawableId);
    }

    protected final void setEmptyViewTextView(int stringId) {
        ((TextView) emptyView().findViewById(R.id.tv_empty)).setText(stringId);
    }

    private View emptyView() {
        View stub = findViewById(R.id.viewStub_empty);
        if (stub instanceof ViewStub) {
            return ((ViewStub) stub).inflate();
        }
        return findViewById(R.id.layout_empty);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_titlebar_back) {
            onClickBackBtn();
        } else if (id == R.id.tv_titlebar_right || id == R.id.ibtn_titlebar_right) {
            onClickRightButton(view);
        } else {
            super.onClick(view);
        }
    }

    protected void onClickBackBtn() {
        finish();
    }

    protected void onClickRightButton(View view) {
    }

    public final void showLoadingProgress() {
        showProgress();
    }

    public final void dismissLoadingProgress() {
        hideProgress();
    }

    public final void requestHttpResponse(HttpRequest request) {
        sendRequest(request);
    }

    public final void requestHttpResponse(HttpRequest request, boolean hasLoader) {
        sendRequestWithOptions(request, hasLoader, true);
    }

    public final void requestHttpResponse(HttpRequest request, boolean hasLoader, boolean hasAlert) {
        sendRequestWithOptions(request, hasLoader, hasAlert);
    }

    public final void requestHttpResponseForList(HttpRequest request) {
        sendRequest(request);
    }

    public final void requestHttpResponseForList(HttpRequest request, boolean hasLoader, boolean hasAlert) {
        sendRequestWithOptions(request, hasLoader, hasAlert);
    }

    @Override
    protected final <T> void onDataLoaded(T data, String identify) {
        if (data instanceof HttpResponse) {
            onHttpResponse((HttpResponse) data, identify);
            onHttpResponse((Object) null, identify);
        } else {
            onHttpResponse(data, identify);
        }
    }

    /** A request's data (the "data" of a N00000 reply) with the request's identifier. */
    protected <T> void onHttpResponse(T data, String identify) {
    }

    protected void onHttpResponse(HttpResponse response, String identify) {
    }
}
