package com.bralatix.module.Club;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClubMemberActivity_ViewBinder implements ViewBinder {

	@Override
	public final Unbinder bind(Finder finder, Object target, Object source) {
         ClubMemberActivity activity = (ClubMemberActivity) target;
         return new ClubMemberActivityBinder<>(activity, finder, source);
	}
}
