package m.framework.ui.widget.pulltorefresh;

/**
 * ShareSDK MobTools' pull-to-refresh body: a scrollable view
 * that tells PullToRefreshView whether it is at its top, so that a downward drag pulls.
 */
public interface Scrollable {
	boolean isReadyToPull();
}
