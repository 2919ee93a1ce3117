/*
 * ImageView with rounded corners. draw renders the normal image into an offscreen bitmap, erases
 * the area outside a quarter-ellipse at each corner, and then copies the bitmap to the real
 * canvas. Corner radii come from the first two attributes of StyleableAttrs.attrIdsG.
 */
package com.bralatix.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bralatix.ble.StyleableAttrs;

public class RoundAngleImageView extends ImageView {
	private Paint bitmapPaint;
    private Paint cornerPaint;
	private int radiusX = 5;
	private int radiusY = 5;
	public RoundAngleImageView(Context context) {
		super(context);
		init(context, null);
	}
	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	private void init(Context context, AttributeSet attrs){
		if(attrs != null){
			// With attributes present, a missing radius falls back to 5 raw pixels, not 5 scaled
			// by density.
			TypedArray typeValue = context.obtainStyledAttributes(attrs, StyleableAttrs.attrIdsG);
			radiusX = typeValue.getDimensionPixelSize(0, radiusX);
			radiusY = typeValue.getDimensionPixelSize(1, radiusY);
		}else{
			float density = context.getResources().getDisplayMetrics().density;
			// Without attributes, 5 is scaled like dp: at density 3.0 each radius becomes 15
			// pixels.
			radiusX = (int)(radiusX*density);
			radiusY = (int)(radiusY*density);
		}
		cornerPaint = new Paint();
		cornerPaint.setColor(Color.WHITE);
		cornerPaint.setAntiAlias(true);
		// DST_OUT clears the destination wherever this paint draws. The white colour only serves
		// as a fully opaque source, so each corner shape turns transparent.
		cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		
		bitmapPaint = new Paint();
		bitmapPaint.setXfermode(null);
	}
	@Override
	public void draw(Canvas canvas) {
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		// Drawing into a bitmap first means the cut corners remove pixels of the image alone, not
		// of whatever the parent drew beneath this view.
		Canvas countCanvas = new Canvas(bitmap);  
		super.draw(countCanvas);  
		Path leftUpCornerPath = new Path();
		leftUpCornerPath.moveTo(0, radiusY);
		leftUpCornerPath.lineTo(0, 0);
		leftUpCornerPath.lineTo(radiusX, 0);
		RectF leftUpCornerRect = new RectF(0, 0, radiusX<<1, radiusY<<1);
		// The shape runs from (0, radiusY) to the corner and on to (radiusX, 0). The arc then
		// sweeps 90 degrees counterclockwise from the ellipse's top point back to its left point,
		// enclosing only the sliver outside the rounded edge.
		leftUpCornerPath.arcTo(leftUpCornerRect, -90, -90);
		leftUpCornerPath.close();
		countCanvas.drawPath(leftUpCornerPath, cornerPaint);
		
		Path rightUpCornerPath = new Path();
		rightUpCornerPath.moveTo(getWidth(), radiusY);
		rightUpCornerPath.lineTo(getWidth(), 0);
		rightUpCornerPath.lineTo(getWidth()-radiusX, 0);
		RectF rightUpCornerRect = new RectF(getWidth()-(radiusX<<1), 0, getWidth(), (radiusY<<1)+0);
		// The other three corners mirror this: each arc starts where the second line ended and
		// sweeps 90 degrees clockwise back to the point the path began from.
		rightUpCornerPath.arcTo(rightUpCornerRect, -90, 90);
		rightUpCornerPath.close();
		countCanvas.drawPath(rightUpCornerPath, cornerPaint);
		
		Path leftDownCornerPath = new Path();
		leftDownCornerPath.moveTo(0, getHeight()-radiusY);
		leftDownCornerPath.lineTo(0, getHeight());
		leftDownCornerPath.lineTo(radiusX, getHeight());
		RectF leftDownCornerRect = new RectF(0, getHeight()-(radiusY<<1), (radiusX<<1)+0, getHeight());
		leftDownCornerPath.arcTo(leftDownCornerRect, 90, 90);
		leftDownCornerPath.close();
		countCanvas.drawPath(leftDownCornerPath, cornerPaint);
		
		Path rightDownCornerPath = new Path();
		rightDownCornerPath.moveTo(getWidth()-radiusX, getHeight());
		rightDownCornerPath.lineTo(getWidth(), getHeight());
		rightDownCornerPath.lineTo(getWidth(), getHeight()-radiusY);
		RectF rightDownCornerRect = new RectF(getWidth()-(radiusX<<1), getHeight()-(radiusY<<1), getWidth(),getHeight());
		rightDownCornerPath.arcTo(rightDownCornerRect, 0, 90);
		rightDownCornerPath.close();
		countCanvas.drawPath(rightDownCornerPath, cornerPaint);
		
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		// A new bitmap is allocated on every draw, so it is recycled once copied.
		bitmap.recycle();
	}
}
