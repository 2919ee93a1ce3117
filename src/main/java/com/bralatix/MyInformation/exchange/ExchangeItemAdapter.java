/*
 * Binds the exchange list rows in one of two modes. Mode 1 shows only ExchangeItem names and
 * prices, while any other mode shows ExchangeItemDetail goods with a buy or already-bought button.
 * The adapter also holds the state shared with the buy flow: the activity, the current
 * BuyConfirmDialog and that dialog's confirm and cancel views. BuyClickListener fills this state
 * in, and BuyConfirmListener, BuyCancelListener and BuyResultCallback read it. Only one dialog is
 * referenced at a time; opening another replaces it.
 */
package com.bralatix.MyInformation.exchange;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.ble.R;

import java.util.ArrayList;

/**
 * 兑换商品列表适配器
 */
public final class ExchangeItemAdapter extends BaseAdapter {

	/**
	 * 列表元素集合
	 */
	private ArrayList<ExchangeItem> items;

	public final void setItems(ArrayList<ExchangeItem> items) {
		this.items = items;
	}

	/**
	 * 读取数据模式
	 */
	int mode;

	/**
	 * getCount and getView read the list chosen by the mode, so that list must be set before the
	 * adapter is drawn.
	 */
	public final void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * 商品详情列表
	 */
	ArrayList<ExchangeItemDetail> goods;

	public final void setGoods(ArrayList<ExchangeItemDetail> goods) {
		this.goods = goods;
	}

	/**
	 * Activity
	 */
	Activity activity;

	public ExchangeItemAdapter(Activity act,
			ArrayList<ExchangeItem> _items,
			ArrayList<ExchangeItemDetail> _goods, int _mode) {
		// mode为1时显示items，否则显示goods
		this.activity = act;
		this.items = _items;
		this.goods = _goods;
		this.mode = _mode;
	}

	@Override
	public final int getCount() {
		// Counts only the list that matches the mode; for example, mode 1 with 5 items and 8 goods
		// gives 5.
		return 1 == mode ? items.size() : goods.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	/**
	 * 准备购买提示栏
	 */
	BuyConfirmDialog buyDialog;

	/**
	 * 购买确认对话框
	 */
	public final class BuyConfirmDialog extends AlertDialog {
		public BuyConfirmDialog(Context context, int _money) {
			// Uses the translucent, title-less style and keeps the price for building the title
			// text in onCreate.
			super(context, R.style.Translucent_NoTitle);
			costAmount = _money;
		}

		/**
		 * 提示对话框标题栏
		 */
		private TextView titleView;

		/**
		 * 消耗乐币
		 */
		private int costAmount;

		@Override
		protected final void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myinformation_dialog);
			titleView = (TextView) findViewById(R.id.titleTv);
			// Stores the button views on the enclosing adapter so that BuyClickListener can attach
			// their listeners once show() returns.
			confirmView = (TextView) findViewById(R.id.confirmTv);
			cancelView = (TextView) findViewById(R.id.cancleTv);
			// Builds the prompt as the cost text, the price, the coin unit, a line break and the
			// confirm question. With a price of 30, the first line is the buywillcost string, then
			// 30, then the lecoin string.
			titleView.setText(activity
					.getString(R.string.src_buywillcost)
					+ costAmount
					+ activity
							.getString(R.string.layout_lecoin)
					+ "\n" + activity.getString(R.string.src_surebuy));
		}
	}

	/**
	 * 确认按钮
	 */
	TextView confirmView;

	/**
	 * 取消按钮
	 */
	TextView cancelView;

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		ItemViewHolder holder;
		// Rows are recycled: a row view is inflated and its views are cached in an ItemViewHolder
		// tag once, and later binds reuse the cached views.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_good, null);
			holder = new ItemViewHolder();
			holder.typeView = (TextView) convertView.findViewById(R.id.type);
			holder.buyView = (TextView) convertView.findViewById(R.id.buy);
			holder.coinNumView = (TextView) convertView
					.findViewById(R.id.coinnum);
			holder.colorView = (ImageView) convertView
					.findViewById(R.id.buycolor);
			convertView.findViewById(R.id.coin);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		if (1 == mode) {
			final ExchangeItem item = items.get(position);
			holder.typeView.setText(item.getName());
			holder.coinNumView.setText(item.getPrice() + "");
		} else {
			// 加载显示商品列表
			final ExchangeItemDetail temp = goods.get(position);
			holder.typeView.setText(temp.getTitle());
			holder.coinNumView.setText(temp.getPrice() + "");
			// 购买标识状态
			if (0 == temp.getPurchased()) {
				// 未购买
				holder.buyView.setText(activity.getString(R.string.buy));
				// Reached when the purchased flag is 0; every other value takes the bought branch
				// below.
				holder.colorView.setBackgroundResource(R.color.h_red);
				// A new BuyClickListener is made on each bind so that it carries this row's goods
				// and current position.
				holder.buyView.setClickable(true);
				// 购买弹出对话框
				holder.buyView.setOnClickListener(new BuyClickListener(this, temp, position));
			} else {
				holder.buyView.setText(activity.getString(R.string.hasbuy));
				holder.colorView.setBackgroundResource(R.color.rankother);
				// Turns clicks off on the buy view for bought goods, including a recycled view
				// that was clickable in an earlier bind.
				holder.buyView.setClickable(false);
			}
		}
		return convertView;
	}

	/**
	 * View的标识类
	 */
	final class ItemViewHolder {
		/**
		 * 商品名
		 */
		TextView typeView;
		/**
		 * 所需乐币数
		 */
		TextView coinNumView;
		/**
		 * 购买按钮
		 */
		TextView buyView;
		/**
		 * 按钮颜色
		 */
		ImageView colorView;
	}

}
