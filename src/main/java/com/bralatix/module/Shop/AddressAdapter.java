/*
 * Displays a list of shipping addresses in a RecyclerView and turns taps on each row into
 * callbacks. setAddresses stores the list and redraws every row. onBindViewHolder fills one
 * recycled AddressViewHolder from the Address at that index and attaches three small click objects
 * that carry the row position. Those objects call the public listener field only when it is
 * non-null, so rows can be shown before any listener is assigned.
 */
package com.bralatix.module.Shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.JavaBean.Shop.Address;
import com.bralatix.ble.R;

import java.util.ArrayList;

public final class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;						//环境
	
	private LayoutInflater inflater;				//填充器
	
	/**
	 * Set by the owner and may stay null, in which case taps on the three row actions do nothing.
	 */
	public AddressActionListener listener;			//点击监听
	
	private ArrayList<Address> addresses;			//地址列表
	
	public AddressAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * 设置地址数据
	 * @param addresses
	 */
	public void setAddresses(ArrayList<Address> addresses) {
		// Keeps the caller's list itself rather than a copy. A null list is allowed and yields
		// zero rows.
		this.addresses = addresses;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new AddressViewHolder(inflater.inflate(R.layout.recyclerview_item_address, parent, false));
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		AddressViewHolder viewHolder = (AddressViewHolder) holder;
		Address address = addresses.get(position);
		viewHolder.recipientName.setText(address.getRecipient());
		viewHolder.phoneText.setText(address.getPhone());
		// Province, city, area and street are joined with no separator between them.
		viewHolder.addressText.setText(address.getProvinceName() + address.getCityName() + address.getAreaName() + address.getAddress());
		// Reset to the non-default look first. Holders are recycled, so without this a row that
		// once showed a default address would keep the selected icon, label and orange colour.
		viewHolder.settingIcon.setImageResource(R.drawable.button_shop_address_unselected);
		viewHolder.settingText.setText(R.string.shop_address_setting);
		viewHolder.settingText.setTextColor(context.getResources().getColor(R.color.font_black));
		if (address.isSetting()) {
			viewHolder.settingIcon.setImageResource(R.drawable.button_shop_address_selected);
			viewHolder.settingText.setText(R.string.shop_address);
			viewHolder.settingText.setTextColor(context.getResources().getColor(R.color.orange));
		}
		// Each listener keeps the position this row was bound at and reports that index.
		viewHolder.settingLayout.setOnClickListener(new SettingClickListener(this, position));
		viewHolder.editLayout.setOnClickListener(new EditClickListener(this, position));
		viewHolder.deleteLayout.setOnClickListener(new DeleteClickListener(this, position));
	}
	
	@Override
	public int getItemCount() {
		// Zero until setAddresses supplies a list, so binding never runs against a null list.
		return addresses != null ? addresses.size() : 0;
	}
	
	static final class AddressViewHolder extends RecyclerView.ViewHolder {
		TextView recipientName;					//收货人姓名
		TextView phoneText;						//手机号码
		TextView addressText;					//收货地址
		LinearLayout settingLayout;				//设置布局
		LinearLayout editLayout;				//编辑布局
		LinearLayout deleteLayout;				//删除布局
		ImageView settingIcon;					//设置图标
		TextView settingText;					//设置文字
		
		public AddressViewHolder(View itemView) {
			super(itemView);
			recipientName = (TextView) itemView.findViewById(R.id.tv_name);
			phoneText = (TextView) itemView.findViewById(R.id.tv_phone);
			addressText = (TextView) itemView.findViewById(R.id.tv_address);
			settingLayout = (LinearLayout) itemView.findViewById(R.id.llayout_setting);
			editLayout = (LinearLayout) itemView.findViewById(R.id.llayout_edit);
			deleteLayout = (LinearLayout) itemView.findViewById(R.id.llayout_delete);
			settingIcon = (ImageView) itemView.findViewById(R.id.iv_setting);
			settingText = (TextView) itemView.findViewById(R.id.tv_setting);
		}
	}
	
	public interface AddressActionListener {
		/**
		 * 默认设置点击事件
		 * @param position 位置
		 */
		void onSettingClick(int position);
		
		/**
		 * 编辑点击事件
		 * @param position 位置
		 */
		void onEditClick(int position);
		
		/**
		 * 删除点击事件
		 * @param position 位置
		 */
		void onDeleteClick(int position);
	}
}
