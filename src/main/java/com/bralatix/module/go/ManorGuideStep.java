/*
 * Second guide step. When the monster guide closes, it draws the user's land polygon at the
 * rounded current position, moves the mVManor placeholder to that point on screen and highlights
 * it. The polygon is handed to BossGuideStep, which removes it later.
 */
package com.bralatix.module.go;

import android.graphics.Point;

import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

final class ManorGuideStep implements com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener {
	final MapInitRunnable initRunnable;

	ManorGuideStep(MapInitRunnable initRunnable) {
		this.initRunnable = initRunnable;
	}

	@Override
	public final void onDismiss() {
		double latitude = GameMapActivity.roundCoordinate(this.initRunnable.activity.currentLatLng.latitude, 2);
		double longitude = GameMapActivity.roundCoordinate(this.initRunnable.activity.currentLatLng.longitude, 3);
		Overlay overlay = this.initRunnable.activity.drawLandPolygon(latitude, longitude, (int)this.initRunnable.activity.userData.getUserId(), this.initRunnable.activity.userData.getCampId());
		Point point = this.initRunnable.activity.baiduMap.getProjection().toScreenLocation(new LatLng(latitude, longitude));
		// setLeft and setTop move the placeholder's top-left corner onto the projected point, so
		// the highlighted area begins at the land's rounded coordinate on screen.
		this.initRunnable.activity.mVManor.setLeft(point.x);
		this.initRunnable.activity.mVManor.setTop(point.y);
		ViewHelper.showGuide(this.initRunnable.activity, this.initRunnable.activity.mVManor, 2, 48, this.initRunnable.activity.getString(R.string.game_map_manor_guide), new BossGuideStep(this, overlay));
	}
}
