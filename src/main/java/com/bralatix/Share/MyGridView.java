/*
 * A GridView that measures itself at its full content height so it can sit inside a scrolling
 * parent. When a TouchInterceptor is set, touches on empty space are handed to it.
 */
package com.bralatix.Share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {

	public interface TouchInterceptor {
		boolean intercept(MotionEvent event);
	}

	private TouchInterceptor interceptor;

	public MyGridView( Context c, AttributeSet attrs )
	{

		super( c, attrs );
	}

	public final void setTouchInterceptor( TouchInterceptor ti )
	{
		interceptor = ti;
	}

	protected void onMeasure( int w, int h )
	{
		// AT_MOST with Integer.MAX_VALUE >> 2, the largest size a MeasureSpec can hold, lets every
		// row be measured so the grid never scrolls itself.
		super.onMeasure( w, MeasureSpec.makeMeasureSpec( Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST ) );
	}

	public boolean onTouchEvent( MotionEvent event )
	{

		if ( interceptor == null )
			return super.onTouchEvent( event );

		if ( !isEnabled() )
			return isClickable() || isLongClickable();

		final int x = (int) event.getX();
		final int y = (int) event.getY();

		// pointToPosition returns -1 when no item is under the touch; such touches go to the
		// interceptor, and its result is returned.
		if ( pointToPosition( x, y ) != -1 )
			return super.onTouchEvent( event );
		else
			return interceptor.intercept( event );
	}
}
