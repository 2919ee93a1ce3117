/*
 * Applies a category chosen in the popup: it shows the category name as the page title, passes its
 * id to the page's selectCategory and closes the popup.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;
import android.widget.AdapterView;

/**
 * 分类列表项点击监听器
 */
final class CategoryItemClickListener implements AdapterView.OnItemClickListener
{
    private CampusOnlyActivity activity;

    CategoryItemClickListener(CampusOnlyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 获取点击的分类ID
        String categoryId = activity.categories.get(position).getCategoryId();
        activity.titleText.setText(activity.categories.get(position).getCategoryName());
        // The position indexes activity.categories, so that list must match the popup's rows.
        CampusOnlyActivity.selectCategory(activity, categoryId);
        activity.categoryPopup.dismiss();
    }
}
