/*
 * Supplies avatar rows for a club's members, showing each member's avatar URL in a
 * SimpleDraweeView. The row count comes from setCount rather than the list size and is capped at
 * six. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.bralatix.club;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.ble.R;

import java.util.ArrayList;

public final class ClubMemberAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private ArrayList<ClubMember> members;
	private Context context;
	private int selectedPosition = -1;
	/**
	 * Starts at zero, so the adapter shows nothing until setCount is called.
	 */
	private int count = 0;

	public ClubMemberAdapter(Context context, ArrayList<ClubMember> members)
	{

		ImageLoader.getInstance();
		this.context = context;
		this.members = members;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount()
	{
		// A count of 9 gives 6 rows and a count of 4 gives 4. The count must not exceed the size
		// of the members list, or getView fails when it reads past the end.
		return count <= 6 ? count : 6;
	}

	public final void setMembers(ArrayList<ClubMember> members)
	{
		this.members = members;
	}

	public final void setCount(int count)
	{
		this.count = count;
	}

	@Override
	public final Object getItem(int position)
	{
		// Returns the position itself, not the member.
		return position;
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_avatar, null);
			holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.head);
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();

		// Both branches are needed because a recycled view may still carry a selected state from
		// another position.
		if (position == selectedPosition)
			convertView.setSelected(true);
		else
			convertView.setSelected(false);

		String url = members.get(position).getAvatar();

		// Null or empty URLs leave the image view unchanged.
		if (url != null && !url.equals(""))
		{
			holder.avatarView.setImageURI(url);
		}

		return convertView;
	}

	final class ViewHolder
	{
		private SimpleDraweeView avatarView;
	}
}
