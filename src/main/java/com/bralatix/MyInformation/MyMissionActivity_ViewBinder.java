/*
 * Gives ButterKnife the binder for MyMissionActivity: bind casts the target and returns a
 * MyMissionViewUnbinder built from the target, the finder and the source.
 */
package com.bralatix.MyInformation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMissionActivity_ViewBinder implements ViewBinder {

	@Override
	public final Unbinder bind(Finder finder, Object target, Object source) {
		MyMissionActivity myMissionActivity = (MyMissionActivity) target;
		return new MyMissionViewUnbinder<MyMissionActivity>(myMissionActivity, finder, source);
	}
}
