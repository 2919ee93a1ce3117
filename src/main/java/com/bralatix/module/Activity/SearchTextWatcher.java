package com.bralatix.module.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 活动搜索关键词文本输入监听
 */
final class SearchTextWatcher implements TextWatcher {
    private ActivityFragment fragment;

    SearchTextWatcher(ActivityFragment activityFragment) {
        fragment = activityFragment;
    }

    /**
     * 文本输入状态更新前回调
     *
     * @param s      字符序列
     * @param start  字符起始索引
     * @param count  变化字符数
     * @param after  变化后最终字符数
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 文本输入状态更新后回调
     *
     * @param s      字符序列
     * @param start  字符起始索引
     * @param before 变化前字符数
     * @param count  变化字符数
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 输入文字变化后回调
     *
     * @param s 字符串
     */
    @Override
    public void afterTextChanged(Editable s) {
        /* 关键词不为空时隐藏搜索提示布局 */
        if (!s.toString().equals("")) {
            // The hint is only hidden here, never shown again; clearing the text leaves it hidden.
            fragment.llayoutSearch.setVisibility(View.GONE);
        }

        /* 刷新活动列表 */
        fragment.reloadData();
    }
}
