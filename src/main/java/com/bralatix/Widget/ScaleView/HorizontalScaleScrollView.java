/*
 * Timeline editor drawn as a ruler with second labels over three tracks (left hand, right hand,
 * scooter), where each ActionData is a block whose minX and timeLength are pixel positions laid
 * end to end from leftPadding. A tap on the add box appends a two-unit action, and a tap on a
 * block selects it and a track. A 700 ms press on a block opens a delete dialog through
 * LongPressRunnable and ActionDeleteListener. Dragging the pointer only moves pointerOffset in
 * onTouchEvent; drawPointer, which onDraw runs before drawActions, turns that into snapping, a new
 * length and shifted later blocks. Scroll state lives in the base class Scroller and is read
 * through getFinalX.
 */
package com.bralatix.Widget.ScaleView;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;

import com.bralatix.JavaBean.Robot.ActionData;
import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

import java.util.ArrayList;

public class HorizontalScaleScrollView extends BaseScaleView {

    /**
     * Layout sizes are converted from dp to pixels: the ruler starts at leftPadding (0dp), and
     * maxPointerX keeps rightPadding (50dp) clear at the right edge.
     */
    private static int leftPadding = DisplayUtil.dpToPx(0);
    private static int rightPadding = DisplayUtil.dpToPx(50);

    /**
     * One tick step. setActions turns every 500 units of ActionData time into one step, and the
     * ruler labels every second step, so a time of 1000 spans two steps and ends at the "1s"
     * label.
     */
    public static final int unitWidth = DisplayUtil.dpToPx(20);

    /**
     * Vertical unit for the ruler: minor ticks are one tickUnit tall, major ticks two, and the
     * base line sits eight below the top.
     */
    private static int tickUnit = DisplayUtil.dpToPx(5);

    private int leftHandTop;
    private int leftHandBottom;

    private int rightHandTop;
    private int rightHandBottom;

    private int scooterTop;
    private int scooterBottom;

    private Bitmap pointerBitmap;
    private Bitmap addBitmap;

    private boolean scrolling = false; // 滚动
    private boolean draggingPointer = false; // 移动指针
    /**
     * Set in ACTION_MOVE when a rightward drag meets the ten-unit cap; drawPointer skips its drag
     * handling while it is true.
     */
    private boolean resizing = false; // 已达最大时长，停止拉长

    /**
     * Pointer hit box in content coordinates, refreshed each time the pointer is drawn;
     * ACTION_DOWN subtracts the scroll offset to compare it with touch coordinates.
     */
    private Rect pointerRect = new Rect();
    private float pointerOffset = -1;// 指针相对横坐标 -1时为未拖动
    /**
     * Pointer position in content coordinates, normally the right end of the selected action;
     * current, drawPointer and ActionDeleteListener set it.
     */
    float pointerX;

    /**
     * Tick nearest the pointer, recomputed in drawPointer to decide when the ruler must grow.
     */
    private int currentTick = 2;
    /**
     * Actions in time order laid end to end, each minX equal to the previous minX plus its
     * timeLength. setActions, drawPointer and ActionDeleteListener restore this after changes.
     */
    ArrayList<ActionData> actions;

    /**
     * -1 means no selection; draw and touch code check the range before indexing actions.
     */
    int selectedIndex = -1;
    int selectedPart = 0;// 0左手1右手2滑板

    /**
     * Created with no Looper argument, so it posts to the thread that constructed the view;
     * LongPressRunnable runs there.
     */
    private Handler handler = new Handler();
    private LongPressRunnable longPressTask = new LongPressRunnable();// 长按检测

    ActionListener listener;

    public HorizontalScaleScrollView(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScaleScrollView(Context context) {
        super(context);
    }

    /**
     * May be null; every call site checks for null before calling it.
     */
    public final void setListener(ActionListener actionListener) {
        this.listener = actionListener;
    }

    @Override
    protected final void setupLayout() {
        // With 300 ticks of 20dp, the content starts 6000dp wide; drawPointer doubles scaleCount
        // and contentWidth as the pointer advances.
        contentWidth = scaleCount * unitWidth;// 尺子总长度

        // baseLineY is 40dp from the top, leaving room for the labels above it; major ticks are
        // 10dp tall.
        baseLineY = tickUnit * 8;// 刻度基准线纵坐标
        majorTickHeight = tickUnit * 2;// 大刻度高度

        // 左手、右手、滑板三条轨道的上下边界
        leftHandTop = baseLineY + DisplayUtil.dpToPx(30);
        // The tracks span 70–120dp, 140–190dp and 210–260dp from the top: 50dp tall with 20dp
        // gaps. scooterBottom is also the height onMeasure limits the view to.
        leftHandBottom = leftHandTop + DisplayUtil.dpToPx(50);

        rightHandTop = leftHandBottom + DisplayUtil.dpToPx(20);
        rightHandBottom = rightHandTop + DisplayUtil.dpToPx(50);

        scooterTop = rightHandBottom + DisplayUtil.dpToPx(20);
        scooterBottom = scooterTop + DisplayUtil.dpToPx(50);

        // The casts require both resources to be bitmap drawables; the bitmaps are drawn as the
        // pointer and the add icon.
        pointerBitmap = ((BitmapDrawable) getResources().getDrawable(
                R.drawable.view_robot_action_scale_pointer)).getBitmap();

        addBitmap = ((BitmapDrawable) getResources().getDrawable(
                R.drawable.view_robot_action_add)).getBitmap();

        // actions has no field initializer, so this list survives the subclass constructor until
        // setActions replaces it.
        actions = new ArrayList<ActionData>();
    }

    // 设置动作并计算各动作的位置和长度
    public final void setActions(ArrayList<ActionData> actions) {
        // The caller's list is kept by reference and its elements are changed in place, so it must
        // be non-null.
        this.actions = actions;
        // Each block starts where the previous one ends, the first at leftPadding, and is time/500
        // units wide. For example, times 1000 and 1500 give widths of 2 and 3 units, with minX 0
        // and 2 units.
        for (int i = 0; i < this.actions.size(); i++) {
            ActionData data = this.actions.get(i);
            if (i == 0) {
                data.setMinX(leftPadding);
                data.setTimeLength(data.getTime() / 500 * unitWidth);
            } else {
                ActionData comparedData = this.actions.get(i - 1);
                data.setMinX(comparedData.getMinX()
                        + comparedData.getTimeLength());
                data.setTimeLength(data.getTime() / 500 * unitWidth);
            }
        }
    }

    /**
     * Only moves the highlight on the next draw; it does not call onPartSelected.
     */
    public final void setSelectedPart(int part) {
        selectedPart = part;
        postInvalidate();
    }

    public final int getSelectedPart() {
        return selectedPart;
    }

    /**
     * Returns the live list, which taps, drags and deletion keep changing.
     */
    public final ArrayList<ActionData> getActions() {
        return actions;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with scooterBottom caps the height at the bottom of the last track, whatever the
        // parent asked for. maxPointerX puts the pointer's right limit rightPadding inside the
        // measured width, in view coordinates; a 360dp width gives 310dp.
        int heightSpec = MeasureSpec.makeMeasureSpec(scooterBottom,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
        maxPointerX = getMeasuredWidth() - rightPadding;
    }

    @Override
    protected final void drawBaseLine(Canvas canvas, Paint paint) {
        // The base line grows with contentWidth, since the ruler can double in drawPointer.
        canvas.drawLine(0, baseLineY, leftPadding + contentWidth, baseLineY,
                paint);
    }

    @Override
    protected final void drawTicks(Canvas canvas, Paint paint) {
        // counter counts even ticks, including tick 0, which gets no mark: tick 2 is labelled
        // "1s", tick 4 "2s", and 300 ticks end at "150s". Odd ticks get a short minor mark.
        int counter = 0;
        // Text size is a third of baseLineY, about 13dp, and labels sit 20px above the major tick
        // tops.
        paint.setTextSize(baseLineY / 3);
        for (int i = 0; i <= scaleCount; i++) {
            if (i % 2 == 0) {
                if (i != 0) {
                    canvas.drawLine(leftPadding + i * unitWidth, baseLineY,
                            leftPadding + i * unitWidth, baseLineY
                                    - majorTickHeight, paint);
                    canvas.drawText(counter + "s", leftPadding + i * unitWidth,
                            baseLineY - majorTickHeight - 20, paint);
                }
                counter++;
            } else
                canvas.drawLine(leftPadding + i * unitWidth, baseLineY,
                        leftPadding + i * unitWidth, baseLineY - tickUnit,
                        paint);
        }
    }

    @Override
    protected final void drawPointer(Canvas canvas, Paint paint) {
        // Draws only while a valid action is selected. During a pointer drag it first converts
        // pointerOffset into a snapped length for that action.
        if (actions.size() > 0) {
            if (selectedIndex >= 0 && selectedIndex < actions.size()) {
                // pointerOffset is -1 when no drag is active, and resizing blocks growth past the
                // cap; in both cases the pointer just redraws at pointerX.
                if (pointerOffset != -1 && !resizing) {
                    ActionData data = actions.get(selectedIndex);
                    // pointerOffset is in view coordinates; adding the scroll offset gives content
                    // coordinates.
                    pointerX = pointerOffset + scroller.getFinalX();

                    // Keeps the selected action at least one unit long by pinning the offset to
                    // one unit past the action's start.
                    if (pointerX <= data.getMinX() + unitWidth) {
                        if (pointerOffset <= data.getMinX() + unitWidth
                                - scroller.getFinalX()) {
                            pointerOffset = data.getMinX() + unitWidth
                                    - scroller.getFinalX();
                        } else if (pointerOffset >= maxPointerX) {
                            pointerOffset = maxPointerX;
                        }
                    } else if (pointerOffset <= leftPadding + unitWidth) {
                        smoothScrollBy(-unitWidth);
                        pointerOffset = leftPadding + unitWidth;
                    } else if (pointerOffset >= maxPointerX) {
                        smoothScrollBy(unitWidth);
                        pointerOffset = maxPointerX;
                    }

                    pointerX = pointerOffset + scroller.getFinalX();

                    // Snaps to the nearest tick. With unitWidth at 40px, 127px gives 3.175, which
                    // rounds to 3, so the pointer lands at 120px; Math.rint sends an exact half
                    // such as 2.5 to the even 2.
                    pointerX = (float) (leftPadding + unitWidth
                            * Math.rint((pointerX - leftPadding) / unitWidth));
                    // Work is done only when the snapped end differs from the current one.
                    if (pointerX != data.getMinX() + data.getTimeLength()) {
                        // Lengths cap at ten units, five labelled seconds: a pointer twelve units
                        // past minX is pulled back to ten.
                        if (pointerX - data.getMinX() >= unitWidth * 10) {
                            pointerX = data.getMinX() + unitWidth * 10;
                        }
                        data.setTimeLength(pointerX - data.getMinX());

                        float lastTime = data.getMinX() + data.getTimeLength();

                        // Re-flows the later blocks from the new end. If the selected action grows
                        // from 2 to 5 units at minX 0, the next block moves to 5 units and each
                        // one after it follows.
                        for (int i = selectedIndex + 1; i < actions.size(); i++) {
                            ActionData newData = actions.get(i);
                            newData.setMinX(lastTime);
                            lastTime = lastTime + newData.getTimeLength();
                        }
                    }
                }

                // Hit box 60dp wide and 30dp tall just below the base line, centred on pointerX.
                pointerRect.left = (int) (pointerX - DisplayUtil.dpToPx(30));
                pointerRect.top = baseLineY + DisplayUtil.dpToPx(0);
                pointerRect.right = (int) (pointerX + DisplayUtil.dpToPx(30));
                pointerRect.bottom = baseLineY + DisplayUtil.dpToPx(30);

                // The bitmap is centred on (pointerX, baseLineY + 15dp), the middle of the hit
                // box.
                canvas.drawBitmap(pointerBitmap,
                        pointerX - pointerBitmap.getWidth() / 2, baseLineY
                                + DisplayUtil.dpToPx(15)
                                - pointerBitmap.getHeight() / 2, paint);

                // Once the pointer reaches the middle tick, the ruler doubles: with 300 ticks,
                // reaching tick 150 makes 600 ticks and doubles contentWidth.
                currentTick = (int) Math.rint((pointerX - leftPadding)
                        / unitWidth);
                if (currentTick >= scaleCount / 2) {
                    scaleCount = scaleCount << 1;
                    contentWidth = scaleCount * unitWidth;
                }
            }
        }
    }

    @Override
    protected final void drawActions(Canvas canvas, Paint paint) {
        // 绘制已设置的动作
        for (ActionData data : actions) {
            // 分割线
            canvas.drawLine(data.getMinX(), leftHandTop, data.getMinX(),
                    leftHandBottom, paint);
            canvas.drawLine(data.getMinX(), rightHandTop, data.getMinX(),
                    rightHandBottom, paint);
            canvas.drawLine(data.getMinX(), scooterTop, data.getMinX(),
                    scooterBottom, paint);

            // Each track's image is centred on its block, x at minX plus half of timeLength and y
            // at the track's middle; a null bitmap leaves that part of the block empty.
            Bitmap bitmap = data.getLeftHandBitmap();
            if (bitmap != null) {
                canvas.drawBitmap(
                        bitmap,
                        data.getMinX() + data.getTimeLength() / 2f
                                - bitmap.getWidth() / 2,
                        leftHandTop
                                + ((leftHandBottom - leftHandTop) / 2)
                                - bitmap.getHeight() / 2, paint);
            }

            bitmap = data.getRightHandBitmap();
            if (bitmap != null) {
                canvas.drawBitmap(
                        bitmap,
                        data.getMinX() + data.getTimeLength() / 2f
                                - bitmap.getWidth() / 2,
                        rightHandTop
                                + ((rightHandBottom - rightHandTop) / 2)
                                - bitmap.getHeight() / 2, paint);
            }

            bitmap = data.getScooterBitmap();
            if (bitmap != null) {
                canvas.drawBitmap(
                        bitmap,
                        data.getMinX() + data.getTimeLength() / 2f
                                - bitmap.getWidth() / 2,
                        scooterTop
                                + ((scooterBottom - scooterTop) / 2)
                                - bitmap.getHeight() / 2, paint);
            }
        }

        // With no actions, a two-unit box with the add icon is drawn at the start of the left-hand
        // track. ACTION_UP uses the same box as the tap target for the first action.
        if (actions.size() == 0) {// 首部
            canvas.drawLine(leftPadding, leftHandTop, leftPadding
                    + unitWidth * 2, leftHandTop, paint);
            canvas.drawLine(leftPadding, leftHandBottom, leftPadding
                    + unitWidth * 2, leftHandBottom, paint);
            canvas.drawLine(leftPadding, leftHandTop, leftPadding,
                    leftHandBottom, paint);
            canvas.drawLine(leftPadding + unitWidth * 2, leftHandTop,
                    leftPadding + unitWidth * 2, leftHandBottom, paint);

            canvas.drawBitmap(addBitmap, leftPadding + unitWidth
                    - addBitmap.getWidth() / 2, leftHandTop
                    + ((leftHandBottom - leftHandTop) / 2)
                    - addBitmap.getHeight() / 2, paint);

        } else {// 尾部
            // Otherwise the three tracks get top and bottom borders from leftPadding to the end of
            // the last action, plus a closing line at that end.
            ActionData data = actions.get(actions.size() - 1);
            float lastTime = data.getMinX() + data.getTimeLength();
            canvas.drawLine(leftPadding, leftHandTop, lastTime, leftHandTop,
                    paint);
            canvas.drawLine(leftPadding, leftHandBottom, lastTime,
                    leftHandBottom, paint);

            canvas.drawLine(leftPadding, rightHandTop, lastTime, rightHandTop,
                    paint);
            canvas.drawLine(leftPadding, rightHandBottom, lastTime,
                    rightHandBottom, paint);

            canvas.drawLine(leftPadding, scooterTop, lastTime, scooterTop,
                    paint);
            canvas.drawLine(leftPadding, scooterBottom, lastTime, scooterBottom,
                    paint);

            canvas.drawLine(data.getMinX() + data.getTimeLength(), leftHandTop,
                    data.getMinX() + data.getTimeLength(), leftHandBottom, paint);

            canvas.drawLine(data.getMinX() + data.getTimeLength(),
                    rightHandTop, data.getMinX() + data.getTimeLength(),
                    rightHandBottom, paint);

            canvas.drawLine(data.getMinX() + data.getTimeLength(), scooterTop,
                    data.getMinX() + data.getTimeLength(), scooterBottom, paint);

            // A two-unit add box then extends only the left-hand track past the end; ACTION_UP
            // appends an action for taps in this x range.
            canvas.drawLine(
                    data.getMinX() + data.getTimeLength(),
                    leftHandTop,
                    data.getMinX() + data.getTimeLength() + unitWidth * 2,
                    leftHandTop, paint);
            canvas.drawLine(
                    data.getMinX() + data.getTimeLength(),
                    leftHandBottom,
                    data.getMinX() + data.getTimeLength() + unitWidth * 2,
                    leftHandBottom, paint);
            canvas.drawLine(
                    data.getMinX() + data.getTimeLength() + unitWidth * 2,
                    leftHandTop,
                    data.getMinX() + data.getTimeLength() + unitWidth * 2,
                    leftHandBottom, paint);

            canvas.drawBitmap(
                    addBitmap,
                    data.getMinX() + data.getTimeLength() + unitWidth
                            - addBitmap.getWidth() / 2,
                    leftHandTop
                            + ((leftHandBottom - leftHandTop) / 2)
                            - addBitmap.getHeight() / 2, paint);

        }

        // The selected block is outlined in the deep colour on the selected track only.
        if (selectedIndex >= 0 && selectedIndex < actions.size()) {
            ActionData data = actions.get(selectedIndex);
            paint.setColor(getResources().getColor(R.color.color_oranger_deep));
            switch (selectedPart) {
            case 0:// 左手
                canvas.drawLine(data.getMinX(), leftHandTop, data.getMinX(),
                        leftHandBottom, paint);
                canvas.drawLine(data.getMinX() + data.getTimeLength(),
                        leftHandTop,
                        data.getMinX() + data.getTimeLength(), leftHandBottom,
                        paint);
                canvas.drawLine(data.getMinX(), leftHandTop,
                        data.getMinX() + data.getTimeLength(), leftHandTop,
                        paint);
                canvas.drawLine(data.getMinX(), leftHandBottom,
                        data.getMinX() + data.getTimeLength(), leftHandBottom,
                        paint);
                break;
            case 1:// 右手
                canvas.drawLine(data.getMinX(), rightHandTop, data.getMinX(),
                        rightHandBottom, paint);
                canvas.drawLine(data.getMinX() + data.getTimeLength(),
                        rightHandTop, data.getMinX() + data.getTimeLength(),
                        rightHandBottom, paint);
                canvas.drawLine(data.getMinX(), rightHandTop, data.getMinX()
                        + data.getTimeLength(), rightHandTop, paint);
                canvas.drawLine(data.getMinX(), rightHandBottom,
                        data.getMinX() + data.getTimeLength(), rightHandBottom,
                        paint);
                break;
            case 2:// 滑板
                canvas.drawLine(data.getMinX(), scooterTop, data.getMinX(),
                        scooterBottom, paint);
                canvas.drawLine(data.getMinX() + data.getTimeLength(),
                        scooterTop, data.getMinX() + data.getTimeLength(),
                        scooterBottom, paint);
                canvas.drawLine(data.getMinX(), scooterTop, data.getMinX()
                        + data.getTimeLength(), scooterTop, paint);
                canvas.drawLine(data.getMinX(), scooterBottom,
                        data.getMinX() + data.getTimeLength(), scooterBottom,
                        paint);
                break;
            default:
                break;
            }
            // The paint is shared by every draw step, so the light colour must be restored here,
            // or the next frame's ruler would come out deep.
            paint.setColor(getResources().getColor(R.color.color_oranger_light));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // pointerRect is in content coordinates and touch x is in view coordinates, so the
            // scroll offset is subtracted. A hit starts a pointer drag from the pointer's current
            // view position; anything else starts a scroll.
            if (x >= pointerRect.left - scroller.getFinalX()
                    && x <= pointerRect.right - scroller.getFinalX()
                    && y >= pointerRect.top && y <= pointerRect.bottom) {
                draggingPointer = true;
                pointerOffset = pointerX - scroller.getFinalX();
            } else {
                scrolling = true;
            }

            // lastTouchX drives the per-move deltas; the down position and time feed the tap test
            // in ACTION_UP and LongPressRunnable.
            lastTouchX = x;
            touchDownTime = System.currentTimeMillis();
            downX = x;
            downY = y;

            // A long press fires after 700 ms unless the finger moves 3px or more, or the touch
            // ends.
            handler.postDelayed(longPressTask, 700);

            // Returning true on DOWN keeps the following MOVE and UP events coming to this view.
            return true;
        case MotionEvent.ACTION_MOVE:
            // Only horizontal drift cancels the long press; vertical movement alone does not.
            if (x - downX >= 3 || x - downX <= -3) {
                handler.removeCallbacks(longPressTask);
            }

            // deltaX is the finger's movement since the previous event, positive when moving
            // right.
            float deltaX = x - lastTouchX;
            lastTouchX = (int) x;
            if (draggingPointer) {
                if (selectedIndex >= 0 && selectedIndex < actions.size()) {
                    ActionData data = actions.get(selectedIndex);
                    // A rightward drag on an action already ten units long sets resizing and
                    // breaks out of the switch. The offset then stays put, no redraw is requested,
                    // and the event goes to super.onTouchEvent. Any move that is not rightward
                    // clears resizing.
                    if (deltaX > 0
                            && data.getTimeLength() >= unitWidth * 10) {
                        resizing = true;
                        break;
                    } else {
                        resizing = false;
                    }
                }
                // drawPointer turns this offset into a new length on the next draw.
                pointerOffset += deltaX;
            }

            if (scrolling) {
                // Dragging right moves toward the start. If that would take the scroll offset to 0
                // or below, it snaps to 0 and stops.
                if (scroller.getFinalX() - deltaX <= 0 && deltaX > 0) {
                    if (scroller.getFinalX() != 0)
                        smoothScrollBy(-scroller.getFinalX());
                    break;
                } else if (deltaX < 0) {
                    // Dragging left moves toward the end. It is refused with no actions, or once
                    // the end of the add box would pass maxPointerX. For example, with the add box
                    // ending at 1000px and maxPointerX at 620px, scrolling stops at 380px.
                    if (actions.size() <= 0) {
                        break;
                    }
                    ActionData data = actions.get(actions.size() - 1);
                    if (scroller.getFinalX() - deltaX >= data.getMinX()
                            + data.getTimeLength() + unitWidth * 2 - maxPointerX) {
                        break;
                    }
                }
                // Content scrolls against the finger: a move of +10px scrolls by -10px.
                smoothScrollBy((int) -deltaX);
            }
            postInvalidate();
            return true;
        case MotionEvent.ACTION_UP:
            handler.removeCallbacks(longPressTask);
            // A tap is an UP within 200 ms of DOWN and within 3px of it horizontally; the DOWN
            // coordinates decide what was tapped.
            if (System.currentTimeMillis() - touchDownTime < 200
                    && x - downX <= 3 && x - downX >= -3) {
                handler.removeCallbacks(longPressTask);

                float touchDownX = downX;
                float touchDownY = downY;
                float offsetX = scroller.getFinalX();
                // With no actions, only the add box on the left-hand track reacts.
                if (actions.size() <= 0) {// 首部之前
                    if (touchDownX >= leftPadding - offsetX
                            && touchDownX <= leftPadding + unitWidth * 2
                                    - offsetX && touchDownY >= leftHandTop
                            && touchDownY <= leftHandBottom) {
                        // The first action is two units long at leftPadding and becomes the
                        // selection; no listener is called.
                        ActionData data = new ActionData();
                        data.setMinX(leftPadding);
                        data.setTimeLength(unitWidth * 2);
                        actions.add(data);
                        current(0);
                    }
                } else {
                    // The add column runs from the end of the last action to two units past it. A
                    // tap there appends only on the left-hand track; anywhere else in that column
                    // nothing happens.
                    ActionData data = actions.get(actions.size() - 1);
                    if (touchDownX >= data.getMinX() + data.getTimeLength()
                            - offsetX
                            && touchDownX <= data.getMinX()
                                    + data.getTimeLength() + unitWidth * 2
                                    - offsetX) {// 尾部之后
                        if (touchDownY >= leftHandTop
                                && touchDownY <= leftHandBottom) {
                            // The new action starts where the last one ends, is two units long and
                            // receives its angles via setLastAngles; the selection does not
                            // change.
                            ActionData newData = new ActionData();
                            newData.setMinX(data.getMinX()
                                    + data.getTimeLength());
                            newData.setTimeLength(unitWidth * 2);
                            newData.setLastAngles(data.getAngles());
                            actions.add(newData);
                        }
                    } else {
                        // Because blocks are contiguous, the reverse scan stops at the first
                        // action starting at or left of the tap, so a tap further right than the
                        // add column matches the last action. The track under the tap sets
                        // selectedPart and is reported to the listener, and a tap between tracks
                        // selects nothing.
                        for (int i = actions.size() - 1; i >= 0; i--) {
                            if (touchDownX >= actions.get(i).getMinX() - offsetX) {
                                if (touchDownY >= leftHandTop
                                        && touchDownY <= leftHandBottom) {
                                    selectedPart = 0;
                                    current(i);
                                    if (listener != null)
                                        listener.onPartSelected(selectedPart);
                                } else if (touchDownY >= rightHandTop
                                        && touchDownY <= rightHandBottom) {
                                    selectedPart = 1;
                                    current(i);
                                    if (listener != null)
                                        listener.onPartSelected(selectedPart);
                                } else if (touchDownY >= scooterTop
                                        && touchDownY <= scooterBottom) {
                                    selectedPart = 2;
                                    current(i);
                                    if (listener != null)
                                        listener.onPartSelected(selectedPart);
                                }
                                break;
                            }
                        }
                    }
                }
            }

            // Any UP ends a drag or scroll; resetting pointerOffset to -1 stops drawPointer from
            // resizing.
            pointerOffset = -1;
            draggingPointer = false;
            scrolling = false;
            postInvalidate();
            return true;
        }

        // Other actions, and MOVE events that break out of the switch above, go to View's default
        // handling.
        return super.onTouchEvent(event);
    }

    // 指定选中的动作，并将指针移到其末尾
    private void current(int selectedIndex) {
        // Callers pass a valid index. The pointer moves to the end of the selected action, so the
        // next pointer drag resizes it.
        this.selectedIndex = selectedIndex;
        ActionData data = actions.get(selectedIndex);
        pointerX = data.getMinX() + data.getTimeLength();
    }

    /**
     * Where and when the current touch went down: written in ACTION_DOWN, then read in ACTION_UP
     * and by LongPressRunnable, which runs later on the handler.
     */
    private long touchDownTime;
    private float downX;
    private float downY;

    /**
     * Posted 700 ms after ACTION_DOWN unless movement or lift cancels it first; it selects the
     * action under the finger and offers to delete it.
     */
    public final class LongPressRunnable implements Runnable {

        private HorizontalScaleScrollView outerView = (HorizontalScaleScrollView.this);

        public LongPressRunnable() {
            super();
        }

        @Override
        public final void run() {
            float touchDownX = outerView.downX;
            float touchDownY = outerView.downY;
            float offsetX = outerView.scroller.getFinalX();
            // Nothing happens without actions, or when the press is right of the last action's end
            // (on the add box or beyond).
            if (outerView.actions.size() > 0) {
                ActionData data = outerView.actions
                        .get(outerView.actions.size() - 1);
                if (touchDownX <= data.getMinX() + data.getTimeLength()
                        - offsetX) {// 已设置动作区
                    // Same reverse scan as a tap: the first action starting at or left of the
                    // press is the block under it.
                    for (int i = outerView.actions.size() - 1; i >= 0; i--) {
                        ActionData subData = outerView.actions.get(i);
                        if (touchDownX >= outerView.actions.get(i).getMinX()
                                - offsetX) {
                            if (touchDownY >= outerView.leftHandTop
                                    && touchDownY <= outerView.leftHandBottom) {
                                outerView.selectedPart = 0;
                                outerView.current(i);
                            } else if (touchDownY >= outerView.rightHandTop
                                    && touchDownY <= outerView.rightHandBottom) {
                                outerView.selectedPart = 1;
                                outerView.current(i);
                            } else if (touchDownY >= outerView.scooterTop
                                    && touchDownY <= outerView.scooterBottom) {
                                outerView.selectedPart = 2;
                                outerView.current(i);

                            } else {
                                // A press between or below the tracks returns without selecting
                                // anything or showing a dialog.
                                return;
                            }

                            // Redraw and notify before the dialog opens, so the new selection
                            // shows behind it.
                            outerView.postInvalidate();
                            if (outerView.listener != null)
                                outerView.listener.onActionLongPress();

                            // The dialog has one item, the delete string, which reaches
                            // ActionDeleteListener as which == 0. That listener gets the same
                            // action now at selectedIndex and uses its length to shift later
                            // blocks; ContextThemeWrapper applies the AlertDialogCustom style.
                            String[] foodArray = new String[] { outerView.context
                                    .getString(R.string.robot_action_delete) };
                            AlertDialog dialog = new AlertDialog.Builder(
                                    new ContextThemeWrapper(outerView.context,
                                            R.style.AlertDialogCustom))
                                    .setItems(
                                            foodArray,
                                            new ActionDeleteListener(
                                                    outerView, subData))
                                    .create();
                            // Touching outside cancels the dialog without calling
                            // ActionDeleteListener, so nothing is deleted.
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Callbacks to the host. onActionLongPress fires after a long-press selection and after a
     * deletion. onPartSelected fires when a tap selects a track, with 0 for left hand, 1 for right
     * hand and 2 for scooter.
     */
    public interface ActionListener {

        void onActionLongPress();

        void onPartSelected(int part);
        
    }
}
