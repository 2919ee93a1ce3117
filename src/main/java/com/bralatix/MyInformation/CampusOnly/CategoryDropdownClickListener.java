/*
 * Opens the category popup under the tapped view and flips the arrow image to point up;
 * PopupDismissListener turns it back down when the popup closes.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;

import com.bralatix.ble.R;

/**
 * 分类下拉点击监听器
 */
final class CategoryDropdownClickListener implements View.OnClickListener
{
    private CampusOnlyActivity activity;

    CategoryDropdownClickListener(CampusOnlyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.scrollImage.setImageResource(R.drawable.scroll_up);
        CampusOnlyActivity.showCategoryPopup(activity, v);
    }
}
