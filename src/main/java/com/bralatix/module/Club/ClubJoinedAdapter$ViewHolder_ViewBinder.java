package com.bralatix.module.Club;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClubJoinedAdapter$ViewHolder_ViewBinder implements ViewBinder {

	@Override
	public final Unbinder bind(Finder finder, Object target, Object source) {
         ClubJoinedAdapter.ViewHolder holder = (ClubJoinedAdapter.ViewHolder) target;
         return new ClubJoinedViewHolderBinder<>(holder, finder, source);
	}
}
