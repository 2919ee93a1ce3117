/*
 * Lets ButterKnife bind an AddressActivity by passing the target, finder and source to a new
 * AddressViewBinder, which is returned as the Unbinder.
 */
package com.bralatix.module.Shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressActivity_ViewBinder implements ViewBinder<AddressActivity> {
	@Override
	public final Unbinder bind(Finder finder, final AddressActivity target, Object source) {
		return new AddressViewBinder<>(target, finder, source);
	}
}
