/*
 * Draws a pentagon with a colored ring at each of its five vertices and a progress label beside
 * each, taken from currentValues and maxValues. As in the hexagon view, the first onDraw fixes the
 * vertex positions from the view width and loads five icon bitmaps and halo colors. Here the
 * bitmaps only supply sizes for the rings and label offsets. A label shows just the maximum, in
 * the node's color, once the current value reaches it. Otherwise it shows a white current value
 * followed by a colored slash and maximum. The optional listener is notified after each draw, and
 * by then getPoints returns the computed vertices.
 */
package com.bralatix.module.go.Battle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

public class SmallBossView extends View {
    private Paint paint = new Paint();
    private Path path = new Path();
    private Point[] points;
    private Bitmap[] icons;
    private int[] colors;
    private int viewWidth;
    /**
     * Both arrays start as five zeros, so until they are set every node counts as complete and
     * shows 0. Index i belongs to points[i], in the vertex order fixed in onDraw.
     */
    private int[] maxValues = new int[5];
    private int[] currentValues = new int[5];
    private OnDrawnListener listener;

    public SmallBossView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallBossView(Context context) {
        super(context);
    }

    public SmallBossView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param listener
     *            the listener to set
     */
    public final void setListener(OnDrawnListener listener) {
        this.listener = listener;
    }

    /**
     * @param maxValues
     *            the maxValues to set
     */
    public final void setMaxValues(int[] maxValues) {
        // Arrays shorter than five are ignored and the old values are kept. A longer array is
        // accepted, but only its first five entries are read. The caller's array itself is stored,
        // so later changes to it show up on the next draw. Nothing here requests a redraw; new
        // values appear at the next onDraw.
        if (maxValues.length >= 5)
            this.maxValues = maxValues;
    }

    /**
     * @param currentValues
     *            the currentValues to set
     */
    public final void setCurrentValues(int[] currentValues) {
        // Follows the same rules as setMaxValues: arrays with fewer than five entries are ignored,
        // and the caller's own array is stored.
        if (currentValues.length >= 5)
            this.currentValues = currentValues;
    }

    /**
     * @return the points
     */
    public final Point[] getPoints() {
        // Null until the first onDraw has run. After that, it returns the view's own array, not a
        // copy.
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {// 在这方法里画出五边形和节点
        super.onDraw(canvas);

        paint.setColor(getResources().getColor(R.color.game_bg_blue));
        paint.setStyle(Style.STROKE);

        // Computed once, from the width at the first draw. The order is top, upper left, lower
        // left, lower right, upper right. The top vertex is 50dp down, the upper pair are 125dp
        // from the center at 140dp, and the lower pair are 75dp from the center at 290dp.
        if (points == null) {
            points = new Point[5];
            viewWidth = SmallBossView.this.getWidth();
            getHeight();

            for (int i = 0; i < points.length; i++)
                points[i] = new Point();

            points[0].x = viewWidth / 2;
            points[0].y = DisplayUtil.dpToPx(50);
            points[1].x = viewWidth / 2 - DisplayUtil.dpToPx(125);
            points[1].y = DisplayUtil.dpToPx(140);

            points[2].x = viewWidth / 2 - DisplayUtil.dpToPx(75);
            points[2].y = DisplayUtil.dpToPx(290);

            points[3].x = viewWidth / 2 + DisplayUtil.dpToPx(75);
            points[3].y = DisplayUtil.dpToPx(290);

            points[4].x = viewWidth / 2 + DisplayUtil.dpToPx(125);
            points[4].y = DisplayUtil.dpToPx(140);

            path.moveTo(points[0].x, points[0].y);
            path.lineTo(points[1].x, points[1].y);
            path.lineTo(points[2].x, points[2].y);
            path.lineTo(points[3].x, points[3].y);
            path.lineTo(points[4].x, points[4].y);
            path.close();
        }

        // Uses the same index order as the vertices. The bitmaps are only measured here; drawNodes
        // uses their sizes for ring radii and label positions, but never draws them.
        if (icons == null) {
            icons = new Bitmap[5];
            colors = new int[5];

            icons[0] = ((BitmapDrawable) getResources().getDrawable(R.drawable.game_metal)).getBitmap();// 金
            icons[1] = ((BitmapDrawable) getResources().getDrawable(R.drawable.game_wood)).getBitmap();// 木
            icons[2] = ((BitmapDrawable) getResources().getDrawable(R.drawable.game_water)).getBitmap();// 水
            icons[3] = ((BitmapDrawable) getResources().getDrawable(R.drawable.game_fire)).getBitmap();// 火
            icons[4] = ((BitmapDrawable) getResources().getDrawable(R.drawable.game_earth)).getBitmap();// 土

            colors[0] = Color.argb(51, 255, 235, 1);
            colors[1] = Color.argb(51, 72, 223, 96);
            colors[2] = Color.argb(51, 1, 236, 236);
            colors[3] = Color.argb(64, 227, 41, 11);
            colors[4] = Color.argb(127, 98, 63, 11);
        }

        drawNodes(canvas);

        // Runs after every draw, not only the first, and after the vertices exist, so getPoints is
        // non-null inside the callback.
        if (listener != null)
            listener.onDrawn();
    }

    /**
     * draw the nodes on the vertices of the pentagon
     * 
     * @param canvas
     *            The canvas on which the nodes will be drawn
     */
    private void drawNodes(Canvas canvas) {
        // The outline is drawn first, so the rings drawn next cover the line ends at each vertex.
        canvas.drawPath(path, paint);

        for (int i = 0; i < icons.length; i++) {
            Bitmap bitmap = icons[i];
            Point location = points[i];
            int color = colors[i];

            paint.reset();
            paint.setStyle(Style.FILL);
            paint.setColor(color);
            // A translucent circle at half the icon width plus 6dp, then a dark one 1dp smaller,
            // leaves a thin colored ring around an empty dark center.
            canvas.drawCircle(location.x, location.y, bitmap.getWidth() / 2 + DisplayUtil.dpToPx(6), paint);

            paint.setColor(android.graphics.Color.rgb(27, 32, 54));
            canvas.drawCircle(location.x, location.y, bitmap.getWidth() / 2 + DisplayUtil.dpToPx(5), paint);

            bitmap = icons[i];
            location = points[i];

            // Clears the fill style and halo color left by the rings. Text size and alignment are
            // then set fresh for each node.
            paint.reset();

            paint.setTextAlign(Align.CENTER);
            paint.setTextSize(DisplayUtil.spToPx(12));
            // Labels go on the inner side of each vertex: below the top one, and diagonally inward
            // by labelOffset for the rest. The offset is to the right for the left-hand vertices
            // and to the left for the right-hand ones. It is downward for the upper pair and
            // upward for the lower pair.
            switch (i) {
                case 0: {
                    paint.setColor(android.graphics.Color.rgb(255, 235, 1));

                    // When the goal is reached or exceeded, only the maximum is shown. For
                    // example, current 120 with max 100 prints 100.
                    if (currentValues[i] >= maxValues[i])
                        canvas.drawText(String.valueOf(maxValues[i]),
                                        location.x,
                                        location.y + bitmap.getHeight() / 2 + DisplayUtil.dpToPx(20),
                                        paint);
                    else {
                        Rect r = new Rect();
                        Rect suffixRect = new Rect();
                        String value = "" + currentValues[i];
                        String suffix = "/" + maxValues[i];
                        String text = value + suffix;
                        paint.getTextBounds(text, 0, text.length(), r);
                        paint.getTextBounds(suffix, 0, suffix.length(), suffixRect);

                        // Places the boundary between value and suffix so the whole string stays
                        // centered on x: x minus the suffix width plus half the full width. For
                        // example, with x at 200, full width 40 and suffix width 24, the boundary
                        // is at 196. The suffix spans 196 to 220, the right-aligned value ends at
                        // 196, and together they cover 180 to 220.
                        int sepatatorX = location.x - (suffixRect.width() - r.width() / 2);

                        paint.setTextAlign(Align.LEFT);
                        canvas.drawText(suffix,
                                        sepatatorX,
                                        location.y + bitmap.getHeight() / 2 + DisplayUtil.dpToPx(20),
                                        paint);

                        paint.setColor(android.graphics.Color.rgb(255, 255, 255));
                        paint.setTextAlign(Align.RIGHT);
                        canvas.drawText(value,
                                        sepatatorX,
                                        location.y + bitmap.getHeight() / 2 + DisplayUtil.dpToPx(20),
                                        paint);
                    }
                    break;
                }
                case 1: {
                    paint.setColor(android.graphics.Color.rgb(72, 223, 96));
                    if (currentValues[i] >= maxValues[i])
                        canvas.drawText(String.valueOf(maxValues[i]),
                                        location.x + labelOffset(bitmap) + DisplayUtil.dpToPx(10),
                                        location.y + labelOffset(bitmap),
                                        paint);
                    else {
                        Rect r = new Rect();
                        String value = "" + currentValues[i];
                        paint.getTextBounds(value, 0, value.length(), r);

                        paint.setTextAlign(Align.LEFT);
                        String suffix = "/" + maxValues[i];
                        // The suffix starts half the value's width to the right of this point. The
                        // value is centered 1dp to the left of it, so the value's right edge sits
                        // 1dp before the suffix.
                        int sepatatorX = location.x + labelOffset(bitmap) + DisplayUtil.dpToPx(5);
                        canvas.drawText(suffix,
                                        sepatatorX + r.width() / 2,
                                        location.y + labelOffset(bitmap),
                                        paint);

                        paint.setColor(android.graphics.Color.rgb(255, 255, 255));
                        paint.setTextAlign(Align.CENTER);
                        String text = String.valueOf(currentValues[i]);
                        canvas.drawText(text,
                                        location.x + labelOffset(bitmap) + DisplayUtil.dpToPx(4),
                                        location.y + labelOffset(bitmap),
                                        paint);
                    }
                    break;
                }
                case 2: {
                    paint.setColor(android.graphics.Color.rgb(1, 236, 236));
                    if (currentValues[i] >= maxValues[i])
                        canvas.drawText(String.valueOf(maxValues[i]),
                                        location.x + labelOffset(bitmap),
                                        location.y - labelOffset(bitmap),
                                        paint);
                    else {
                        Rect r = new Rect();
                        String value = "" + currentValues[i];
                        paint.getTextBounds(value, 0, value.length(), r);

                        paint.setTextAlign(Align.LEFT);
                        String suffix = "/" + maxValues[i];
                        // Uses the same layout as the previous node, shifted upward: the value is
                        // centered 1dp left of the anchor, and the suffix starts half the value's
                        // width to the right of it.
                        canvas.drawText(suffix,
                                        location.x + labelOffset(bitmap) + r.width() / 2,
                                        location.y - labelOffset(bitmap),
                                        paint);

                        paint.setColor(android.graphics.Color.rgb(255, 255, 255));
                        paint.setTextAlign(Align.CENTER);
                        canvas.drawText(String.valueOf(currentValues[i]),
                                        location.x + labelOffset(bitmap) - DisplayUtil.dpToPx(1),
                                        location.y - labelOffset(bitmap),
                                        paint);
                    }
                    break;
                }
                case 3: {
                    paint.setColor(android.graphics.Color.rgb(227, 41, 11));
                    if (currentValues[i] >= maxValues[i])
                        canvas.drawText(String.valueOf(maxValues[i]),
                                        location.x - labelOffset(bitmap),
                                        location.y - labelOffset(bitmap),
                                        paint);
                    else {
                        Rect r = new Rect();
                        String suffix = "/" + maxValues[i];
                        // The suffix keeps the center alignment set earlier, so it is centered on
                        // the anchor. r holds its width, which places the right-aligned white
                        // value so it ends 1dp before the suffix's left edge.
                        paint.getTextBounds(suffix, 0, suffix.length(), r);
                        canvas.drawText("/" + maxValues[i],
                                        location.x - labelOffset(bitmap),
                                        location.y - labelOffset(bitmap),
                                        paint);

                        paint.setColor(android.graphics.Color.rgb(255, 255, 255));
                        paint.setTextAlign(Align.RIGHT);
                        canvas.drawText(String.valueOf(currentValues[i]),
                                        location.x - labelOffset(bitmap) - r.width() / 2 - DisplayUtil.dpToPx(1),
                                        location.y - labelOffset(bitmap),
                                        paint);
                    }
                    break;
                }
                case 4: {
                    paint.setColor(android.graphics.Color.rgb(98, 63, 11));
                    if (currentValues[i] >= maxValues[i])
                        canvas.drawText(String.valueOf(maxValues[i]),
                                        location.x - labelOffset(bitmap) - DisplayUtil.dpToPx(10),
                                        location.y + labelOffset(bitmap),
                                        paint);
                    else {
                        Rect r = new Rect();
                        String suffix = "/" + maxValues[i];
                        paint.getTextBounds(suffix, 0, suffix.length(), r);
                        // Uses the same layout as the lower right node, moved 10dp further left.
                        // The value uses 11dp instead of 10dp, which keeps the same 1dp gap.
                        canvas.drawText("/" + maxValues[i],
                                        location.x - labelOffset(bitmap) - DisplayUtil.dpToPx(10),
                                        location.y + labelOffset(bitmap),
                                        paint);

                        paint.setColor(android.graphics.Color.rgb(255, 255, 255));
                        paint.setTextAlign(Align.RIGHT);
                        String text = String.valueOf(currentValues[i]);
                        canvas.drawText(text,
                                        location.x - labelOffset(bitmap) - DisplayUtil.dpToPx(11) - r.width() / 2,
                                        location.y + labelOffset(bitmap),
                                        paint);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Offset of a label from its node center, projected along a 45 degree diagonal.
     */
    private static int labelOffset(Bitmap bitmap) {
        // Half the icon height plus 15dp, times about 0.707. The cast truncates, so 100px gives
        // 70px.
        return (int) ((bitmap.getHeight() / 2 + DisplayUtil.dpToPx(15)) * Math.sin(Math.toRadians(45)));
    }

    /**
     * Notified at the end of every onDraw.
     */
    public interface OnDrawnListener {
        void onDrawn();
    }
}
