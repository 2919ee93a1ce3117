/*
 * Click listener bound to one list position. It opens PaintPlayActivity and passes that row's draw
 * command string as the "paint" extra, which PaintPlayActivity reads in onCreate.
 */
package com.bralatix.MyCars.Paint;

import android.content.Intent;
import android.view.View;

final class OpenPlayListener implements View.OnClickListener {
	private PaintListviewActivity.PaintListAdapter holder;
	private int position;

	OpenPlayListener(final PaintListviewActivity.PaintListAdapter hld, final int pos) {
		holder = hld;
		position = pos;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent(holder.activity, PaintPlayActivity.class);
		intent.putExtra("paint", holder.activity.paintList.get(position).getDrawCommand());
		holder.activity.startActivity(intent);
	}
}
