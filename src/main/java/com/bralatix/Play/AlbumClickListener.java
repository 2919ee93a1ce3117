/*
 * Opens a user's album screen when a row in the nearby list is tapped, passing that person's id,
 * name and avatar from the fragment's items as extras.
 */
package com.bralatix.Play;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class AlbumClickListener implements AdapterView.OnItemClickListener {
	private NearbyListFragment fragment;

	AlbumClickListener(NearbyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), AlbumActivity.class);
		Bundle bundle = new Bundle();
		// The click position indexes fragment.items directly, so the rows shown and items must
		// stay in the same order.
		bundle.putString("userId", (fragment.items.get(position)).getUserId());
		bundle.putString("userName", (fragment.items.get(position)).getUserName());
		bundle.putString("avatar", (fragment.items.get(position)).getAvatar());
		intent.putExtras(bundle);
		fragment.getActivity().startActivity(intent);
	}
}
