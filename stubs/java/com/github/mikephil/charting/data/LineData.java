// Stand-in for MPAndroidChart 3.0 com.github.mikephil.charting.data.LineData: the chart's data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets;
    private int valueTextColor;
    private float valueTextSize;

    public LineData(ILineDataSet... dataSets) {
        this.dataSets = new ArrayList<ILineDataSet>(Arrays.asList(dataSets));
    }

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public void notifyDataChanged() {
        for (ILineDataSet set : dataSets) {
            set.calcMinMax();
        }
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
