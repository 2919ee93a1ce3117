/*
 * Scrolls the editor vertically by its current scrollOffset, which TouchLayout sets to plus or
 * minus scrollStep.
 */
package com.bralatix.module.School.editor;

final class ScrollRunnable implements Runnable {
    private SortRichEditor editor;

    ScrollRunnable(SortRichEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        editor.scrollBy(0, editor.scrollOffset);
    }

}
