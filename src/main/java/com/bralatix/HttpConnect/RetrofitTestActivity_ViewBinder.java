/*
 * ButterKnife binder entry point for the test activity: bind creates the view binding that fills
 * its annotated fields from the given source.
 */
package com.bralatix.HttpConnect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RetrofitTestActivity_ViewBinder implements ViewBinder<RetrofitTestActivity>
{
    @Override
    public Unbinder bind(final Finder finder, final RetrofitTestActivity retrofitTestActivity, final Object o) {
        return new RetrofitTestActivity_ViewBinding<>(retrofitTestActivity, finder, o);
    }
}
