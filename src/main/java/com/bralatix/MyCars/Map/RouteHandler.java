/*
 * Applies a range choice posted to MyrouteActivity's handler. Codes 1, 2 and 3 set rangeMode to
 * the same number, then refresh the title and reload the route. Any other code changes nothing.
 */
package com.bralatix.MyCars.Map;

import android.os.Handler;
import android.os.Message;

final class RouteHandler extends Handler {
	private MyrouteActivity activity;

	RouteHandler(MyrouteActivity myrouteActivity) {
		this.activity = myrouteActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: {
				this.activity.rangeMode = 1;
				this.activity.updateTitle();
				// The title is updated before the reload, so it shows the new range while the
				// route loads.
				this.activity.refreshRoute();

			}
			break;
			case 2: {
				this.activity.rangeMode = 2;
				this.activity.updateTitle();
				this.activity.refreshRoute();
			}
			break;
			case 3: {
				this.activity.rangeMode = 3;
				this.activity.updateTitle();
				this.activity.refreshRoute();
			}
			break;

			default:
				break;
		}
		super.handleMessage(msg);
	}

}
