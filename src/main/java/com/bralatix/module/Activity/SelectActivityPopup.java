/*
 * Drop-down menu with three actions: publish an activity, create a club and search clubs. Each
 * action starts its screen from the popup's context. The popup listens to its three items and to
 * its own root view, and every click dismisses it, so a tap on the root outside the items just
 * closes the menu.
 */
package com.bralatix.module.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.club.AddClubActivity;
import com.bralatix.club.SearchClubActivity;

public final class SelectActivityPopup extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
	private Context context;
	private LayoutInflater inflater;
	private View contentView;
	private TextView tvPublishActivity, tvCreateClub, tvSearchClub;

	public SelectActivityPopup(final Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.view_popup_window_select_activity, null);

		tvPublishActivity = (TextView) contentView.findViewById(R.id.tv_publish_activity);
		tvCreateClub = (TextView) contentView.findViewById(R.id.tv_create_club);
		tvSearchClub = (TextView) contentView.findViewById(R.id.tv_search_club);

		tvPublishActivity.setOnClickListener(this);
		tvCreateClub.setOnClickListener(this);
		tvSearchClub.setOnClickListener(this);

		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background, together with outside touch, lets a tap outside the window
		// dismiss it; the empty BitmapDrawable draws nothing.
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);

		// Making the popup focusable lets it take key events such as back while it is shown.
		setFocusable(true);
		setContentView(contentView);
		setOnDismissListener(this);
		contentView.setOnClickListener(this);
	}

	public final void showBelow(View parent) {
		// Anchors the popup's top-left corner just below the parent view, with no extra offset.
		super.showAsDropDown(parent);
	}

	@Override public final void onDismiss() {
	}

	@Override public final void onClick(final View view) {
		switch (view.getId()) {
			case R.id.tv_publish_activity:
				context.startActivity(new Intent(context, PublishActivity.class));
				break;
			case R.id.tv_create_club:
				context.startActivity(new Intent(context, AddClubActivity.class));
				break;
			case R.id.tv_search_club:
				context.startActivity(new Intent(context, SearchClubActivity.class));
				break;
		}
		dismiss();
	}
}
