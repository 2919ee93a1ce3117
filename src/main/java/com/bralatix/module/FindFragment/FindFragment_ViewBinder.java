/*
 * Casts the bind target to FindFragment and returns a FindFragmentUnbinder, which does all the
 * binding in its constructor; a target of any other type throws ClassCastException.
 */
package com.bralatix.module.FindFragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindFragment_ViewBinder implements ViewBinder {
	@Override
	public final Unbinder bind(Finder finder, Object target, Object source) {
		FindFragment fragment = (FindFragment) target;
		return new FindFragmentUnbinder<>(fragment, finder, source);
	}
}
