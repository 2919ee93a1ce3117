/*
 * Tracks which line of the SortRichEditor is being edited: a text line that gains focus becomes
 * the editor's focusedEditText, while any focus change on a RelativeLayout line leaves edit mode.
 */
package com.bralatix.module.School.editor;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * 行获得焦点的监听器,记录当前编辑的行
 * 
 *
 */
final class EditorFocusListener implements View.OnFocusChangeListener {
    private SortRichEditor editor;

    EditorFocusListener(SortRichEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The RelativeLayout case ignores hasFocus and acts on both gain and loss.
        if (view instanceof RelativeLayout) {
            editor.setEditMode(false);
            return;
        } else if (view instanceof EditText) {
            // Losing focus leaves focusedEditText alone, so it keeps pointing at the last focused
            // line.
            if (hasFocus) {
                EditText ev = (EditText) view;
                editor.focusedEditText = ev;
            }
        }
    }

}
