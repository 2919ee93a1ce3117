/*
 * A circular progress view: the constructor reads colours, sizes, max, a show-text flag and a
 * style from styled attributes, and onDraw draws a track ring, an optional centred percent label
 * and, for style 0, a stroked arc starting at 150 degrees. The public constructor delegates to a
 * private byte-typed one that passes a default style of 0.
 */
package com.bralatix.MyCars;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.bralatix.ble.StyleableAttrs;

public class RoundProgressBar extends View
{
  private int trackColor;
  private int progressColor;
  
  private float strokeWidth;
  private float textSize;

  private int textColor;
  private int max;
  private boolean showText;
  private Paint paint = new Paint();
  
  private int textStyle;

  public RoundProgressBar(Context context, AttributeSet attrs)
  {
    this(context, attrs, (byte)0);
  }

  private RoundProgressBar(Context context, AttributeSet attrs, byte defStyle)
  {
    super(context, attrs, 0);
    
    // Attribute indices: 0 track colour, 1 progress colour, 2 stroke width, 3 text colour, 4 text
    // size, 5 max, 6 show text, 7 style, each with the default given beside it.
    TypedArray typed = context.obtainStyledAttributes(attrs, StyleableAttrs.attrIdsH);
    trackColor = typed.getColor(0, 0xffffffff);
    progressColor = typed.getColor(1, 0xff00ff00);
    textColor = typed.getColor(3, 0xff00ff00);
    textSize = typed.getDimension(4, 15);
    strokeWidth = typed.getDimension(2, 5);
    max = typed.getInteger(5, 100);
    showText = typed.getBoolean(6, true);
    textStyle = typed.getInt(7, 0);
    
    typed.recycle();
  }

  @Override protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);

    int center = getWidth() / 2;
    // The radius is pulled in by half the stroke so the ring stays inside the view; with width 200
    // and stroke 5 the centre is 100 and the radius (int) 97.5 = 97.
    int radius = (int)(center - strokeWidth / 2);

    paint.setColor(trackColor);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);	
    paint.setAntiAlias(true);
    canvas.drawCircle(center, center, radius, paint);
    paint.setStrokeWidth(0);
    paint.setColor(textColor);
    
    paint.setTextSize(textSize);
    paint.setTypeface(Typeface.DEFAULT_BOLD);
    int percent = (int)(((float)0 / (float)max) * 100);
    float textWidth = paint.measureText(percent + "%");

    if (showText && (percent != 0) && (textStyle == 0))
    {
      canvas.drawText(percent + "%", center - textWidth / 2, center + textSize / 2, paint);
    }

    paint.setStrokeWidth(strokeWidth);
    paint.setColor(progressColor);
    // The arc's bounding square shares the ring's centre and radius, so the progress arc sits
    // directly over the track.
    RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);

    switch(textStyle)
    {
      case 0:	// stroke
        paint.setStyle(Paint.Style.STROKE);
        
        float angle = 0;
        angle = (float)0 / max;
        canvas.drawArc(oval, 150, 360 * angle, false, paint); 
        break;
      case 1:	// fill
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        break;
    }
  }
}
