/*
 * Draws a fixed hexagon with an icon on each vertex, a boss picture in the middle and a number
 * label beside each icon. The first onDraw works out the six vertex positions from the view width
 * and a set of dp constants, and builds the outline path from them. The same pass loads the six
 * icons and their halo colors. Those arrays are kept for the life of the view and reused by later
 * draws. drawNodes pairs icons[i], points[i] and colors[i] by index. The label texts are literals,
 * so nothing outside the view changes what it shows.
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

public class BossView extends View {

    private Paint paint;
    private Path path;
    private Point[] points;
    private Bitmap[] icons;
    private int[] colors;

    private int viewWidth;

    public BossView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {// 在这方法里画出六边形和图标
        super.onDraw(canvas);

        // These must be set on every draw, because drawNodes calls paint.reset() for each node.
        // Without them, the outline on the second and later draws would use whatever the last
        // label left behind: a fill style in that label's text color.
        paint.setColor(getResources().getColor(R.color.game_bg_blue));
        paint.setStyle(Style.STROKE);

        // The vertices are computed once, from the width at the first draw. Their order is top,
        // upper left, lower left, bottom, lower right, upper right. The side vertices are 100dp
        // from the center, and the rows lie 30, 90, 215 and 275dp from the top. The path is built
        // in the same pass, so it always matches these points.
        if (points == null) {
            points = new Point[6];
            viewWidth = BossView.this.getWidth();
            getHeight();

            for (int i = 0; i < points.length; i++)
                points[i] = new Point();

            points[0].x = viewWidth / 2;
            points[0].y = DisplayUtil.dpToPx(30);
            points[1].x = viewWidth / 2 - DisplayUtil.dpToPx(100);
            points[1].y = DisplayUtil.dpToPx(90);

            points[2].x = viewWidth / 2 - DisplayUtil.dpToPx(100);
            points[2].y = DisplayUtil.dpToPx(215);

            points[3].x = viewWidth / 2;
            points[3].y = DisplayUtil.dpToPx(275);

            points[4].x = viewWidth / 2 + DisplayUtil.dpToPx(100);
            points[4].y = DisplayUtil.dpToPx(215);

            points[5].x = viewWidth / 2 + DisplayUtil.dpToPx(100);
            points[5].y = DisplayUtil.dpToPx(90);

            path.moveTo(points[0].x, points[0].y);
            path.lineTo(points[1].x, points[1].y);
            path.lineTo(points[2].x, points[2].y);
            path.lineTo(points[3].x, points[3].y);
            path.lineTo(points[4].x, points[4].y);
            path.lineTo(points[5].x, points[5].y);
            path.close();
        }

        // Index i must match points[i]: the crystal goes on the top vertex, and the other five
        // icons follow around the hexagon. Each halo color is a translucent form of the label
        // color that drawNodes uses for the same index.
        if (icons == null) {
            icons = new Bitmap[6];
            colors = new int[6];

            icons[0] = ((BitmapDrawable) getResources().getDrawable(R.drawable.game_crystal)).getBitmap();// 水晶
            icons[1] = ((BitmapDrawable) getResources().getDrawable(R.drawable.game_metal)).getBitmap();// 金
            icons[2] = ((BitmapDrawable) getResources().getDrawable(R.drawable.game_wood)).getBitmap();// 木
            icons[3] = ((BitmapDrawable) getResources().getDrawable(R.drawable.game_water)).getBitmap();// 水
            icons[4] = ((BitmapDrawable) getResources().getDrawable(R.drawable.game_fire)).getBitmap();// 火
            icons[5] = ((BitmapDrawable) getResources().getDrawable(R.drawable.game_earth)).getBitmap();// 土

            colors[0] = Color.argb(51, 232, 38, 229);
            colors[1] = Color.argb(51, 255, 235, 1);
            colors[2] = Color.argb(51, 72, 223, 96);
            colors[3] = Color.argb(51, 1, 236, 236);
            colors[4] = Color.argb(64, 227, 41, 11);
            colors[5] = Color.argb(127, 98, 63, 11);
        }

        drawNodes(canvas);

        // Centers the boss image horizontally on the top vertex's x, and vertically halfway
        // between the top and bottom vertices. For example, if those vertices lie at 60px and
        // 550px, offset is 490 and the image's center lands at 305px.
        Bitmap boss = ((BitmapDrawable) getResources().getDrawable(R.drawable.game_moster1)).getBitmap();
        float dx = points[0].x - boss.getWidth() / 2;
        int offset = (points[3].y - points[0].y);
        float dy = points[0].y + offset / 2 - boss.getHeight() / 2;
        canvas.drawBitmap(boss, dx, dy, null);
    }

    /**
     * draw the nodes on the vertices of the hexagon
     * 
     * @param canvas
     *            The canvas on which the nodes will be drawn
     */
    private void drawNodes(Canvas canvas) {
        // The outline is drawn first, so the node circles drawn next cover the line ends at each
        // vertex.
        canvas.drawPath(path, paint);

        for (int i = 0; i < icons.length; i++) {
            Bitmap bitmap = icons[i];
            Point location = points[i];
            int color = colors[i];

            paint.reset();
            paint.setStyle(Style.FILL);
            paint.setColor(color);
            // Two circles are stacked: a translucent one whose radius is half the icon width plus
            // 6dp, then a dark one at half the width plus 5dp. This leaves a 1dp colored ring. The
            // icon is drawn last, centered on the vertex.
            canvas.drawCircle(location.x, location.y, bitmap.getWidth() / 2 + DisplayUtil.dpToPx(6), paint);

            paint.setColor(android.graphics.Color.rgb(27, 32, 54));
            canvas.drawCircle(location.x, location.y, bitmap.getWidth() / 2 + DisplayUtil.dpToPx(5), paint);

            canvas.drawBitmap(bitmap, location.x - bitmap.getWidth() / 2, location.y - bitmap.getHeight() / 2, null);

            bitmap = icons[i];
            location = points[i];

            paint.reset();

            // Each label sits on the inner side of its vertex. It goes below the top node and
            // above the bottom node. For the four side nodes it moves diagonally toward the center
            // by labelOffset, with small dp adjustments.
            paint.setTextAlign(Align.CENTER);
            paint.setTextSize(DisplayUtil.spToPx(12));
            switch (i) {
                case 0: {
                    paint.setColor(android.graphics.Color.rgb(232, 38, 229));
                    canvas.drawText("100", location.x, location.y + bitmap.getHeight() / 2 + DisplayUtil.dpToPx(20), paint);
                    break;
                }
                case 1: {
                    paint.setColor(android.graphics.Color.rgb(255, 235, 1));
                    canvas.drawText("100", location.x + labelOffset(bitmap) + DisplayUtil.dpToPx(5), location.y + labelOffset(bitmap) + DisplayUtil.dpToPx(5), paint);
                    break;
                }
                case 2: {
                    paint.setColor(android.graphics.Color.rgb(72, 223, 96));
                    canvas.drawText("100", location.x + labelOffset(bitmap) + DisplayUtil.dpToPx(5),
                                    location.y - labelOffset(bitmap) + DisplayUtil.dpToPx(2), paint);
                    break;
                }
                case 3: {
                    paint.setColor(android.graphics.Color.rgb(1, 236, 236));
                    canvas.drawText("100", location.x, location.y - bitmap.getHeight() / 2 - DisplayUtil.dpToPx(15), paint);
                    break;
                }
                case 4: {
                    paint.setColor(android.graphics.Color.rgb(227, 41, 11));
                    canvas.drawText("100", location.x - labelOffset(bitmap) - DisplayUtil.dpToPx(5),
                                    location.y - labelOffset(bitmap) + DisplayUtil.dpToPx(2), paint);
                    break;
                }
                case 5: {
                    paint.setColor(android.graphics.Color.rgb(98, 63, 11));
                    // The suffix is drawn centered. The white count is then right-aligned at the
                    // suffix center minus half its measured width, minus 1dp. So the count ends
                    // 1dp left of the suffix, and the two read as one count out of a total.
                    canvas.drawText("/100",
                                    location.x - labelOffset(bitmap) - DisplayUtil.dpToPx(5),
                                    location.y + labelOffset(bitmap) + DisplayUtil.dpToPx(5),
                                    paint);

                    Rect r = new Rect();
                    paint.getTextBounds("/100", 0, "/100".length(), r);

                    paint.setColor(android.graphics.Color.rgb(255, 255, 255));
                    paint.setTextAlign(Align.RIGHT);
                    canvas.drawText("16",
                                    location.x - labelOffset(bitmap) - DisplayUtil.dpToPx(6) - r.width() / 2,
                                    location.y + labelOffset(bitmap) + DisplayUtil.dpToPx(5),
                                    paint);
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
}
