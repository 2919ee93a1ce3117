package com.bralatix.MyInformation.CampusOnly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.module.Shop.ShoppingPageActivity;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LoginChecker;

final class GoodDetailBuyClickListener implements View.OnClickListener {
	private CampusGoodDetailActvity activity;

	GoodDetailBuyClickListener(CampusGoodDetailActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The shopping page opens, with the goods as a Parcelable, only for a logged-in user.
		// Otherwise the login check runs.
		if (!AppConstants.isGuest) {
			Intent intent = new Intent(this.activity, ShoppingPageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("campusgood", this.activity.goods);
			intent.putExtras(bundle);
			this.activity.startActivity(intent);
		}else{
			LoginChecker.getInstance().checkLogin(this.activity);
		}
	}
}
