/*
 * Base fragment that records whether it is visible to the user and calls onLazyLoad each time its
 * visibility hint becomes true.
 */
package com.bralatix.util;

import android.support.v4.app.Fragment;

/**
 * Fragment的基类，懒加载
 */
public abstract class LazyFragment extends Fragment {

    /**
     * Fragment当前状态是否可见
     */
    protected boolean visible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            visible = true;
            // Runs again every time the hint turns true, not only the first time.
            onLazyLoad();
        } else {
            visible = false;
        }
    }

    protected abstract void onLazyLoad();
}
