/*
 * A view that draws one path with one paint, both supplied through setDrawing, which replaces them
 * and calls postInvalidate so that callers off the UI thread can trigger a redraw.
 */
package com.bralatix.MyCars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class MyCarLevelView extends View
{
  private Paint paint = new Paint();
  private Path path = new Path();
  
  public MyCarLevelView(Context context)
  {
    super(context);
  }

  public MyCarLevelView(Context context, AttributeSet attr)
  {
    super(context, attr);
  }

  public MyCarLevelView(Context context, AttributeSet attr, int defStyle)
  {
    super(context, attr, defStyle);
  }

  @Override protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    
    canvas.drawPath(path, paint);
  }

  public final void setDrawing(Paint paint, Path path)
  {
    this.paint = paint;
    this.path = path;
    this.postInvalidate();
  }
}
