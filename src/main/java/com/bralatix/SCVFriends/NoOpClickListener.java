/*
 * Click listener whose handler does nothing when it is called.
 */
package com.bralatix.SCVFriends;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
	}

}
