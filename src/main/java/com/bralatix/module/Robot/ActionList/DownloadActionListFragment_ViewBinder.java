package com.bralatix.module.Robot.ActionList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadActionListFragment_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object host, Object root) {
        DownloadActionListFragment target = (DownloadActionListFragment) host;
        // The generated binding attaches the fragment's annotated views and returns an Unbinder
        // that releases them.
        return new DownloadActionListFragment_ViewBinding<>(target, finder, root);
    }
}
