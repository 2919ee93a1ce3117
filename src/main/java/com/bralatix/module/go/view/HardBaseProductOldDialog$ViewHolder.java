/*
 * Declares the ButterKnife-bound views of a production layout with five material slots, each made
 * of an image, a name text and a number text. It also binds container layouts, connecting line
 * images, a down arrow, a button and a scroll view. It has no constructor that binds, so its
 * fields stay null until ButterKnife binds an instance through its ViewBinder.
 */
package com.bralatix.module.go.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bralatix.ble.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Package-private and top-level despite the $ in its name, so only classes in this package, such
 * as its ViewBinder, can refer to it.
 */
class HardBaseProductOldDialog$ViewHolder {
    @BindView(R.id.iv_game_close)
    ImageView mIvGameClose;
    @BindView(R.id.tv_game_base_product_title)
    TextView mTvGameBaseProductTitle;
    @BindView(R.id.iv_game_base_product_element_1)
    ImageView mIvGameBaseProductElement1;
    @BindView(R.id.tv_game_base_product_element_name_1)
    TextView mTvGameBaseProductElementName1;
    @BindView(R.id.tv_game_base_product_element_num_1)
    TextView mTvGameBaseProductElementNum1;
    /**
     * Five AutoRelativeLayout containers are bound, with ids numbered 1 to 5 separately from the
     * slot images; the third sits next to the button in declaration order.
     */
    @BindView(R.id.rl_game_base_product_element_1)
    AutoRelativeLayout mRlGameBaseProductElement1;
    /**
     * Line images carry two indices, from 1_1 to 5_2, ten in all; the second-index ones for rows 2
     * to 5 are declared together near the end.
     */
    @BindView(R.id.iv_game_base_product_line_1_1)
    ImageView mIvGameBaseProductLine11;
    @BindView(R.id.iv_game_base_product_line_1_2)
    ImageView mIvGameBaseProductLine12;
    @BindView(R.id.iv_game_base_product_element_2)
    ImageView mIvGameBaseProductElement2;
    @BindView(R.id.tv_game_base_product_element_name_2)
    TextView mTvGameBaseProductElementName2;
    @BindView(R.id.tv_game_base_product_element_num_2)
    TextView mTvGameBaseProductElementNum2;
    @BindView(R.id.rl_game_base_product_element_2)
    AutoRelativeLayout mRlGameBaseProductElement2;
    /**
     * The single down arrow and the button have no index, unlike the per-slot views.
     */
    @BindView(R.id.iv_game_base_product_arrow_down)
    ImageView mIvGameBaseProductArrowDown;
    @BindView(R.id.bt_game_base_product_element)
    Button mBtGameBaseProductElement;
    @BindView(R.id.rl_game_base_product_element_3)
    AutoRelativeLayout mRlGameBaseProductElement3;
    @BindView(R.id.iv_game_base_product_line_2_1)
    ImageView mIvGameBaseProductLine21;
    @BindView(R.id.iv_game_base_product_element_3)
    ImageView mIvGameBaseProductElement3;
    @BindView(R.id.tv_game_base_product_element_name_3)
    TextView mTvGameBaseProductElementName3;
    @BindView(R.id.tv_game_base_product_element_num_3)
    TextView mTvGameBaseProductElementNum3;
    @BindView(R.id.rl_game_base_product_element_4)
    AutoRelativeLayout mRlGameBaseProductElement4;
    @BindView(R.id.iv_game_base_product_line_3_1)
    ImageView mIvGameBaseProductLine31;
    @BindView(R.id.iv_game_base_product_element_4)
    ImageView mIvGameBaseProductElement4;
    @BindView(R.id.tv_game_base_product_element_name_4)
    TextView mTvGameBaseProductElementName4;
    @BindView(R.id.tv_game_base_product_element_num_4)
    TextView mTvGameBaseProductElementNum4;
    @BindView(R.id.rl_game_base_product_element_5)
    AutoRelativeLayout mRlGameBaseProductElement5;
    @BindView(R.id.iv_game_base_product_line_4_1)
    ImageView mIvGameBaseProductLine41;
    @BindView(R.id.iv_game_base_product_element_5)
    ImageView mIvGameBaseProductElement5;
    @BindView(R.id.tv_game_base_product_element_name_5)
    TextView mTvGameBaseProductElementName5;
    @BindView(R.id.tv_game_base_product_element_num_5)
    TextView mTvGameBaseProductElementNum5;
    @BindView(R.id.iv_game_base_product_line_2_2)
    ImageView mIvGameBaseProductLine22;
    @BindView(R.id.iv_game_base_product_line_3_2)
    ImageView mIvGameBaseProductLine32;
    @BindView(R.id.iv_game_base_product_line_4_2)
    ImageView mIvGameBaseProductLine42;
    @BindView(R.id.iv_game_base_product_line_5_1)
    ImageView mIvGameBaseProductLine51;
    @BindView(R.id.iv_game_base_product_line_5_2)
    ImageView mIvGameBaseProductLine52;
    /**
     * The scroll view uses the same id as the one in HardBaseProductDialog's holder.
     */
    @BindView(R.id.sv_game_base_product)
    ScrollView mSvGameBaseProduct;
}
