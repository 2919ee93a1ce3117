package com.bralatix.module.Club;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClubAdapter$ViewHolder_ViewBinder implements ViewBinder {

	@Override
	public final Unbinder bind(Finder finder, Object target, Object source) {
         ClubAdapter.ViewHolder holder = (ClubAdapter.ViewHolder) target;
         return new ClubAdapterViewHolderBinder<>(holder, finder, source);
	}
}
