/*
 * Runnable posted by PullToRefreshView on release; it snaps the view back and clears refreshing so
 * the next pull can start a new refresh.
 */
package m.framework.ui.widget.pulltorefresh;

/**
 * @clsName: RefreshResetTask
 */
final class RefreshResetTask implements Runnable {

	/**
	 * 
	 * @param view 下拉刷新View
	 */
	RefreshResetTask(PullToRefreshView view) {
		this.view = view;
	}

	/**
	 * 下拉View
	 */
	private PullToRefreshView view;

	/**
	 * 重置位置并结束刷新状态
	 */
	@Override
	public final void run() {
		view.resetPosition();
		view.refreshing = false;
	}

}
