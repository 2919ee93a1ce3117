// Stand-in for AChartEngine 1.x org.achartengine.renderer.XYMultipleSeriesRenderer: the chart-wide settings the app
// sets (axis ranges, colours, grid, labels, margins); GraphicalView draws with them.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
    private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
    private String xTitle = "";
    private String yTitle = "";
    private double xMin;
    private double xMax;
    private double yMin;
    private double yMax;
    private int axesColor = Color.LTGRAY;
    private int labelsColor = Color.LTGRAY;
    private boolean showGridX;
    private boolean showGridY;
    private boolean showLabels = true;
    private int xLabels = 5;
    private int yLabels = 5;
    private float yLabelsPadding;
    private float labelsTextSize = 10;
    private float legendTextSize = 12;
    private boolean applyBackgroundColor;
    private int backgroundColor = Color.BLACK;
    private int marginsColor;
    private Paint.Align yLabelsAlign = Paint.Align.CENTER;
    private float pointSize = 3;
    private int[] margins = new int[] {20, 30, 10, 20};
    private boolean panXEnabled = true;
    private boolean panYEnabled = true;
    private boolean zoomXEnabled = true;
    private boolean zoomYEnabled = true;

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public void setXTitle(String title) {
        xTitle = title;
    }

    public void setYTitle(String title) {
        yTitle = title;
    }

    public void setXAxisMin(double min) {
        xMin = min;
    }

    public double getXAxisMin() {
        return xMin;
    }

    public void setXAxisMax(double max) {
        xMax = max;
    }

    public double getXAxisMax() {
        return xMax;
    }

    public void setYAxisMin(double min) {
        yMin = min;
    }

    public double getYAxisMin() {
        return yMin;
    }

    public void setYAxisMax(double max) {
        yMax = max;
    }

    public double getYAxisMax() {
        return yMax;
    }

    public void setAxesColor(int color) {
        axesColor = color;
    }

    public int getAxesColor() {
        return axesColor;
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    public int getLabelsColor() {
        return labelsColor;
    }

    public void setShowGrid(boolean showGrid) {
        showGridX = showGrid;
        showGridY = showGrid;
    }

    public void setShowGridX(boolean showGrid) {
        showGridX = showGrid;
    }

    public boolean isShowGridX() {
        return showGridX;
    }

    public void setShowGridY(boolean showGrid) {
        showGridY = showGrid;
    }

    public boolean isShowGridY() {
        return showGridY;
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    public void setXLabels(int xLabels) {
        this.xLabels = xLabels;
    }

    public int getXLabels() {
        return xLabels;
    }

    public void setYLabels(int yLabels) {
        this.yLabels = yLabels;
    }

    public int getYLabels() {
        return yLabels;
    }

    public void setYLabelsPadding(float padding) {
        yLabelsPadding = padding;
    }

    public float getYLabelsPadding() {
        return yLabelsPadding;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setLegendTextSize(float size) {
        legendTextSize = size;
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public boolean isApplyBackgroundColor() {
        return applyBackgroundColor;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public void setYLabelsAlign(Paint.Align align) {
        yLabelsAlign = align;
    }

    public Paint.Align getYLabelsAlign() {
        return yLabelsAlign;
    }

    public void setPointSize(float size) {
        pointSize = size;
    }

    public float getPointSize() {
        return pointSize;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int[] getMargins() {
        return margins;
    }

    public void setPanEnabled(boolean enabledX, boolean enabledY) {
        panXEnabled = enabledX;
        panYEnabled = enabledY;
    }

    public void setZoomEnabled(boolean enabledX, boolean enabledY) {
        zoomXEnabled = enabledX;
        zoomYEnabled = enabledY;
    }
}
