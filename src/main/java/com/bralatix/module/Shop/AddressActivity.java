/*
 * Shows the delivery addresses passed in through the intent and keeps that list in step with
 * deletes and with addresses added or edited in EditDeliveryActivity. selectedPosition is the
 * shared marker: -1 means the next editor result is a new address, while 0 or more names the row
 * to replace or delete. After each change the whole list is set as this screen's result.
 */
package com.bralatix.module.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.Shop.Address;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.util.YesNoDialog;

import java.util.ArrayList;

public class AddressActivity extends BaseActivity {

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	YesNoDialog loadingHelper;

	ArrayList<Address> addressList;
	AddressAdapter adapter;

	int selectedPosition = -1;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setCustomTitle(R.string.shop_address);
		setCustomTextButtonRight(R.string.shop_address_add);
		setCustomView(R.layout.activity_shop_address);
		ButterKnife.bind(this);
		loadingHelper = new YesNoDialog(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		adapter = new AddressAdapter(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		// Without the extra the screen starts with an empty list rather than null.
		addressList = (ArrayList<Address>)getIntent().getSerializableExtra("address_list");
		if(addressList == null) addressList = new ArrayList<Address>();
		adapter.setAddresses(addressList);
		adapter.listener = new AddressItemListener(this);
	}

	@Override
	protected <T> void onHttpResponse(T response, String requestTag) {
		super.onHttpResponse(response, requestTag);
		switch (requestTag) {
			case "deleteUserExpressAddress":
				{
					// Removes the row at selectedPosition. If the removed address had isSetting
					// true, the first remaining address takes it over. For example, deleting a set
					// row 2 of 3 moves the setting to row 0.
					Address deleted = addressList.get(selectedPosition);
					addressList.remove(selectedPosition);
					if(deleted.isSetting() && addressList.size() > 0) {
						addressList.get(0).setSetting(true);
					}
					adapter.notifyDataSetChanged();
					returnAddressList();
				}
				break;
		}
	}

	@Override
	protected void onClickRightButton(View v) {
		super.onClickRightButton(v);
		// Resetting to -1 before the editor opens makes onActivityResult insert the returned
		// address rather than replace a row.
		selectedPosition = -1;
		Intent intent =new Intent(this,EditDeliveryActivity.class);
		startActivityForResult(intent,20);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 20 && resultCode == 20) {
			Address address = (Address) data.getSerializableExtra("address");
			if (address == null) return;
			if (selectedPosition >= 0) {
				addressList.remove(selectedPosition);
				addressList.add(selectedPosition, address);
				adapter.notifyDataSetChanged();
			} else {
				// A new address goes to the top and becomes the only one with isSetting true.
				addressList.add(0, address);
				for(Address addr: addressList) {
					addr.setSetting(false);
				}
				address.setSetting(true);
				adapter.notifyDataSetChanged();
			}
			// If the returned address is the default, every other address loses the flag so only
			// it stays default.
			if (address.getIsDefault() == 1) {
				for(Address addr: addressList) {
					addr.setIsDefault(0);
				}
				address.setIsDefault(1);
			}
			returnAddressList();
		}
	}

	/**
	 * Sets result code 10 with the full list under address_list. It does not finish, so the caller
	 * receives the list only when this screen closes.
	 */
	final void returnAddressList() {
		Intent intent = new Intent();
		intent.putExtra("address_list", addressList);
		setResult(10, intent);
	}


}
