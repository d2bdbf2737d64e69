package com.Zalvalin;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;
import java.util.Hashtable;

import org.jCharts.chartData.ChartDataException;
import org.jCharts.properties.LineChartProperties;
import org.jCharts.properties.PointChartProperties;
import org.jCharts.types.ChartType;

/**
 * Draws line charts, one line per row of the value matrix, from the display attributes in
 * htCharts, and writes each to sChartFileName through exportImage.
 */
public class LineCharts extends AxisCharts {
	String sChartFileName;
	Hashtable htCharts;
	double[][] data;

	LineCharts(Hashtable htCharts, double[][] cData, String sChartFileName) {
		this.htCharts = htCharts;
		data = cData;
		this.sChartFileName = sChartFileName;
	}

	public void run() throws ChartDataException {
		strokes();
		missingValues();
	}

	/** Plain lines, told apart by their strokes: solid, dashed, dotted, then again. */
	public void strokes() throws ChartDataException {
		Stroke[] arrStrokes = {LineChartProperties.DEFAULT_LINE_STROKE,
				new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] {8f, 4f}, 0f),
				new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] {2f, 3f}, 0f)};
		Stroke[] strokes = new Stroke[data.length];
		for (int i = 0; i < data.length; i++) {
			strokes[i] = arrStrokes[i % arrStrokes.length];
		}
		draw(new LineChartProperties(strokes, new Shape[data.length]));
	}

	/** Lines with a point on each value, so a missing (NaN) value shows as a gap between points. */
	public void missingValues() throws ChartDataException {
		Stroke[] strokes = new Stroke[data.length];
		Shape[] shapes = new Shape[data.length];
		for (int i = 0; i < data.length; i++) {
			strokes[i] = LineChartProperties.DEFAULT_LINE_STROKE;
			shapes[i] = PointChartProperties.SHAPE_CIRCLE;
		}
		draw(new LineChartProperties(strokes, shapes));
	}

	private void draw(LineChartProperties lineChartProperties) throws ChartDataException {
		super.exportImage(axisChart(htCharts, data, ChartType.LINE, lineChartProperties, 500, 400), sChartFileName);
	}
}
