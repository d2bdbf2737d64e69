/*
 * Builds a line chart from a table of display settings plus a matrix of values, and writes it out
 * through the inherited exportImage. run calls stackedAreaLine, which reads each setting as text
 * from htCharts and turns named colours, weights, placements and Y/N flags into chart, axis,
 * legend and grid properties. It then pairs the data rows with the legend names in a line data set
 * before the export. All three fields must be set through the three-argument constructor before
 * run. Each key whose text is trimmed, compared or parsed must be present, or a
 * NullPointerException ends the call.
 */
package com.Zalvalin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.util.Hashtable;

import org.jCharts.axisChart.AxisChart;
import org.jCharts.axisChart.axis.scale.UserDefinedScaleCalculator;
import org.jCharts.chartData.AxisChartDataSet;
import org.jCharts.chartData.ChartDataException;
import org.jCharts.chartData.DataSeries;
import org.jCharts.properties.AxisProperties;
import org.jCharts.properties.AxisTypeProperties;
import org.jCharts.properties.ChartProperties;
import org.jCharts.properties.DataAxisProperties;
import org.jCharts.properties.LegendProperties;
import org.jCharts.properties.LineChartProperties;
import org.jCharts.properties.PointChartProperties;
import org.jCharts.properties.util.ChartFont;
import org.jCharts.properties.util.ChartStroke;
import org.jCharts.test.TestDataGenerator;
import org.jCharts.types.ChartType;

public class ComboCharts extends AxisCharts {

  /**
   * Target name handed to exportImage when the chart is written.
   */
  String sChartFileName;
  /**
   * Settings keyed by upper-case names, stored as strings, plus the String arrays under xALabels
   * and sLegends.
   */
  Hashtable htCharts;
  /**
   * Values to plot; in main, one row per legend name and one value per x-axis label.
   */
  double[][] data;

  /**
   * Leaves all three fields null, so run fails unless they are assigned first.
   */
  ComboCharts() {
  }
  ComboCharts(Hashtable htCharts, double[][] cData, String sChartFileName) {
    this.htCharts = htCharts;
    data = cData;
    this.sChartFileName = sChartFileName;

  }

  public void run() throws ChartDataException {
    stackedAreaLine();
  }

  /**
   * Settings are applied in a fixed order: title, then axes and scale, then legend, then chart
   * creation, grid lines and finally the data set, which has to be in place before the export call
   * at the end.
   */
  public void stackedAreaLine() throws ChartDataException {
    ChartProperties chartProperties = new ChartProperties();
    String xAxisLabels[] = (String[]) htCharts.get("xALabels");
    String xAxisTitle = (String) htCharts.get("XAXISTITLE");

    // A blank or whitespace-only title becomes a single space; a missing key throws a
    // NullPointerException on trim.
    if (xAxisTitle.trim().equalsIgnoreCase(""))
    {
      xAxisTitle = " ";
    }
    String yAxisTitle = (String) htCharts.get("YAXISTITLE");

    if (yAxisTitle.trim().equalsIgnoreCase("")) {
      yAxisTitle = " ";
    }
    String sChartTitle = (String) htCharts.get("CHARTTITLE");

    if (sChartTitle.trim().equalsIgnoreCase("")) {
      sChartTitle = " ";
    }

    String sChartTitleFontFamily = (String) htCharts.get("CHARTTITLEFONTFAMILY");
    String sChartTitleFontSize = (String) htCharts.get("CHARTTITLEFONTSIZE");

    String sChartTitleFontWeight = (String) htCharts.get("CHARTTITLEFONTWEIGHT");
    // Unknown weight text stays plain.
    int iFontWeight = Font.PLAIN;

    // These tests are exact and case-sensitive and, unlike the colour tests, do not trim, so "Bold
    // " stays plain.
    if (sChartTitleFontWeight.equals("Normal")) {
      iFontWeight = Font.PLAIN;
    }
    else if (sChartTitleFontWeight.equals("Bold")) {
      iFontWeight = Font.BOLD;
    }
    else if (sChartTitleFontWeight.equals("Italic")) {
      iFontWeight = Font.ITALIC;
    }

    String sChartTitleFontColor = (String) htCharts.get("CHARTTITLEFONTCOLOR");
    String sChartTitlePadding = (String) htCharts.get("CHARTTITLEPADDING");

    // CHARTTITLEFONTSIZE must parse as an int; otherwise a NumberFormatException leaves the method
    // unchecked, and main's Throwable catch prints it.
    Font f = new Font(sChartTitleFontFamily, iFontWeight, Integer.parseInt(sChartTitleFontSize));

        // Black is kept when the colour text matches none of the five names below.
        Color color = new Color(0, 0, 0);
    ChartFont chartFont = new ChartFont(f, color);

    if (sChartTitleFontColor.trim().equals("White")) {
      chartFont = new ChartFont(f, Color.white);

    }
    else if (sChartTitleFontColor.trim().equals("Black")) {
      chartFont = new ChartFont(f, Color.black);
    }
    else if (sChartTitleFontColor.trim().equals("Blue")) {
      chartFont = new ChartFont(f, Color.blue);

    }
    else if (sChartTitleFontColor.trim().equals("Green")) {
      chartFont = new ChartFont(f, Color.green);
    }
    else if (sChartTitleFontColor.trim().equals("Red")) {
      chartFont = new ChartFont(f, Color.red);
    }
    chartProperties.setTitleFont(chartFont);
    // Padding and edge texts are parsed as Float, so non-numeric text throws here before any chart
    // is built.
    chartProperties.setTitlePadding(new Float(sChartTitlePadding));

    String sChartTitleEdge = (String) htCharts.get("CHARTTITLEEDGE");
    chartProperties.setEdgePadding(new Float(sChartTitleEdge));

    String sLegends[] = (String[]) htCharts.get("sLegends");
    DataSeries dataSeries = new DataSeries(xAxisLabels, xAxisTitle, yAxisTitle, sChartTitle);
    // One paint per legend name, so the paints line up by index with sLegends and with the data
    // rows.
    Paint[] paints = TestDataGenerator.getRandomPaints(sLegends.length);

    AxisProperties axisProperties = new AxisProperties();

    String sXAxisLabelOrientation = (String) htCharts.get("XAXISLABELORIENTATION");

    // Only the exact trimmed text Vertical turns labels vertical; any other value gives horizontal
    // labels.
    if (sXAxisLabelOrientation.trim().equals("Vertical")) {
      axisProperties.setXAxisLabelsAreVertical(true);
    }
    else {
      axisProperties.setXAxisLabelsAreVertical(false);
    }

    String sMaxValue = (String) htCharts.get("ENDSCALE");
    String sIncrementScale = (String) htCharts.get("INCREMENTSCALE");
    String sMinValue = (String) htCharts.get("STARTSCALE");
    // The scale starts at STARTSCALE and steps by INCREMENTSCALE, while ENDSCALE only feeds the
    // item count below. For example, 0, 20 and 100 give ceil(100/20)+1 = 6 labels, 0 to 100; an
    // ENDSCALE of 110 gives ceil(5.5)+1 = 7, so the top label, 120, passes ENDSCALE.
    UserDefinedScaleCalculator calc = new UserDefinedScaleCalculator(new Double(sMinValue), new Double(sIncrementScale));
    DataAxisProperties dataAxisProperties = (DataAxisProperties) axisProperties.getYAxisProperties();
    dataAxisProperties.setScaleCalculator(calc);
    // One scale label per increment from STARTSCALE up to ENDSCALE.
    dataAxisProperties.setNumItems((int) Math.ceil((new Double(sMaxValue) - new Double(sMinValue)) / new Double(sIncrementScale)) + 1);
    LegendProperties legendProperties = new LegendProperties();
    String sChartPadding = (String) htCharts.get("CHARTPADDING");
        int iChartPadding = Integer.parseInt(sChartPadding);
    String sLegendRequired = (String) htCharts.get("LEGENDREQUIRED");
    legendProperties.setChartPadding(iChartPadding);
    String sLegendPlacement = (String) htCharts.get("LEGENDPLACEMENT");
    // Bottom and any unrecognised placement text both leave the value at 0.
    int iLegendPlacement = 0;

    if (sLegendPlacement.trim().equals("Top")) {
      iLegendPlacement = 3;
    }
    else if (sLegendPlacement.trim().equals("Bottom")) {
      iLegendPlacement = 0;
    }
    else if (sLegendPlacement.trim().equals("Right")) {
      iLegendPlacement = 1;
    }
    else if (sLegendPlacement.trim().equals("Left")) {
      iLegendPlacement = 2;
    }
    legendProperties.setPlacement(iLegendPlacement);

    String sLegendLayout = (String) htCharts.get("LEGENDLAYOUT");
    int iLegendLayout = 0;

    // Only the exact text Coloum sets the column count to 1; anything else passes 0.
    if (sLegendLayout.trim().equals("Coloum")) {
      iLegendLayout = 1;
    }
    legendProperties.setNumColumns(iLegendLayout);

    String sLegendBackgroundColor = (String) htCharts.get("LEGENDBACKGROUNDCOLOR");

    // Unrecognised colour text leaves the LegendProperties background as constructed.
    if (sLegendBackgroundColor.trim().equals("White")) {
      legendProperties.setBackgroundPaint(Color.white);
    }
    else if (sLegendBackgroundColor.trim().equals("Black")) {
      legendProperties.setBackgroundPaint(Color.black);
    }
    else if (sLegendBackgroundColor.trim().equals("Blue")) {
      legendProperties.setBackgroundPaint(Color.blue);

    }
    else if (sLegendBackgroundColor.trim().equals("Green")) {
      legendProperties.setBackgroundPaint(Color.green);
    }
    else if (sLegendBackgroundColor.trim().equals("Red")) {
      legendProperties.setBackgroundPaint(Color.red);
    }

    String sLegendIconBorder = (String) htCharts.get("LEGENDICONBORDER");

    // Only N removes the icon border; any other value draws it white.
    if (sLegendIconBorder.trim().equals("N")) {
      legendProperties.setIconBorderPaint(null);
    }
    else {
      legendProperties.setIconBorderPaint(Color.white);
    }
    // With N, every legend setting made above is discarded and null is passed to the chart
    // instead.
    if (sLegendRequired.trim().equals("N")) {
      legendProperties = null;
    }

    // The chart is fixed at 300 by 250. axisProperties and dataSeries are still changed below, and
    // those changes come before the export.
    AxisChart axisChart = new AxisChart(dataSeries, chartProperties, axisProperties, legendProperties, 300, 250);

    String sGridStroke = (String) htCharts.get("GRIDSTROKE");
    String sGridColor = (String) htCharts.get("GRIDCOLOR");


    // When VIEWXGRIDLINE is not N but GRIDCOLOR matches none of the named colours, the lines are
    // white and GRIDSTROKE wide.
    ChartStroke xAxisGridLines = new ChartStroke(new BasicStroke(new Float(48f).floatValue()), Color.white);
    String sViewXGridLine = (String) htCharts.get("VIEWXGRIDLINE");

    // N hides the X grid and skips the GRIDSTROKE parse, so the width only needs to be numeric
    // when a grid is shown.
    if (sViewXGridLine.trim().equals("N")) {

      axisProperties.getXAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_NONE);

    }
    else {
      // Each branch parses GRIDSTROKE as a Float, so non-numeric text throws here; only the colour
      // differs between branches.
      if (sGridColor.trim().equals("White")) {
        xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()), Color.white);
      }
      else if (sGridColor.trim().equals("Black")) {
        xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()), Color.black);
      }
      else if (sGridColor.trim().equals("Blue")) {
        xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()), Color.blue);

      }
      else if (sGridColor.trim().equals("Green")) {
        xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()), Color.green);
      }
      else if (sGridColor.trim().equals("Red")) {
        xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()), Color.red);
      }
      else {
        xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()), Color.white);
      }
      axisProperties.getXAxisProperties().setGridLineChartStroke(xAxisGridLines);
      axisProperties.getXAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_ONLY_WITH_LABELS);
    }


    // The same fallback as the X axis: white, GRIDSTROKE wide, when GRIDCOLOR is not a recognised name.
    ChartStroke yAxisGridLines = new ChartStroke(new BasicStroke(new Float(48f).floatValue()), Color.white);
    // The Y grid follows the same rules under its own flag and shares GRIDCOLOR and GRIDSTROKE
    // with the X grid.
    String sViewYGridLine = (String) htCharts.get("VIEWYGRIDLINE");

    if (sViewYGridLine.trim().equals("N")) {

      axisProperties.getYAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_NONE);
    }
    else {
      if (sGridColor.trim().equals("White")) {
        yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()), Color.white);
      }
      else if (sGridColor.trim().equals("Black")) {
        yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()), Color.black);
      }
      else if (sGridColor.trim().equals("Blue")) {
        yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()), Color.blue);

      }
      else if (sGridColor.trim().equals("Green")) {
        yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()), Color.green);
      }
      else if (sGridColor.trim().equals("Red")) {
        yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()), Color.red);
      }
      else {
        yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()), Color.white);
      }
      axisProperties.getYAxisProperties().setGridLineChartStroke(yAxisGridLines);
      axisProperties.getYAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_ONLY_WITH_LABELS);

    }

    Stroke[] strokes = new Stroke[sLegends.length];
    Shape[] shapes = new Shape[sLegends.length];
    Shape[] arrShapes = { PointChartProperties.SHAPE_CIRCLE, PointChartProperties.SHAPE_DIAMOND, PointChartProperties.SHAPE_TRIANGLE };
    int i = 0;
    int y = 0;
    // y is reset when it reaches 2, before indexing, so three legends get circle, diamond, circle.
    // Every series gets the default line stroke.
    for (; i < sLegends.length; i++) {
      if (y == 2) {
        y = 0;
      }
      strokes[i] = LineChartProperties.DEFAULT_LINE_STROKE;
      shapes[i] = arrShapes[y];
      y++;
    }
    LineChartProperties lineChartProperties = new LineChartProperties(strokes, shapes);

    // Rows of data, legend names and paints are matched by index into one line data set.
    AxisChartDataSet axisChartDataSet = new AxisChartDataSet(data, sLegends, paints, ChartType.LINE, lineChartProperties);
    dataSeries.addIAxisPlotDataSet(axisChartDataSet);
    // Runs only after the data set has been attached, so the written chart includes the plotted
    // values.
    super.exportImage(axisChart, sChartFileName);

  }

  /**
   * Builds a sample: three year labels, one legend, and one row of three values matching those
   * labels. Any Throwable from the run is printed rather than rethrown.
   */
  public static void main(String args[]) {
    ChartDisplayAttributes chartDisplayAttributes = new ChartDisplayAttributes();
    Hashtable htCharts = chartDisplayAttributes.getDisplayAttributes(208, 33);

    String xLabels[] = {
        "1998", "1999", "2000"};
    htCharts.put("xALabels", xLabels);

    String sLegends[] = {
        "Errors"};
    htCharts.put("sLegends", sLegends);

    double[][] cData = {
        {
        250, 45, 55}};

    ComboCharts comboCharts = new ComboCharts(htCharts, cData, "C:\\XML\\ChartName");
    try {
      comboCharts.run();
    }
    catch (Throwable e) {
      e.printStackTrace();
    }
  }

}//end of class
