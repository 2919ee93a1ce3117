/*
 * Shows one of five element icons centred in the view with a thin ring of the element's colour
 * around it. readAttributes picks the icon and colour from AppConstants by the integer "element"
 * attribute, and onSizeChanged sets the ring radius to half the smaller side. onDraw paints the
 * icon and then the ring with the shared paint.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bralatix.util.AppConstants;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.MyApplicationLike;

/**
 * 说明:元素提示view
 */
public class ElementView extends View {

    private int width;
    private int height;
    private Paint paint;
    private int radius;
    // 元素类型  0金    1木     2水     3火     4土
    private int elementType;
    private int color;
    private Bitmap icon;

    /**
     * Views built in code have no attributes, so they use the default element, metal.
     */
    public ElementView(Context context) {
        super(context);
        MyApplicationLike.getInstance();
        readAttributes(null);
    }

    public ElementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MyApplicationLike.getInstance();
        readAttributes(attrs);
    }

    public ElementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        MyApplicationLike.getInstance();
    }

    private void readAttributes(AttributeSet attrs) {
        // The attribute is read from the app's res-auto namespace with default 0, so a layout that
        // omits it also gets metal.
        elementType = attrs == null ? 0 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "element", 0);
        // 元素类型  0金    1木     2水     3火     4土
        switch (elementType) {
            case 0:
                icon = AppConstants.metalBitmap;
                color = AppConstants.metalColor;
                break;
            case 1:
                icon = AppConstants.woodBitmap;
                color = AppConstants.woodColor;
                break;
            case 2:
                icon = AppConstants.waterBitmap;
                color = AppConstants.waterColor;
                break;
            case 3:
                icon = AppConstants.fireBitmap;
                color = AppConstants.fireColor;
                break;
            case 4:
                icon = AppConstants.earthBitmap;
                color = AppConstants.earthColor;
                break;
            default:
                break;
        }
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(DisplayUtil.dpToPx(20));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        if (width > height)
            radius = height / 2;
        else
            radius = width / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // The bitmap is drawn without a paint at the centre minus half its size, which centres it;
        // integer division can shift an odd-sized icon by one pixel.
        canvas.drawBitmap(icon, width / 2 - icon.getWidth() / 2, height / 2 - icon.getHeight() / 2, null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dpToPx(1));
        // The ring is stroked 1dp wide at the radius less 0.2dp; a stroke straddles its path, so
        // the inset keeps most of it inside the view's smaller side.
        canvas.drawCircle(width / 2, height / 2, radius - DisplayUtil.dpToPx(0.2F), paint);

    }
}
