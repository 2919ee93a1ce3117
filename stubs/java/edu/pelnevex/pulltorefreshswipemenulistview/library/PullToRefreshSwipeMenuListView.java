// Stand-in for PullToRefreshSwipeMenuListView (XListView pull-to-refresh + baoyz SwipeMenuListView), renamed here to
// edu.pelnevex...; the header/footer views and RefreshCallback are the library pieces kept in the tree.
// A ListView whose rows are wrapped so that a horizontal drag slides the row's content left over the swipe menu made
// by the SwipeMenuCreator (a drag past half the menu width leaves it open); a menu button reports
// onMenuItemClick(position, menu, index) and closes the row. Rows before firstSwipePosition and the section header
// row just before secondSectionPosition (as the app sets them) do not swipe. Pulling down at the top opens the
// header; released past its refresh height it calls IXListViewListener.onRefresh until stopRefresh().
package edu.pelnevex.pulltorefreshswipemenulistview.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import edu.pelnevex.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;
import edu.pelnevex.pulltorefreshswipemenulistview.library.pulltorefresh.view.PullToRefreshListFooter;
import edu.pelnevex.pulltorefreshswipemenulistview.library.pulltorefresh.view.PullToRefreshListHeader;
import edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;
import edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener;
import edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnSwipeListener;
import edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;

public class PullToRefreshSwipeMenuListView extends ListView {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_REFRESHING = 2;

    public static OnSwipeListener onSwipeListener;
    public int firstSwipePosition = -1;
    public int secondSectionPosition;

    private PullToRefreshListHeader header;
    private PullToRefreshListFooter footer;
    private IXListViewListener listViewListener;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private boolean pullRefreshEnable = true;
    private boolean refreshing;
    private int refreshHeight;
    private int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean swiping;
    private boolean pulling;
    private SwipeRow touchRow;
    private SwipeRow openRow;

    public PullToRefreshSwipeMenuListView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = new PullToRefreshListHeader(context);
        addHeaderView(header, null, false);
        footer = new PullToRefreshListFooter(context);
        footer.setVisibility(GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (getFooterViewsCount() == 0) {
            addFooterView(footer, null, false);
        }
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            header.setVisibleHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        listViewListener = listener;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
        header.setState(STATE_NORMAL);
        header.setVisibleHeight(0);
    }

    public void stopLoadMore() {
        footer.resetHeight();
    }

    private boolean canSwipe(int position) {
        return position >= firstSwipePosition && position != secondSectionPosition - 1;
    }

    private SwipeRow rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeRow ? (SwipeRow) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swiping || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = ev.getY();
                swiping = false;
                pulling = false;
                touchRow = rowAt(ev.getX(), ev.getY());
                if (openRow != null && openRow != touchRow) {
                    openRow.close();
                    openRow = null;
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                float stepY = ev.getY() - lastY;
                lastY = ev.getY();
                if (!swiping && !pulling && touchRow != null && touchRow.hasMenu() && canSwipe(touchRow.position)
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeStart(touchRow.position);
                    }
                }
                if (swiping) {
                    touchRow.slide((touchRow.isOpen() ? touchRow.menuWidth() : 0) - dx);
                    return true;
                }
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (header.getVisibleHeight() > 0 || stepY > 0) && Math.abs(dy) > touchSlop) {
                    pulling = true;
                    int height = (int) (header.getVisibleHeight() + stepY / 1.8f);
                    header.setVisibleHeight(height);
                    header.setState(height > refreshHeight ? STATE_READY : STATE_NORMAL);
                    setSelection(0);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    if (touchRow.offset() > touchRow.menuWidth() / 2f) {
                        touchRow.open();
                        openRow = touchRow;
                    } else {
                        touchRow.close();
                    }
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeEnd(touchRow.position);
                    }
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                if (pulling) {
                    pulling = false;
                    if (header.getVisibleHeight() > refreshHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        refreshing = true;
                        header.setState(STATE_REFRESHING);
                        header.setVisibleHeight(refreshHeight);
                        if (listViewListener != null) {
                            listViewListener.onRefresh();
                        }
                    } else {
                        header.setVisibleHeight(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** One list row: the adapter's view over its swipe menu buttons. */
    private final class SwipeRow extends FrameLayout {
        private final LinearLayout menuView;
        private View content;
        private SwipeMenu menu;
        int position;
        private boolean open;

        SwipeRow(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            menuView.setVisibility(INVISIBLE);
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void bind(View newContent, int newPosition) {
            position = newPosition;
            if (content != newContent) {
                if (content != null) {
                    removeView(content);
                }
                content = newContent;
                ViewGroup.LayoutParams lp = newContent.getLayoutParams();
                addView(newContent, new LayoutParams(LayoutParams.MATCH_PARENT,
                        lp != null && lp.height > 0 ? lp.height : LayoutParams.WRAP_CONTENT));
            }
            if (menu == null && menuCreator != null) {
                menu = new SwipeMenu(getContext());
                menuCreator.create(menu);
                for (int i = 0; i < menu.getMenuItems().size(); i++) {
                    menuView.addView(button(menu.getMenuItems().get(i), i));
                }
            }
            open = false;
            slide(0);
        }

        private View button(SwipeMenuItem item, final int index) {
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            if (item.getBackground() != null) {
                button.setBackgroundDrawable(item.getBackground());
            }
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            if (item.getTitleSize() > 0) {
                button.setTextSize(item.getTitleSize());
            }
            button.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                    close();
                }
            });
            return button;
        }

        boolean hasMenu() {
            return menu != null && !menu.getMenuItems().isEmpty();
        }

        int menuWidth() {
            int width = 0;
            if (menu != null) {
                for (SwipeMenuItem item : menu.getMenuItems()) {
                    width += item.getWidth();
                }
            }
            return width;
        }

        float offset() {
            return content == null ? 0 : -content.getTranslationX();
        }

        boolean isOpen() {
            return open;
        }

        void slide(float offset) {
            float clamped = Math.max(0, Math.min(offset, menuWidth()));
            if (content != null) {
                content.setTranslationX(-clamped);
            }
            menuView.setVisibility(clamped > 0 ? VISIBLE : INVISIBLE);
        }

        void open() {
            open = true;
            slide(menuWidth());
        }

        void close() {
            open = false;
            slide(0);
        }
    }

    /** Wraps the app's adapter so that every row is a SwipeRow. */
    private final class MenuAdapter implements ListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : new SwipeRow(getContext());
            row.bind(adapter.getView(position, row.content, row), position);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
