// Stand-in for MPAndroidChart 3.0 com.github.mikephil.charting.components.YAxis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency axisDependency;
    private boolean drawZeroLine;
    private boolean drawLimitLinesBehindData;

    public YAxis(AxisDependency position) {
        this.axisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        drawLimitLinesBehindData = enabled;
    }
}
