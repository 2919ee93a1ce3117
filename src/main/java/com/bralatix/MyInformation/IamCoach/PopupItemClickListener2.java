/*
 * Applies a filter choice from the popup menu on DiscountCodeListActivity. The clicked row
 * position is stored as the activity's filterType, the list is reloaded and the popup is
 * dismissed.
 */
package com.bralatix.MyInformation.IamCoach;

import android.view.View;
import android.widget.AdapterView;

/**
 * 优惠码列表过滤器选择菜单的单机事件监听类
 */
final class PopupItemClickListener2 implements AdapterView.OnItemClickListener
{
    /**
     * 父Activity对象的引用
     */
    private DiscountCodeListActivity activity;

    PopupItemClickListener2(DiscountCodeListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id)
    {
        // 更新过滤条件，并重新读取数据
        activity.filterType = position;
        // filterType is set before reloadList, so any read of it during the reload sees the new
        // choice.
        activity.reloadList();

        // 消失
        activity.popupWindow.dismiss();
    }
}
