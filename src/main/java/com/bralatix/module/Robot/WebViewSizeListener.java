/*
 * Once descriptionView reports a nonzero measured height, copies that height onto webviewContainer
 * with full-width layout params and then removes itself. Returning false cancels every pre-draw
 * pass it sees, including the last one.
 */
package com.bralatix.module.Robot;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

final class WebViewSizeListener
  implements ViewTreeObserver.OnPreDrawListener
{
  private FirmwareVersionCallback callback = null;
  
  WebViewSizeListener(FirmwareVersionCallback  callback)
  {
    this.callback = callback;
  }
  
  public final boolean onPreDraw()
  {
    int height = this.callback.activity.descriptionView.getMeasuredHeight();
    // Zero means the WebView has not been measured yet, so the listener stays registered for the
    // next pass.
    if (height != 0)
    {
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.width = LinearLayout.LayoutParams.MATCH_PARENT;
      params.height = height;
      this.callback.activity.webviewContainer.setLayoutParams(params);
      this.callback.activity.descriptionView.getViewTreeObserver().removeOnPreDrawListener(this);
    }
    return false;
  }
}
