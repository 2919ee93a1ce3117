/*
 * Submits an application to join an activity from the inline form in an ActivityAdapter row. It
 * reads the name, phone, address and area from the row, and shows a toast if any of them is empty.
 * Otherwise it passes the activity, the region held in chosenArea and the form values to the
 * adapter's listener, then flips the form closed.
 */
package com.bralatix.module.Activity;

import android.view.View;

import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.ble.R;
import com.bralatix.util.ViewFlipUtils;
import com.bralatix.module.go.helper.ToastUtil;

final class ApplyClickListener implements View.OnClickListener {
	private ActivityAdapter adapter;
	private ActivityAdapter.ViewHolder holder;
	private Activity activity, chosenArea;

	ApplyClickListener(ActivityAdapter adapter, ActivityAdapter.ViewHolder holder, Activity activity, Activity chosenArea) {
		this.adapter = adapter;
		this.holder = holder;
		this.activity = activity;
		this.chosenArea = chosenArea;
	}

	@Override public final void onClick(final View view) {
		// With no listener set, a click does nothing, not even the empty-field check.
		if (adapter.listener != null) {
			String name = holder.edtName.getText().toString();
			String phone = holder.edtPhone.getText().toString();
			String address = holder.tvAddress.getText().toString();
			String area = holder.tvArea.getText().toString();

			//信息判空，提示用户完善信息
			if (name == null || "".equals(name) || phone == null || "".equals(phone) || address == null || "".equals(address) || area == null || "".equals(area)) {
				ToastUtil.showToast(adapter.context, R.string.src_allnull);
			} else {
				//申请参加活动
				adapter.listener.onActivityApply(activity, chosenArea.getCountry(), chosenArea.getProvince(), chosenArea.getCity(), chosenArea.getArea(), name, phone, holder.tvCarType.getText().toString());

				//收起申请信息的View
				ViewFlipUtils.flipViews(holder.llayoutApply, holder.llayoutContent);
			}
		}
	}
}
