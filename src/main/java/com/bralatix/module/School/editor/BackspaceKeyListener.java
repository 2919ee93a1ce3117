/*
 * Forwards backspace presses from a line's EditText to the SortRichEditor, which decides how the
 * deletion affects the editor's lines.
 */
package com.bralatix.module.School.editor;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 监听EditText的删除键.
 * 
 */
final class BackspaceKeyListener implements View.OnKeyListener {
    private SortRichEditor editor;

    BackspaceKeyListener(SortRichEditor editor) {
        this.editor = editor;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is matched, so one press gives one callback and not a second on release.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            EditText e = (EditText) v;
            editor.onBackspacePress(e);
        }
        // Returning false leaves the event unconsumed, so the EditText still performs its own
        // deletion.
        return false;
    }

}
