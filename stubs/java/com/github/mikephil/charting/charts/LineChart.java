// Stand-in for MPAndroidChart 3.0 com.github.mikephil.charting.charts.LineChart: a plain View that draws each visible
// data set as a polyline scaled to the view (axis min/max from the data, or the axis' fixed ones), or the no-data
// text. A tap selects the entry nearest in x and reports it to the value-selected and gesture listeners.
// Zoom/drag/animation settings are kept as flags only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
    private LineData mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private OnChartGestureListener mGestureListener;
    private OnChartValueSelectedListener mSelectionListener;
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private boolean mAutoScaleMinMaxEnabled;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private Highlight[] mIndicesToHighlight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return mAutoScaleMinMaxEnabled;
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public float getXChartMin() {
        float min = Float.MAX_VALUE;
        for (ILineDataSet set : sets()) {
            min = Math.min(min, set.getXMin());
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getXChartMax() {
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : sets()) {
            max = Math.max(max, set.getXMax());
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public float getYChartMin() {
        return axisMin(mAxisLeft, YAxis.AxisDependency.LEFT);
    }

    public float getYChartMax() {
        return axisMax(mAxisLeft, YAxis.AxisDependency.LEFT);
    }

    public float getLowestVisibleX() {
        return getXChartMin();
    }

    public float getHighestVisibleX() {
        return getXChartMax();
    }

    private java.util.List<ILineDataSet> sets() {
        java.util.List<ILineDataSet> list = new java.util.ArrayList<ILineDataSet>();
        if (mData != null) {
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                if (mData.getDataSetByIndex(i).getEntryCount() > 0) {
                    list.add(mData.getDataSetByIndex(i));
                }
            }
        }
        return list;
    }

    private float axisMin(YAxis axis, YAxis.AxisDependency dep) {
        if (axis.isAxisMinCustom()) {
            return axis.mAxisMinimum;
        }
        float min = Float.MAX_VALUE;
        for (ILineDataSet set : sets()) {
            if (set.getAxisDependency() == dep) {
                min = Math.min(min, set.getYMin());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    private float axisMax(YAxis axis, YAxis.AxisDependency dep) {
        if (axis.isAxisMaxCustom()) {
            return axis.mAxisMaximum;
        }
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : sets()) {
            if (set.getAxisDependency() == dep) {
                max = Math.max(max, set.getYMax());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sets().isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float xMin = getXChartMin();
        float xRange = Math.max(getXChartMax() - xMin, 1e-6f);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        mPaint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : sets()) {
            if (!set.isVisible()) {
                continue;
            }
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
            float yMin = axisMin(axis, set.getAxisDependency());
            float yRange = Math.max(axisMax(axis, set.getAxisDependency()) - yMin, 1e-6f);
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = getPaddingLeft() + (e.getX() - xMin) / xRange * w;
                float py = getPaddingTop() + h - (e.getY() - yMin) / yRange * h;
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            canvas.drawPath(path, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (mGestureListener != null) {
                mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
            }
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (mGestureListener != null) {
                mGestureListener.onChartSingleTapped(event);
            }
            selectNearest(event.getX());
            if (mGestureListener != null) {
                mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
            }
            return true;
        }
        return true;
    }

    private void selectNearest(float touchX) {
        java.util.List<ILineDataSet> sets = sets();
        if (sets.isEmpty() || mSelectionListener == null) {
            return;
        }
        float xMin = getXChartMin();
        float xRange = Math.max(getXChartMax() - xMin, 1e-6f);
        float x = xMin + (touchX - getPaddingLeft()) / Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 1) * xRange;
        Entry best = null;
        int bestSet = 0;
        for (int s = 0; s < sets.size(); s++) {
            for (int i = 0; i < sets.get(s).getEntryCount(); i++) {
                Entry e = sets.get(s).getEntryForIndex(i);
                if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                    best = e;
                    bestSet = s;
                }
            }
        }
        if (best == null) {
            mSelectionListener.onNothingSelected();
        } else {
            Highlight h = new Highlight(best.getX(), best.getY(), bestSet);
            mIndicesToHighlight = new Highlight[] {h};
            mSelectionListener.onValueSelected(best, h);
        }
    }
}
