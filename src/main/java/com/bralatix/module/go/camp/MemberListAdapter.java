package com.bralatix.module.go.camp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.bralatix.JavaBean.camp.ApplyMemberBean;
import com.bralatix.ble.R;

import java.util.ArrayList;

public final class MemberListAdapter extends BaseAdapter {
	CampApplyActivity activity;
	Handler handler;
	private ArrayList<ApplyMemberBean> members;
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	private com.nostra13.universalimageloader.core.assist.ImageSize imageSize;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	public MemberListAdapter(Activity activity, ArrayList<ApplyMemberBean> members, Handler handler) {
		this.activity = ((CampApplyActivity) activity);
		this.members = members;
		this.handler = handler;

		BitmapFactory.Options localOptions = new BitmapFactory.Options();
		this.displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.new_avatar).cacheInMemory().cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(localOptions).resetViewBeforeLoading().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
		this.imageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(70, 70);

	}

	@Override
	public final int getCount() {
		return this.members.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.members.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View localView = convertView;
		ViewHolder localViewHolder = null;
		if (convertView == null) {
			localView = View.inflate(this.activity, R.layout.item_camp_apply_member, null);
			localViewHolder = new ViewHolder();

			localViewHolder.nameView = (TextView) localView.findViewById(R.id.name);
			localView.findViewById(R.id.old);
			localView.findViewById(R.id.type);
			localViewHolder.bottomWrapper = ((LinearLayout) localView.findViewById(R.id.bottom_wrapper));
			localViewHolder.swipeLayout = ((SwipeLayout) localView.findViewById(R.id.swipe));
			localView.findViewById(R.id.description);
			localViewHolder.agreeView = (TextView) localView.findViewById(R.id.agree);
			localView.findViewById(R.id.sex);
			localViewHolder.headView = ((ImageView) localView.findViewById(R.id.head));
			localView.findViewById(R.id.userType);
			localView.findViewById(R.id.sexly);
			localViewHolder.refuseView = ((TextView) localView.findViewById(R.id.refuse));

			localView.setTag(localViewHolder);
		} else {
			localViewHolder = (ViewHolder) convertView.getTag();
		}

		ApplyMemberBean localApplyMemberBean = (ApplyMemberBean) getItem(position);
		localViewHolder.nameView.setText(localApplyMemberBean.getUserName());

		localViewHolder.agreeView.setOnClickListener(new AgreeClickListener(this, localApplyMemberBean, position));

		localViewHolder.refuseView.setOnClickListener(new RefuseClickListener(this, localApplyMemberBean, position));

		String str = localApplyMemberBean.getAvatar();
		localViewHolder.headView.setTag(str);

		localViewHolder.headView.setImageResource(R.drawable.new_avatar);
		boolean avatarRequested = false;
		if ((str != null) && (!str.equals(""))) {
			try {
				com.nostra13.universalimageloader.core.imageaware.NonViewAware localDisplayOptions = new com.nostra13.universalimageloader.core.imageaware.NonViewAware(this.imageSize, com.nostra13.universalimageloader.core.assist.ViewScaleType.CROP);
				ImageView localImageView = localViewHolder.headView;
				this.imageLoader.displayImage(str, localDisplayOptions, this.displayOptions, new AvatarLoadListener2(this, str, localImageView));
				avatarRequested = true;
			} catch (Exception e) {
				// 加载失败时改用默认头像
			}
		}
		if (!avatarRequested) {
			this.imageLoader.displayImage("drawable://2130838443", localViewHolder.headView, this.displayOptions);
		}
		localViewHolder.headView.setOnClickListener(new ProfileClickListener(this, localApplyMemberBean));

		int i = localApplyMemberBean.getStatus();
		if (i == 2) {
			localViewHolder.swipeLayout.setSwipeEnabled(false);
		} else {
			localViewHolder.swipeLayout.setSwipeEnabled(true);
			localViewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
			localViewHolder.bottomWrapper.setOnClickListener(new SwipeBottomClickListener(this, position, localApplyMemberBean));
		}
		return localView;
	}

	final class ViewHolder {
		SwipeLayout swipeLayout;
		LinearLayout bottomWrapper;
		TextView nameView;
		TextView agreeView;
		public TextView refuseView;
		ImageView headView;

	}
}
