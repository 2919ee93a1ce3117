package m.framework.ui.widget.pulltorefresh;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The pull-to-refresh layout over a list at its top. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshViewTest {

    @Test
    public void dragDownOnListAtTopPullsAndReleaseEndsRefresh() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PullToRefreshView view = new PullToRefreshView(activity, null);
        view.addView(new ScrollableListView(activity, null));
        activity.setContentView(view);

        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_MOVE, 140);
        assertEquals(-20, view.getScrollY());

        touch(view, MotionEvent.ACTION_UP, 140);
        ShadowLooper.idleMainLooper();
        assertEquals(0, view.getScrollY());
        assertFalse(view.refreshing);
    }

    private static void touch(PullToRefreshView view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, y, 0));
    }
}
