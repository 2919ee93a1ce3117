/*
 * Binds a list of BuyLogItem records to rows of the item_buy_log layout, reusing inflated rows
 * through a view holder kept in each row's tag. Each row shows a label chosen by the item's type,
 * its formatted time, and a colour-coded review status. The adapter reads the caller's list
 * directly, so the caller must call notifyDataSetChanged after changing it.
 */
package com.bralatix.MyInformation.IamCoach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.TimeUtil;

import java.util.ArrayList;

public final class BuyLogAdapter  extends BaseAdapter{
	private ArrayList<BuyLogItem> items;
	private Context context;
	/**
	 * Keeps a reference to the caller's list rather than a copy, so entries added or removed there
	 * appear after notifyDataSetChanged.
	 */
	public BuyLogAdapter(Context context,ArrayList<BuyLogItem> list){
		this.context = context;
		items = list;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BuyLogViewHolder h;
		// The three TextViews are looked up only when a fresh row is inflated; a recycled row gets
		// its holder back from the tag set here.
		if(convertView == null){
			h = new BuyLogViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_buy_log, null);
			h.timeText = (TextView) convertView.findViewById(R.id.time);
			h.nameText = (TextView) convertView.findViewById(R.id.name);
			h.moneyText = (TextView) convertView.findViewById(R.id.money);
			convertView.setTag(h);
		}else{
			h = (BuyLogViewHolder)convertView.getTag();
		}
		BuyLogItem item = items.get(position);
		// Type picks the label: 1 sales, 2 recommended, 3 withdrawal, 4 first income, anything
		// else unknown. Only type 3 includes the amount, e.g. an amount of 50.0 gives the
		// withdrawals text, then 50.0, then the yuan text.
		switch (item.getType()) {
		case 1:
			h.timeText.setText(context.getString(R.string.sales_revenue));
			break;
		case 2:
			h.timeText.setText(context.getString(R.string.recommended_income));
			break;
		case 3:
			h.timeText.setText(context.getString(R.string.withdrawals)+item.getAmount()+context.getString(R.string.yuan));
			break;
		case 4:
			h.timeText.setText(context.getString(R.string.first_income));
			break;
		default:
			h.timeText.setText(context.getString(R.string.unknown));
			break;
		}
		// If TimeUtil.formatTime throws ParseException, the raw time string is shown instead.
		try {
			h.nameText.setText(TimeUtil.formatTime(item.getTime()));
		} catch (java.text.ParseException e) {
			h.nameText.setText(item.getTime());
		}
		// Status 1 (pending) is drawn in h_red, and passed, failed or unknown statuses use
		// light_text_color; the colour is set in every branch so a recycled row never keeps a
		// previous row's red.
		switch (item.getStatus()) {
		case 1:
			h.moneyText.setText(context.getString(R.string.pending));
			h.moneyText.setTextColor(context.getResources().getColor(R.color.h_red));
			break;
		case 2:
			h.moneyText.setText(context.getString(R.string.audited_pass));
			h.moneyText.setTextColor(context.getResources().getColor(R.color.light_text_color));
			break;
		case 3:
			h.moneyText.setText(context.getString(R.string.audited_unpass));
			h.moneyText.setTextColor(context.getResources().getColor(R.color.light_text_color));
			break;
		default:
			h.moneyText.setText(context.getString(R.string.unknown));
			h.moneyText.setTextColor(context.getResources().getColor(R.color.light_text_color));
			break;
		}
		return convertView;
	}
	
	
	/**
	 * Caches one row's views; timeText actually carries the type label and moneyText the review
	 * status, while nameText carries the time.
	 */
	final class BuyLogViewHolder{
		TextView timeText;
		TextView nameText;
		TextView moneyText;
		
	}
}
