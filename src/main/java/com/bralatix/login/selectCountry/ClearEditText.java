/*
 * Text field that shows a clear icon at its right edge only while it has focus and holds text, and
 * empties itself when that icon is tapped. The constructor makes the field its own focus and text
 * listener. Both callbacks call setClearIconVisible, which swaps the right compound drawable
 * between the icon and null. onTouchEvent relies on that swap to tell whether the icon is showing.
 */
package com.bralatix.login.selectCountry;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bralatix.ble.R;

// 带清除按钮的输入框
public class ClearEditText extends EditText implements
        TextWatcher, View.OnFocusChangeListener {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Index 2 of the compound drawables is the right-hand one, so an icon set in the layout
        // takes precedence over the built-in fallback.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null)
            clearDrawable = getResources().getDrawable(
                    R.drawable.emotionstore_progresscancelbtn);
        // setCompoundDrawables draws with the drawable's current bounds, so they are fixed here
        // once to its intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());

        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，
     * 竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A null right drawable means the icon is hidden, so taps in that area do not clear the
        // text.
        if (getCompoundDrawables()[2] != null) {

            boolean isClean = false;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // For example, with width 400, right padding 20 and a 40-pixel icon, a release at
                // an x between 340 and 380 clears the text.
                isClean = event.getX() > (getWidth() - getPaddingRight() - clearDrawable
                        .getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
            }
            if (isClean) {
                this.setText("");
            }

        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    // 设置删除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    // 当输入框里面内容发生变化的时候回调的方法
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
