/*
 * ButterKnife view binder for UpdateEngineActivity: bind casts the target to the activity and
 * returns an UpdateEngineActivityBinding built from the finder and the source, which the caller
 * unbinds later.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateEngineActivity_ViewBinder implements ViewBinder
{
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source )
    {
        UpdateEngineActivity activity=(UpdateEngineActivity)target;
        return new UpdateEngineActivityBinding<>(activity, finder, source);
    }
}
