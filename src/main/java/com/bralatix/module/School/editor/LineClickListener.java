/*
 * Handles a click on a view inside a line by passing that line's RelativeLayout to the
 * SortRichEditor; the clicked view's direct parent must be a RelativeLayout or the cast throws.
 */
package com.bralatix.module.School.editor;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Passes the clicked view's parent line to the editor.
 * 
 */
final class LineClickListener implements View.OnClickListener {
    private SortRichEditor editor;
    LineClickListener(SortRichEditor sortRichEditor) {
        editor = sortRichEditor;
    }
    @Override
    public final void onClick(View view) {
        RelativeLayout child = (RelativeLayout) view.getParent();
        editor.handleItemClick(child);
    }
}
