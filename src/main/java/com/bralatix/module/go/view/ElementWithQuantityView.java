/*
 * Draws an element icon inside a tinted ring with an element-coloured number below it.
 * readAttributes chooses the icon drawable, a translucent ring tint and an opaque text colour from
 * the "element" attribute (0 to 4, default 0). onSizeChanged keeps only the width, and onDraw lays
 * out the ring, icon and label around the point (width/2, width/2), so every vertical position is
 * derived from the width.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

/**
 * 说明:带元素值的元素view
 */
public class ElementWithQuantityView extends View {

    private int width;
    private Paint paint;
    private int elementType;
    private Bitmap icon;

    private int backgroundColor;
    private int textColor;

    /**
     * This constructor has no attributes, so the default element type is used.
     */
    public ElementWithQuantityView(Context context) {
        super(context);
        readAttributes(null);
    }

    public ElementWithQuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ElementWithQuantityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        elementType = attrs == null ? 0 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "element", 0);
        // 元素类型  0金    1木     2水     3火     4土
        switch (elementType) {
            case 0:
                icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.game_metal)).getBitmap();
                backgroundColor = Color.argb(51, 255, 235, 1);
                textColor = Color.rgb(255, 235, 1);
                break;
            case 1:
                icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.game_wood)).getBitmap();
                backgroundColor = Color.argb(51, 72, 223, 96);
                textColor = Color.rgb(2, 223, 96);
                break;
            case 2:
                icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.game_water)).getBitmap();
                backgroundColor = Color.argb(51, 1, 236, 236);
                textColor = Color.rgb(1, 236, 236);
                break;
            case 3:
                icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.game_fire)).getBitmap();
                backgroundColor = Color.argb(64, 227, 41, 11);
                textColor = Color.rgb(227, 41, 11);
                break;
            case 4:
                icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.game_earth)).getBitmap();
                backgroundColor = Color.argb(127, 98, 63, 11);
                textColor = Color.rgb(98, 63, 11);
                break;
            default:
                break;
        }
        paint = new Paint();
        paint.setColor(backgroundColor);
        paint.setStrokeWidth(DisplayUtil.dpToPx(20));
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        // Two filled circles make the ring. The tinted one reaches half the icon width plus 6dp,
        // and the dark one, at plus 5dp, is painted over it, leaving a 1dp tinted band. At density
        // 2 with an 80px icon the radii are 52px and 50px.
        canvas.drawCircle(width / 2, width / 2, icon.getWidth() / 2 + DisplayUtil.dpToPx(6), paint);
        paint.setColor(Color.rgb(28, 34, 55));
        canvas.drawCircle(width / 2, width / 2, icon.getWidth() / 2 + DisplayUtil.dpToPx(5), paint);
        canvas.drawBitmap(icon, (width / 2 - icon.getWidth() / 2), (width / 2 - icon.getHeight() / 2), null);
        // reset clears the fill style and colour left from the circles before the text settings
        // are applied.
        paint.reset();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DisplayUtil.spToPx(12));
        paint.setColor(textColor);
        // The label is always the literal 0, centred on width/2 with its baseline 20dp below the
        // icon's bottom edge: width 200px, an 80px icon and density 2 put it at 100 + 40 + 40 =
        // 180px.
        canvas.drawText("0", width / 2, width / 2 + icon.getHeight() / 2 + DisplayUtil.dpToPx(20), paint);
    }

}
