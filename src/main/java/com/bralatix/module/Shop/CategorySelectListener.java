package com.bralatix.module.Shop;

import android.view.View;
import android.widget.AdapterView;

import com.bralatix.MyInformation.CampusOnly.CategoryItem;
import com.bralatix.ble.R;

/**
 * 配件分类弹出框的选择：选中配件栏并加载该分类的商品
 */
final class CategorySelectListener implements AdapterView.OnItemClickListener {

    private ShopFragment fragment;

    CategorySelectListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryItem category = fragment.categories.get(position);
        int black = fragment.getResources().getColor(R.color.font_black);
        int orange = fragment.getResources().getColor(R.color.orange);
        fragment.productText.setTextColor(black);
        fragment.accessoryText.setTextColor(orange);
        fragment.otherText.setTextColor(black);
        fragment.accessoryText.setText(category.getCategoryName());
        fragment.productLine.setVisibility(View.INVISIBLE);
        fragment.accessoryLine.setVisibility(View.VISIBLE);
        fragment.otherLine.setVisibility(View.INVISIBLE);
        fragment.suspendProductText.setTextColor(black);
        fragment.suspendAccessoryText.setTextColor(orange);
        fragment.suspendOtherText.setTextColor(black);
        fragment.suspendAccessoryText.setText(category.getCategoryName());
        fragment.suspendProductLine.setVisibility(View.INVISIBLE);
        fragment.suspendAccessoryLine.setVisibility(View.VISIBLE);
        fragment.suspendOtherLine.setVisibility(View.INVISIBLE);
        fragment.loadGoods(ShopFragment.GOODS_TYPE_OTHER, category.getCategoryId());
        fragment.categoryPopup.dismiss();
    }
}
