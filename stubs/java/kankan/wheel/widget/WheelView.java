// Stand-in for android-wheel's kankan.wheel.widget.WheelView, over the wheel adapters kept in the tree
// (kankan.wheel.widget.adapter.BaseWheelAdapter). A plain View: it draws visibleItems rows of the adapter's item
// views with the current item in the middle row; a vertical drag moves the current item one row per row height
// (wrapping when cyclic) and tells the changing listeners.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedList;
import java.util.List;

import kankan.wheel.widget.adapter.BaseWheelAdapter;

public class WheelView extends View {
    private BaseWheelAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean isCyclic;
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private final FrameLayout itemsParent;
    private final Paint linePaint = new Paint();
    private float lastY;
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsParent = new FrameLayout(context);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setViewAdapter(BaseWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        currentItem = Math.max(0, Math.min(currentItem, itemsCount() - 1));
        requestLayout();
        invalidate();
    }

    public BaseWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int itemHeight() {
        int count = itemsCount();
        if (count > 0) {
            View item = viewAdapter.getItem(currentItem, null, itemsParent);
            if (item != null) {
                item.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                if (item.getMeasuredHeight() > 0) {
                    return item.getMeasuredHeight();
                }
            }
        }
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : itemHeight() * visibleItems;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        int rowHeight = itemHeight();
        int center = getHeight() / 2;
        canvas.drawLine(0, center - rowHeight / 2f, getWidth(), center - rowHeight / 2f, linePaint);
        canvas.drawLine(0, center + rowHeight / 2f, getWidth(), center + rowHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        int half = visibleItems / 2 + 1;
        for (int offset = -half; offset <= half; offset++) {
            int index = currentItem + offset;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View item = viewAdapter.getItem(index, null, itemsParent);
            if (item == null) {
                continue;
            }
            item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, getWidth(), rowHeight);
            canvas.save();
            canvas.translate(0, center - rowHeight / 2f + offset * rowHeight + dragged);
            item.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                int rowHeight = itemHeight();
                while (Math.abs(dragged) >= rowHeight) {
                    int step = dragged > 0 ? -1 : 1;
                    int target = currentItem + step;
                    if (!isCyclic && (target < 0 || target >= itemsCount())) {
                        dragged = 0;
                        break;
                    }
                    dragged += step * rowHeight;
                    setCurrentItem(target);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = 0;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }
}
