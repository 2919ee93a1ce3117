/*
 * On a click on a defense formation item, toasts the item's index through the adapter's activity.
 * Appending an empty string turns index 3 into the text 3, which selects the text form of
 * showToast rather than the resource-id form.
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.module.go.helper.ToastUtil;

/**
 * 防守阵型点击事件监听器
 */
final class DefenseArrangeClickListener implements View.OnClickListener {

    private int index;
    private DefenseArrangeActivity.ArrangeAdapter holder;

    DefenseArrangeClickListener(DefenseArrangeActivity.ArrangeAdapter holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.showToast(holder.activity, index + "");
    }
}
