/*
 * Forwards clicks on the BaseUpdateActivity back image to the activity's onClick; the
 * DebouncingOnClickListener base calls doClick and drops clicks that come in too quickly after
 * each other.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * BaseUpdateActivity
 */

final class BaseUpdateClickListener extends DebouncingOnClickListener
{
    private BaseUpdateActivity activity;

    BaseUpdateClickListener(BaseUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick( View view )
    {
        activity.onClick();
    }
}
