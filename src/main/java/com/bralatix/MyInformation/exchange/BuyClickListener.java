/*
 * Handles a click on a goods row's buy button. A logged-in user gets a confirm dialog showing the
 * goods' price, and a guest is sent to the login check instead. It keeps the adapter, the goods
 * and the row position so that the confirm and cancel listeners it installs can reach them.
 */
package com.bralatix.MyInformation.exchange;

import android.view.View;

import com.bralatix.util.AppConstants;
import com.bralatix.util.LoginChecker;

/**
 * 购买按钮事件监听器
 * 
 */
final class BuyClickListener implements View.OnClickListener {

	/**
	 * 商品信息
	 */
	final ExchangeItemDetail goods;

	/**
	 * 列表适配器
	 */
	final ExchangeItemAdapter adapter;

	/**
	 * 当前选中元素的位置
	 */
	final int position;

	BuyClickListener(ExchangeItemAdapter adapter,
			ExchangeItemDetail goods, int position) {
		this.adapter = adapter;
		this.goods = goods;
		this.position = position;
	}

	@Override
	public final void onClick(final View item) {
		// 兑取商品
		if (!AppConstants.isGuest) {
			// 初始化购买提示框
			adapter.buyDialog = adapter.new BuyConfirmDialog(
					adapter.activity, goods.getPrice());
			adapter.buyDialog.setCanceledOnTouchOutside(true);
			adapter.buyDialog.show();
			// 变更窗口大小
			int screenWidth = adapter.activity.getWindowManager()
					.getDefaultDisplay().getWidth();
			// Makes the dialog as wide as the screen, with its height wrapping its content.
			adapter.buyDialog.getWindow().setLayout(screenWidth,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			// The confirm and cancel views are found in the dialog's onCreate, which runs during
			// show(). These listeners must therefore be attached after show(), or the views would
			// not yet be set.
			adapter.confirmView.setOnClickListener(new BuyConfirmListener(this));
			adapter.cancelView.setOnClickListener(new BuyCancelListener(this));
		} else {
			// 未登录进行登录
			LoginChecker.getInstance().checkLogin(
					adapter.activity);
		}

	}
}
