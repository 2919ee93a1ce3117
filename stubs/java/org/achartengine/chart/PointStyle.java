// Stand-in for AChartEngine 1.x org.achartengine.chart.PointStyle.
package org.achartengine.chart;

public enum PointStyle { X, CIRCLE, TRIANGLE, SQUARE, DIAMOND, POINT }
