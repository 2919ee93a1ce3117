/*
 * Click handler for an item of the AttackArrangeActivity adapter: each click shows a toast with
 * the number passed to the constructor, using the adapter's activity as the context.
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.module.go.helper.ToastUtil;

/**
 * AttackArrangeActivity
 */
final class ArrangeNumberClickListener implements View.OnClickListener
{
    private AttackArrangeActivity.AttackAdapter adapter;
    private int number;

    ArrangeNumberClickListener(AttackArrangeActivity.AttackAdapter adapter, int number)
    {
        this.adapter=adapter;
        this.number=number;
    }
    @Override
    public void onClick( View view )
    {
        ToastUtil.showToast(adapter.activity, ""+number);
    }
}
