/*
 * Base of the renderers that draw on x and y axes. axisChart turns a table of display attributes
 * into a jCharts AxisChart of one data set. It sets the title font and padding, the series labels
 * and titles, the axis label orientation and grid lines, and an optional legend. Each renderer
 * passes its own ChartType and type properties and writes the result with exportImage. Every
 * attribute key that is read must hold a String; a missing key makes text throw
 * NullPointerException, and non-numeric sizes or paddings make the parse calls throw.
 */
package com.Zalvalin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;

import org.jCharts.axisChart.AxisChart;
import org.jCharts.chartData.AxisChartDataSet;
import org.jCharts.chartData.ChartDataException;
import org.jCharts.chartData.DataSeries;
import org.jCharts.properties.AxisChartTypeProperties;
import org.jCharts.properties.AxisProperties;
import org.jCharts.properties.ChartProperties;
import org.jCharts.properties.AxisTypeProperties;
import org.jCharts.properties.LegendProperties;
import org.jCharts.properties.util.ChartFont;
import org.jCharts.properties.util.ChartStroke;
import org.jCharts.test.TestDataGenerator;
import org.jCharts.types.ChartType;

/**
 * Base of the renderers that draw on x and y axes (bar, point, combo, area and line charts).
 */
public abstract class AxisCharts extends UserGuideBase {

	/**
	 * Each renderer implements this to draw and export its chart variants in turn.
	 */
	public abstract void run() throws ChartDataException;

	/**
	 * Builds a width by height chart of one data set from the display attributes, read the way
	 * BarCharts reads them: the upper-case RT_Chart_Attr keys plus "xALabels" and "sLegends".
	 */
	AxisChart axisChart(Hashtable htCharts, double[][] data, ChartType chartType,
			AxisChartTypeProperties typeProperties, int width, int height) throws ChartDataException {
		ChartProperties chartProperties = new ChartProperties();
		String sWeight = text(htCharts, "CHARTTITLEFONTWEIGHT");
		// Case-sensitive: "Bold" gives BOLD, "Italic" gives ITALIC, and any other text, such as
		// "bold", gives PLAIN.
		int iFontWeight = sWeight.equals("Bold") ? Font.BOLD : sWeight.equals("Italic") ? Font.ITALIC : Font.PLAIN;
		Font f = new Font(text(htCharts, "CHARTTITLEFONTFAMILY"), iFontWeight,
				Integer.parseInt(text(htCharts, "CHARTTITLEFONTSIZE")));
		Color titleColor = color(text(htCharts, "CHARTTITLEFONTCOLOR"));
		// A colour name outside the five listed ones falls back to black.
		chartProperties.setTitleFont(new ChartFont(f, titleColor == null ? Color.black : titleColor));
		chartProperties.setTitlePadding(Float.parseFloat(text(htCharts, "CHARTTITLEPADDING")));
		chartProperties.setEdgePadding(Float.parseFloat(text(htCharts, "CHARTTITLEEDGE")));

		// The legend labels also set how many paints are made, one per label. A missing sLegends
		// entry throws at the length call.
		String[] sLegends = (String[]) htCharts.get("sLegends");
		DataSeries dataSeries = new DataSeries((String[]) htCharts.get("xALabels"), title(htCharts, "XAXISTITLE"),
				title(htCharts, "YAXISTITLE"), title(htCharts, "CHARTTITLE"));
		dataSeries.addIAxisPlotDataSet(new AxisChartDataSet(data, sLegends,
				TestDataGenerator.getRandomPaints(sLegends.length), chartType, typeProperties));

		AxisProperties axisProperties = new AxisProperties();
		// Labels turn vertical only for the exact text "Vertical"; any other value keeps them
		// horizontal.
		axisProperties.setXAxisLabelsAreVertical(text(htCharts, "XAXISLABELORIENTATION").equals("Vertical"));
		grid(htCharts, "VIEWXGRIDLINE", axisProperties.getXAxisProperties());
		grid(htCharts, "VIEWYGRIDLINE", axisProperties.getYAxisProperties());

		// Stays null when LEGENDREQUIRED is "N" and is passed to AxisChart as null.
		LegendProperties legendProperties = null;
		if (!text(htCharts, "LEGENDREQUIRED").equals("N")) {
			legendProperties = new LegendProperties();
			legendProperties.setChartPadding(Integer.parseInt(text(htCharts, "CHARTPADDING")));
			String sPlacement = text(htCharts, "LEGENDPLACEMENT");
			// Any placement other than "Top", "Right" or "Left", including a blank one, puts the
			// legend at the bottom.
			legendProperties.setPlacement(sPlacement.equals("Top") ? LegendProperties.TOP
					: sPlacement.equals("Right") ? LegendProperties.RIGHT
					: sPlacement.equals("Left") ? LegendProperties.LEFT : LegendProperties.BOTTOM);
			String sLayout = text(htCharts, "LEGENDLAYOUT");
			// Both spellings give a one-column legend; any other layout keeps the jCharts default.
			if (sLayout.equals("Column") || sLayout.equals("Coloum")) {
				legendProperties.setNumColumns(1);
			}
			Color background = color(text(htCharts, "LEGENDBACKGROUNDCOLOR"));
			if (background != null) {
				legendProperties.setBackgroundPaint(background);
			}
			// "N" removes the icon border paint; any other value draws it in white.
			legendProperties.setIconBorderPaint(text(htCharts, "LEGENDICONBORDER").equals("N") ? null : Color.white);
		}
		return new AxisChart(dataSeries, chartProperties, axisProperties, legendProperties, width, height);
	}

	/** "N" in sViewKey hides the grid lines; else they are drawn GRIDSTROKE wide in GRIDCOLOR. */
	private void grid(Hashtable htCharts, String sViewKey, AxisTypeProperties axisTypeProperties) {
		// Only the exact "N" hides the grid. In the other branch GRIDSTROKE must parse as a float;
		// "1.5" gives a 1.5-wide stroke.
		if (text(htCharts, sViewKey).equals("N")) {
			axisTypeProperties.setShowGridLines(AxisTypeProperties.GRID_LINES_NONE);
		} else {
			Color gridColor = color(text(htCharts, "GRIDCOLOR"));
			// Grid lines fall back to light grey when GRIDCOLOR is not one of the five names.
			axisTypeProperties.setGridLineChartStroke(new ChartStroke(new BasicStroke(
					Float.parseFloat(text(htCharts, "GRIDSTROKE"))), gridColor == null ? Color.lightGray : gridColor));
			axisTypeProperties.setShowGridLines(AxisTypeProperties.GRID_LINES_ALL);
		}
	}

	/** A blank title becomes a single space, as in the other renderers. */
	private String title(Hashtable htCharts, String sKey) {
		String sTitle = text(htCharts, sKey);
		// "" becomes " ", so DataSeries never gets an empty title; "Sales" is returned as it
		// stands.
		return sTitle.equals("") ? " " : sTitle;
	}

	private String text(Hashtable htCharts, String sKey) {
		// A missing key or a non-String value throws here; surrounding spaces are removed, so "
		// Bold " matches "Bold".
		return ((String) htCharts.get(sKey)).trim();
	}

	/** The colour names the chart attribute screens offer; null for any other text. */
	private Color color(String sName) {
		String[] sNames = {"White", "Black", "Blue", "Green", "Red"};
		Color[] colors = {Color.white, Color.black, Color.blue, Color.green, Color.red};
		for (int i = 0; i < sNames.length; i++) {
			// Exact, case-sensitive match, so "Red" gives red but "red" gives null.
			if (sNames[i].equals(sName)) return colors[i];
		}
		return null;
	}
}
