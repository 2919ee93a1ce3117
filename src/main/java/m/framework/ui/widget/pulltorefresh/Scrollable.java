package m.framework.ui.widget.pulltorefresh;

/**
 * ShareSDK MobTools' pull-to-refresh body (decompiled as rx.c.b_2 / com.facebook.rebound.a_2): a scrollable view
 * that tells PullToRefreshView whether it is at its top, so that a downward drag pulls.
 */
public interface Scrollable {
	boolean isReadyToPull();
}
