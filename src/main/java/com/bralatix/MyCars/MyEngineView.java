/*
 * A custom view whose onDraw draws a private Path with a private Paint, both created new at
 * construction; the three constructors cover creation from code and from XML inflation.
 */
package com.bralatix.MyCars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class MyEngineView extends View
{
  private Paint paint = new Paint();
  private Path path = new Path();

  public MyEngineView(Context context)
  {
    super(context);
  }
  
  public MyEngineView(Context context, AttributeSet attr)
  {
    super(context, attr);
  }
  
  public MyEngineView(Context context, AttributeSet attr, int defStyle)
  {
    super(context, attr, defStyle);
  }
  
  @Override protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    canvas.drawPath(path, paint);
  }
}
