package com.Zalvalin;

import java.util.Hashtable;

import org.jCharts.chartData.ChartDataException;
import org.jCharts.properties.AreaChartProperties;
import org.jCharts.properties.StackedAreaChartProperties;
import org.jCharts.types.ChartType;

/**
 * Draws area charts, one area per row of the value matrix, from the display attributes in
 * htCharts, and writes each to sChartFileName through exportImage.
 */
public class AreaCharts extends AxisCharts {
	String sChartFileName;
	Hashtable htCharts;
	double[][] data;

	AreaCharts(Hashtable htCharts, double[][] cData, String sChartFileName) {
		this.htCharts = htCharts;
		data = cData;
		this.sChartFileName = sChartFileName;
	}

	public void run() throws ChartDataException {
		areaChart();
		stackedArea();
	}

	public void areaChart() throws ChartDataException {
		super.exportImage(axisChart(htCharts, data, ChartType.AREA, new AreaChartProperties(), 500, 400), sChartFileName);
	}

	public void stackedArea() throws ChartDataException {
		super.exportImage(axisChart(htCharts, data, ChartType.AREA_STACKED, new StackedAreaChartProperties(), 500, 400),
				sChartFileName);
	}
}
