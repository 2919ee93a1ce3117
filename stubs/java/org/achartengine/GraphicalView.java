// Stand-in for AChartEngine 1.x org.achartengine.GraphicalView: a plain View that draws the dataset's series as
// lines (cubic smoothing not reproduced) inside the renderer's margins, axis ranges, grid and background colours.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] m = renderer.getMargins();
        float left = m[1];
        float top = m[0];
        float right = getWidth() - m[3];
        float bottom = getHeight() - m[2];
        if (renderer.isApplyBackgroundColor()) {
            canvas.drawColor(renderer.getMarginsColor());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(renderer.getBackgroundColor());
            canvas.drawRect(left, top, right, bottom, paint);
        }
        double xMin = renderer.getXAxisMin();
        double xRange = Math.max(renderer.getXAxisMax() - xMin, 1e-9);
        double yMin = renderer.getYAxisMin();
        double yRange = Math.max(renderer.getYAxisMax() - yMin, 1e-9);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(renderer.getAxesColor());
        if (renderer.isShowGridY() && renderer.getYLabels() > 0) {
            for (int i = 0; i <= renderer.getYLabels(); i++) {
                float y = bottom - (bottom - top) * i / renderer.getYLabels();
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);
        int count = Math.min(dataset.getSeriesCount(), renderer.getSeriesRendererCount());
        for (int s = 0; s < count; s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer r = renderer.getSeriesRendererAt(s);
            Path path = new Path();
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = (float) (left + (series.getX(i) - xMin) / xRange * (right - left));
                float y = (float) (bottom - (series.getY(i) - yMin) / yRange * (bottom - top));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(r.getColor());
            paint.setStrokeWidth(r.getLineWidth());
            canvas.drawPath(path, paint);
        }
    }
}
