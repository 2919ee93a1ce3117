/*
 * Removes an image line from the editor and puts an empty text line in its slot, then focuses that
 * line and returns the editor to edit mode.
 */
package com.bralatix.module.School.editor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 移除图片.
 * 
 */
final class RemoveViewClickListener implements View.OnClickListener {
    private ImageView image;
    private SortRichEditor editor;

    RemoveViewClickListener(SortRichEditor editor, ImageView view) {
        this.editor = editor;
        image = view;

    }

    @Override
    public final void onClick(View v) {
        // The index is read before removal so the new EditText takes the image's exact position in
        // the container.
        int index = editor.containerLayout.indexOfChild(image);
        editor.containerLayout.removeView(image);
        EditText et = editor.insertEditText(index, "");
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        editor.focusedEditText = et; // 当移除图片后，将图片后面的文字设置为默认焦点。
        editor.setEditMode(true);
    }

}
