/*
 * Click listener with an empty onClick, so clicks on its view have no effect.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

	@Override
	public final void onClick(final View v) {
		// 不做任何处理
	}
}
