/*
 * Click handler for the popup's background view. Each debounced click is passed to the popup's
 * onViewClicked, which dismisses it.
 */
package com.bralatix.Widget.SelectPopupWindow;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DismissClickListener extends DebouncingOnClickListener {
    private SelectPopupWindow popup;

    DismissClickListener(SelectPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void doClick(View view) {
        popup.onViewClicked();
    }
}
