package com.bralatix.module.School.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rich editor: a scrolling column of text lines and images.
 */
public class SortRichEditor extends ScrollView {
    LinearLayout containerLayout;
    EditText focusedEditText;
    ViewDragHelper dragHelper;
    float touchRawY;
    int scrollOffset;
    int scrollStep;
    int topScrollBound;
    int bottomScrollBound;
    boolean disallowParentIntercept;
    private boolean sortMode;
    private boolean editMode = true;
    private ScrollRunnable scrollRunnable = new ScrollRunnable(this);

    public SortRichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollStep = (int) (8 * context.getResources().getDisplayMetrics().density);
        containerLayout = new TouchLayout(this, context);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        addView(containerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dragHelper = ViewDragHelper.create(containerLayout, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return sortMode;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return top;
            }
        });
        focusedEditText = insertEditText(0, "");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int[] location = new int[2];
        getLocationOnScreen(location);
        topScrollBound = location[1] + h / 5;
        bottomScrollBound = location[1] + h - h / 5;
    }

    public boolean isSortMode() {
        return sortMode;
    }

    void setEditMode(boolean editMode) {
        this.editMode = editMode;
        disallowParentIntercept = !editMode && sortMode;
        if (!editMode && focusedEditText != null) {
            focusedEditText.clearFocus();
        }
    }

    void startAutoScroll() {
        removeCallbacks(scrollRunnable);
        post(scrollRunnable);
    }

    void stopAutoScroll() {
        removeCallbacks(scrollRunnable);
    }

    EditText insertEditText(int index, String text) {
        EditText editText = new EditText(getContext());
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setText(text);
        editText.setOnKeyListener(new BackspaceKeyListener(this));
        editText.setOnFocusChangeListener(new EditorFocusListener(this));
        containerLayout.addView(editText, index);
        return editText;
    }

    void handleItemClick(RelativeLayout child) {
        setEditMode(true);
        for (int i = 0; i < child.getChildCount(); i++) {
            if (child.getChildAt(i) instanceof EditText) {
                focusedEditText = (EditText) child.getChildAt(i);
                focusedEditText.requestFocus();
            }
        }
    }

    void onBackspacePress(EditText editText) {
        if (editText.getSelectionStart() != 0) {
            return;
        }
        int index = containerLayout.indexOfChild(editText);
        if (index <= 0) {
            return;
        }
        View previous = containerLayout.getChildAt(index - 1);
        if (previous instanceof ImageView) {
            containerLayout.removeView(previous);
        } else if (previous instanceof EditText) {
            EditText previousText = (EditText) previous;
            int length = previousText.length();
            previousText.append(editText.getText());
            containerLayout.removeView(editText);
            previousText.requestFocus();
            previousText.setSelection(length);
            focusedEditText = previousText;
        }
    }

    public void insertImages(String[] imagePaths) {
        int index = focusedEditText == null ? containerLayout.getChildCount() : containerLayout.indexOfChild(focusedEditText) + 1;
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        for (String path : imagePaths) {
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setOnClickListener(new RemoveViewClickListener(this, imageView));
            containerLayout.addView(imageView, index++);
            ImageLoader.getInstance(ImageLoader.LoadMode.LIFO).load(path, imageView, new PointF(width, width), null);
        }
        focusedEditText = insertEditText(index, "");
        focusedEditText.requestFocus();
    }

    public List<EditorItem> getItems() {
        List<EditorItem> items = new ArrayList<EditorItem>();
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            View child = containerLayout.getChildAt(i);
            EditorItem item = new EditorItem();
            if (child instanceof EditText) {
                item.setText(((EditText) child).getText().toString());
            } else if (child instanceof ImageView) {
                item.setImagePath(String.valueOf(child.getTag()));
            }
            items.add(item);
        }
        return items;
    }
}
