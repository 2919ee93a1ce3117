/*
 * ListView that PullToRefreshView can use as its Scrollable child. isReadyToPull is true only when
 * the list cannot scroll further up. The constructor removes the cache color tint and the
 * pressed-row highlight.
 */
package m.framework.ui.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * @className: ScrollableListView
 */
public class ScrollableListView extends ListView implements Scrollable {
	
	public ScrollableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setCacheColorHint(Color.TRANSPARENT);
		// A ColorDrawable with no color is transparent, so tapping a row shows no selection
		// highlight.
		this.setSelector(new ColorDrawable());
		new ListScrollHelper();
	}
	
	/* 
	 * 返回竖直滚动偏移
	 * 当此View垂直滚动时。表示当前垂直滚动的绝对偏移量
	 * @see android.view.View#computeVerticalScrollOffset()
	 */
	@Override
	protected int computeVerticalScrollOffset() {
		// Returns the superclass value unchanged.
		return super.computeVerticalScrollOffset();
	}
	

	@Override
	public boolean isReadyToPull() {
		// canScrollVertically(-1) is false once the first row is fully shown at the top, which is
		// when PullToRefreshView starts taking over the drag.
		return !canScrollVertically(-1);
	}

}
