package com.bralatix.module.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.MyInformation.CampusOnly.CampusGoodDetailActvity;

/**
 * 商品网格项点击：打开商品详情
 */
final class ResetUiRunnable implements AdapterView.OnItemClickListener {

    private ShopFragment fragment;

    ResetUiRunnable(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), CampusGoodDetailActvity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("campusgood", fragment.goods.get(position));
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
