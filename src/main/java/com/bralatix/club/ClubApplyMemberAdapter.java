package com.bralatix.club;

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
import com.bralatix.JavaBean.Club.ClubApplyMember;
import com.bralatix.ble.R;

import java.util.List;

/**
 * Rows of pending join applications: avatar (opens the user's album), name, and a swipe action
 * that asks to agree or refuse.
 */
public final class ClubApplyMemberAdapter extends BaseAdapter {
	Activity context;
	Handler handler;
	private List<ClubApplyMember> members;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	private com.nostra13.universalimageloader.core.assist.ImageSize imageSize;

	public ClubApplyMemberAdapter(Activity context, List<ClubApplyMember> members, Handler handler) {
		this.context = context;
		this.members = members;
		this.handler = handler;
		BitmapFactory.Options options = new BitmapFactory.Options();
		this.displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.new_avatar).cacheInMemory().cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(options).resetViewBeforeLoading().build();
		this.imageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(70, 70);
	}

	@Override
	public int getCount() {
		return this.members.size();
	}

	@Override
	public Object getItem(int position) {
		return this.members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.item_club_apply_member, null);
			holder = new ViewHolder();
			holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
			holder.bottomWrapper = (LinearLayout) convertView.findViewById(R.id.bottom_wrapper);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.headView = (ImageView) convertView.findViewById(R.id.head);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ClubApplyMember member = this.members.get(position);
		holder.nameView.setText(member.getUserName());
		String avatar = member.getAvatar();
		holder.headView.setTag(avatar);
		holder.headView.setImageResource(R.drawable.new_avatar);
		if (avatar != null && !avatar.equals("")) {
			this.imageLoader.displayImage(avatar, new com.nostra13.universalimageloader.core.imageaware.NonViewAware(this.imageSize, com.nostra13.universalimageloader.core.assist.ViewScaleType.CROP), this.displayOptions, new AvatarImageListener(this, avatar, holder.headView));
		}
		holder.headView.setOnClickListener(new MemberAvatarClickListener(this, member));
		if (member.getState() == 2) {
			holder.swipeLayout.setSwipeEnabled(false);
		} else {
			holder.swipeLayout.setSwipeEnabled(true);
			holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
		}
		holder.bottomWrapper.setOnClickListener(new MemberActionClickListener(this, member, position));
		return convertView;
	}

	final class ViewHolder {
		SwipeLayout swipeLayout;
		LinearLayout bottomWrapper;
		TextView nameView;
		ImageView headView;
	}
}
