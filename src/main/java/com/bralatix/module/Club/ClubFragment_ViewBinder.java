package com.bralatix.module.Club;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClubFragment_ViewBinder implements ViewBinder {

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        ClubFragment fragment = (ClubFragment) target;
        return new ClubFragmentBinder<>(fragment, finder, source);
    }
}
