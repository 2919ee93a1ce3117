/*
 * EditText that, while empty, draws a centred search icon and search string over its normal
 * content. Colour, text size and icon size come from three styled attributes read in the
 * constructor. The icon is loaded on attach and released on detach; without an icon, only the text
 * is drawn.
 */
package com.bralatix.Find;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.bralatix.ble.R;
import com.bralatix.ble.StyleableAttrs;

public class SearchView extends EditText {
    /**
     * 搜索图标
     */
    private Drawable icon;

    /**
     * 图标大小
     */
    private float iconSize = 0;

    /**
     * 文字大小
     */
    private float hintTextSize = 0;

    /**
     * Paint
     */
    private Paint hintPaint;

    /**
     * 颜色
     */
    private int hintColor = 0xFF969696;

    /**
     * 环境
     */
    private Context context;

    public SearchView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs,
            StyleableAttrs.attrIdsI);

        final float scale = context.getResources().getDisplayMetrics().density;
        // Attributes are read by index from StyleableAttrs.attrIdsI: 2 is icon size, 0 colour and
        // 1 text size. Defaults are in dp: at density 2 the icon is 13*2+0.5 = 26.5 px and the
        // text 30.5 px.
        iconSize = a.getDimension(2, 13 * scale + 0.5f);

        hintColor = a.getColor(0, 0xFF969696);
        hintTextSize = a.getDimension(1, 15 * scale + 0.5f);
        a.recycle();

        hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hintPaint.setColor(hintColor);
        hintPaint.setTextSize(hintTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (getText().toString().length() == 0) {
            float textWidth = hintPaint.measureText(context.getString(R.string.search));

            Paint.FontMetrics fm = hintPaint.getFontMetrics();
            float y = fm.bottom - fm.top;
            // Icon, 8 px gap and text are centred as one block: width 600, icon 26.5, text 60
            // gives (600-26.5-60-8)/2 = 252.75.
            float startX = (getWidth() - iconSize - textWidth - 8) / 2;
            float startY = (getHeight() - iconSize) / 2;
            canvas.save();
            canvas.translate(startX + getScrollX(), startY + getScrollY());
            if (icon != null){
                icon.draw(canvas);
            }
            // The baseline centres the font height y in the view, minus the descent, then
            // subtracts startY because the canvas is already translated by it.
            canvas.drawText(context.getString(R.string.search), iconSize + 8 + getScrollX(),
                getHeight() - (getHeight() - y) / 2 + getScrollY() - hintPaint.getFontMetrics().bottom - startY, hintPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();

        if (icon == null) {
            {
                try {
                    icon = getContext().getResources().getDrawable(
                        R.drawable.search_bar_icon);
                    // The bounds are a square of iconSize px at the translated origin; if loading
                    // fails, icon stays null.
                    icon.setBounds(0, 0, (int) iconSize, (int) iconSize);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {

        if (icon != null) {
            icon.setCallback(null);
            icon = null;
        }
        super.onDetachedFromWindow();
    }
}
