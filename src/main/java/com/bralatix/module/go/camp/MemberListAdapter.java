/*
 * List adapter for apply-member rows. getView reuses row views through ViewHolder and binds the
 * name and the agree/refuse click listeners. It also loads the avatar through Universal Image
 * Loader, and sets swiping by member status. Agree clicks post `what` 2 to the shared handler.
 * Refuse and swipe-bottom clicks post `what` 1, each with the position in `arg1` and the member in
 * `obj`.
 */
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
	/**
	 * The constructor casts its Activity argument, so any other activity type throws
	 * ClassCastException there.
	 */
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

		BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
		// Images are cached in memory and on disc. RGB_565 uses 2 bytes per pixel instead of
		// ARGB_8888's 4, and an empty URI shows new_avatar.
		this.displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.new_avatar).cacheInMemory().cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(decodingOptions).resetViewBeforeLoading().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
		// Target decode size handed to each NonViewAware below.
		this.imageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(70, 70);

	}

	@Override
	public final int getCount() {
		// The list is held as passed in, so the count follows its current size.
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
		View view = convertView;
		ViewHolder holder = null;
		// The first use of a row inflates it and caches the view lookups in a holder stored as the
		// tag; recycled rows read the holder back from the tag.
		if (convertView == null) {
			view = View.inflate(this.activity, R.layout.item_camp_apply_member, null);
			holder = new ViewHolder();

			holder.nameView = (TextView) view.findViewById(R.id.name);
			view.findViewById(R.id.old);
			view.findViewById(R.id.type);
			holder.bottomWrapper = ((LinearLayout) view.findViewById(R.id.bottom_wrapper));
			holder.swipeLayout = ((SwipeLayout) view.findViewById(R.id.swipe));
			view.findViewById(R.id.description);
			holder.agreeView = (TextView) view.findViewById(R.id.agree);
			view.findViewById(R.id.sex);
			holder.headView = ((ImageView) view.findViewById(R.id.head));
			view.findViewById(R.id.userType);
			view.findViewById(R.id.sexly);
			holder.refuseView = ((TextView) view.findViewById(R.id.refuse));

			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ApplyMemberBean member = (ApplyMemberBean) getItem(position);
		holder.nameView.setText(member.getUserName());

		// Listeners are rebuilt on every bind, so a recycled row acts on the member and position
		// it now shows.
		holder.agreeView.setOnClickListener(new AgreeClickListener(this, member, position));

		holder.refuseView.setOnClickListener(new RefuseClickListener(this, member, position));

		String avatarUrl = member.getAvatar();
		// AvatarLoadListener2 compares this tag to its URL. A recycled row rebound from URL A to
		// URL B ignores A's late bitmap.
		holder.headView.setTag(avatarUrl);

		// Placeholder shown at once, so a recycled row never keeps the previous member's avatar
		// while loading.
		holder.headView.setImageResource(R.drawable.new_avatar);
		boolean avatarRequested = false;
		if ((avatarUrl != null) && (!avatarUrl.equals(""))) {
			try {
				// A NonViewAware keeps the loader from writing into the ImageView itself.
				// AvatarLoadListener2 sets the rounded bitmap after its tag check.
				com.nostra13.universalimageloader.core.imageaware.NonViewAware imageAware = new com.nostra13.universalimageloader.core.imageaware.NonViewAware(this.imageSize, com.nostra13.universalimageloader.core.assist.ViewScaleType.CROP);
				this.imageLoader.displayImage(avatarUrl, imageAware, this.displayOptions, new AvatarLoadListener2(this, avatarUrl, holder.headView));
				// Set only when displayImage returned without throwing; otherwise the fallback
				// below runs.
				avatarRequested = true;
			} catch (Exception e) {
				// 加载失败时改用默认头像
			}
		}
		if (!avatarRequested) {
			// Used for null or empty URLs and when the request threw; this loads straight into the
			// view.
			this.imageLoader.displayImage("drawable://2130838443", holder.headView, this.displayOptions);
		}
		holder.headView.setOnClickListener(new ProfileClickListener(this, member));

		int status = member.getStatus();
		// Status-2 rows cannot be swiped, and their agree/refuse listeners also ignore clicks.
		if (status == 2) {
			holder.swipeLayout.setSwipeEnabled(false);
		} else {
			holder.swipeLayout.setSwipeEnabled(true);
			// LayDown keeps the bottom actions fixed while the surface slides over them.
			holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
			holder.bottomWrapper.setOnClickListener(new SwipeBottomClickListener(this, position, member));
		}
		return view;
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
