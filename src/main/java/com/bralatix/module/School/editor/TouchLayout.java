/*
 * Container for the editor's lines that hands touch handling to the editor's dragHelper and
 * auto-scrolls the editor near its edges. Move events above topScrollBound or below
 * bottomScrollBound set scrollOffset to minus or plus scrollStep and start auto-scrolling; moves
 * between the bounds, and lifting the finger, stop it.
 */
package com.bralatix.module.School.editor;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 拖动时，滚动整个ScrollView
 *
 */
final class TouchLayout extends LinearLayout{
    private SortRichEditor editor;
    TouchLayout(SortRichEditor sortRichEditor, Context context) {
        super(context);
        editor = sortRichEditor;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Whether to take the gesture away from the child lines is decided entirely by dragHelper.
        return editor.dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        editor.dragHelper.processTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:
                editor.touchRawY = ev.getRawY();
                // Larger raw Y is lower on screen, so below the bottom bound scrolls down with a
                // positive offset and above the top bound scrolls up with a negative one.
                if (editor.touchRawY > editor.bottomScrollBound) {
                    editor.scrollOffset = editor.scrollStep;
                    editor.startAutoScroll();
                } else if (editor.touchRawY < editor.topScrollBound) {
                    editor.scrollOffset = -editor.scrollStep;
                    editor.startAutoScroll();
                } else {
                    editor.stopAutoScroll();
                }
                break;
            case MotionEvent.ACTION_UP:

                editor.stopAutoScroll();
                break;
        }
        // Always returning true keeps the rest of the gesture coming to this layout once it has
        // handled the down event.
        return true;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Applied on every dispatched event, so the parent's permission to intercept always
        // follows the current value of disallowParentIntercept.
        if (editor.disallowParentIntercept) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}
