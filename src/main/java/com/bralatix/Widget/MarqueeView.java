/*
 * Scrolls one line of text across a transparent SurfaceView, drawn by a background ScrollThread.
 * Colour, size, looping, alignment, direction and speed come from styled attributes, and setText
 * measures the text and sets the start position. Each pass of the thread's loop moves scrollX by
 * scrollStep, wraps it once the text leaves the content area, redraws, and sleeps for a time based
 * on speed and the average character width. start and stop create and end the thread,
 * surfaceChanged revives a dead thread, and surfaceDestroyed stops it. When not looping, each
 * finished pass sends message 100 to a MarqueeHandler.
 */
package com.bralatix.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.bralatix.ble.StyleableAttrs;

public class MarqueeView extends SurfaceView implements SurfaceHolder.Callback {
    private Context context;
    /**
     * 0 starts the text at the left edge. Any other value starts it at the screen width minus
     * padding.
     */
    private int align; // 对齐方式
    private float textSize = 100; // 文字大小

    private int textColor = Color.RED; // 文本颜色
    private TextPaint paint;
    private int textWidth = 0;
    private int textHeight = 0;
    /**
     * Written by setText on the caller's thread and by ScrollThread on each pass.
     */
    public int scrollX = 0;

    public int scrollStep = 5; // 每次平移距离
    /**
     * Base delay in milliseconds, divided by the pixels-per-character step before each sleep.
     */
    private int speed; // 滚动速度
    private boolean loop; // 是否循环
    /**
     * 0 scrolls leftward. Any other value scrolls rightward.
     */
    private int direction; // 滚动方向
    private ScrollThread scrollThread;
    private SurfaceHolder holder;
    private String text;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.attrIdsF, defStyle, 0);


        // Attributes are read by index from StyleableAttrs.attrIdsF, so the indexes must
        // match that array's order.
        textColor = a.getColor(0, Color.RED);
        // Whatever the attribute holds replaces the field's initial 100, with 48 as the default.
        textSize = a.getDimension(1, 48f);
        a.getColor(2, Color.BLACK);

        loop = a.getBoolean(3, false);

        align = a.getInt(4, 0);

        direction = a.getInt(5, 0);
        speed = a.getInt(6, 20);
        a.recycle();

        holder = getHolder();
        holder.addCallback(this);
        paint = new TextPaint();
        paint.setFlags(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.LEFT);

        // Drawn above the window with a translucent format, so the CLEAR fill on each pass lets
        // what is behind show around the text.
        setZOrderOnTop(true);
        this.getHolder().setFormat(PixelFormat.TRANSLUCENT);//translucent半透明 transparent透明
    }

    /**
     * 设置滚动文本
     */
    public final void setText(String text) {

        // Null or empty text is ignored and the previous text keeps scrolling.
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            paint.setTextSize(textSize);
            paint.setColor(textColor);

            paint.setStrokeWidth(0.5f);
            textWidth = (int) paint.measureText(this.text);
            // Only the font's bottom extent below the baseline, truncated to int. It is later
            // converted by dipToPx and halved to lower the baseline.
            textHeight = (int) paint.getFontMetrics().bottom;
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int screenWidth=display.getWidth();
            if (align == 0) { // 文字靠左
                scrollX = 0;
            } else {
                // Non-left alignment starts from the screen width, not this view's width.
                scrollX = screenWidth - getPaddingLeft() - getPaddingRight();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Acts only once start has created a thread. A live thread has its flag set again, and a
        // finished one is replaced by a new thread on the new holder.
        if (scrollThread != null) {
            if (scrollThread.isAlive()) {
                scrollThread.running = true;
            } else {
                scrollThread = new ScrollThread(holder);
                scrollThread.start();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (scrollThread != null) {
            // The loop ends at its next running check, after the current pass and sleep.
            scrollThread.running = false;
        }
    }

    /**
     * 开始滚动
     */
    public final void start() {
        // A thread whose running flag was cleared is replaced. The old one exits at its next loop
        // check.
        if (scrollThread == null || !scrollThread.running) {
            scrollThread = new ScrollThread(holder);
            scrollThread.start();
        }
    }

    /**
     * 结束滚动
     */
    public final void stop() {
        if (scrollThread != null) {
            scrollThread.running = false;
            // Interrupting wakes a sleeping thread. The InterruptedException is caught inside the
            // loop, which then sees running false and exits.
            scrollThread.interrupt();
        }
        scrollThread = null;
    }

    /**
     * 滚动线程
     *
     */
    final class ScrollThread extends Thread {
        private SurfaceHolder holder;
        public boolean running;

        public ScrollThread(SurfaceHolder holder) {
            this.holder = holder;
            running = true;
        }

        public final void run() {
            while (running) {
                try {
                    // 同步，防止异常
                    synchronized (holder) {
                        // With no text yet, the thread polls once a second.
                        if (TextUtils.isEmpty(text)) {
                            Thread.sleep(1000);
                            continue;
                        }
                        Canvas canvas = holder.lockCanvas();
                        // 去除padding的内容尺寸
                        int paddingLeft = getPaddingLeft();
                        int paddingTop = getPaddingTop();
                        int paddingRight = getPaddingRight();
                        int paddingBottom = getPaddingBottom();
                        int contentWidth = getWidth() - paddingLeft
                                - paddingRight;
                        int contentHeight = getHeight() - paddingTop
                                - paddingBottom;
                        int y = paddingTop + contentHeight / 2;// y轴居中
                        if (direction == 0) { // 左滚动
                            // Leftward example: with contentWidth 600 and textWidth 250, scrollX
                            // drops by 5 each pass until it reaches -250, when the text has fully
                            // left. It then jumps to 600 and enters from the right.
                            if (scrollX <= -textWidth) { // 移动超出文本框后
                                if (!loop) { // 不循环
                                    // The thread keeps scrolling after this message. Only the
                                    // handler reacts to message 100.
                                    handler.sendEmptyMessage(100);
                                }
                                scrollX = contentWidth;
                            } else { // 文本未移出
                                scrollX -= scrollStep;
                            }
                        } else { // 右滚动
                            // Mirror of the leftward case: past the right edge, the text restarts
                            // just off the left edge at -textWidth.
                            if (scrollX >= contentWidth) { // 移动超出文本框后
                                if (!loop) { // 不循环
                                    handler.sendEmptyMessage(100);
                                }
                                scrollX = -textWidth;
                            } else { // 文本未移出
                                scrollX += scrollStep;
                            }
                        }
                        //清空画布
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        // The baseline sits at the content's vertical centre plus half of the
                        // converted textHeight.
                        canvas.drawText(text, scrollX, y
                                + dipToPx(getContext(), textHeight) / 2, paint);
                        holder.unlockCanvasAndPost(canvas);
                        // Pixels per character divided by scrollStep. For example, text 250 px
                        // wide with 5 characters gives 50 / 5 = 10, so speed 20 sleeps 2 ms. A
                        // quotient of 0 sleeps 1 ms instead.
                        int step = Math.max(1, textWidth / Math.max(1, text.trim().length())
                                / scrollStep);
                        Thread.sleep(speed / step == 0 ? 1 : speed / step);

                    }
                } catch (Exception e) {
                    // Any exception, including the interrupt from stop, is printed and the loop
                    // checks running again.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel. At density 2.0, 10.25 dp gives
        // 20.5 + 0.5 = 21 px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Receives message 100 at the end of each pass when loop is false.
     */
    Handler handler = new MarqueeHandler(this);
    OnFinishListener finishListener;

    public interface OnFinishListener {
        void onFinished();
    }

    public final void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
