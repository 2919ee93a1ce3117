/*
 * Wraps a Scrollable child to add pull-down-to-refresh by intercepting touches in
 * dispatchTouchEvent. While the child is at its top, or a refresh is under way, downward moves add
 * up in pullOffset at half the finger distance. The whole layout scrolls down by that amount. On
 * release after a pull, it snaps back and sets refreshing. RefreshResetTask is then posted to call
 * resetPosition and clear refreshing. Events taken over this way reach the children as
 * ACTION_CANCEL.
 */
package m.framework.ui.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class PullToRefreshView extends RelativeLayout {
	
	private int pullOffset;
	private float lastY;

	/**
	 * Package-visible so RefreshResetTask can clear it after the reset runs.
	 */
	boolean refreshing;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// One task is created per view and posted again on each release, instead of allocating a
		// new one each time.
		resetTask = new RefreshResetTask(this);
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		// A later Scrollable child replaces the earlier one; non-Scrollable children are ignored.
		if(child instanceof Scrollable) {
			SCROLL_HELPER = (Scrollable) child;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch(ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float y = ev.getY();
			boolean isScrollToTop = SCROLL_HELPER == null ? false : SCROLL_HELPER.isReadyToPull();
			if(refreshing || isScrollToTop) {
				// Half the finger distance is added and the result is truncated to int. From 0, a
				// 15 px move down adds 7 (7.5 truncated), and a 15 px move up gives -7, which the
				// else branch resets to 0.
				pullOffset += (y - lastY ) / 2;
				if(pullOffset > 0) {
					// 下拉刷新
					scrollTo(0, -pullOffset);
					// The child receives a cancel instead of the move, so it does not scroll or
					// register a press during the pull.
					ev = toCancelEvent(ev); // 将事件类型改为取消
				} else {
					pullOffset = 0;
					scrollTo(0, 0);
				}
			}
			// Updated on every move, so each step adds only the distance since the last event.
			lastY = y;
			break;
		
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if(!refreshing) {
				// Any downward pull counts as a refresh; there is no minimum distance.
				if(pullOffset > 0) {
					pullOffset = 0;
					scrollTo(0, -pullOffset);
					System.currentTimeMillis();
					refreshing = true;	// 刷新
					// post runs the reset later on the UI thread, so refreshing stays true until
					// then and further moves can still drag the view.
					post(resetTask);
					ev = toCancelEvent(ev); // 将事件类型改为取消
				} else if(pullOffset != 0) {
					resetPosition();	//重置
				}
			} else {
				// A release during a refresh returns to the top without starting another refresh.
				pullOffset = 0;
				scrollTo(0, -pullOffset);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	private static MotionEvent toCancelEvent(MotionEvent ev) {
		// Builds a new event with the same times, coordinates and meta state but action CANCEL;
		// the original event is left unchanged.
		return MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), MotionEvent.ACTION_CANCEL, ev.getX(), ev.getY(), ev.getMetaState());
	}
	
	/**
	 * Package-visible so RefreshResetTask can call it.
	 */
	final void resetPosition() {
		pullOffset = 0;
		scrollTo(0, 0);
	}
	
	private Scrollable SCROLL_HELPER;

	private RefreshResetTask resetTask;
}
