package m.framework.ui.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ShareSDK MobTools' grouped list (missing from the tree's copy), the base of ScrollableGroupListView: a plain list.
 */
public class GroupListView extends ListView {

	public GroupListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
