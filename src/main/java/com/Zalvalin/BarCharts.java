/*
 * Builds jCharts bar charts from a settings table and a matrix of values, and hands each finished
 * chart to the inherited exportImage under one stored file name. The constructor keeps three
 * pieces of shared state: the Hashtable of string settings and label arrays, the data matrix with
 * one row per legend series, and the output name. run renders stacked, plain and clustered charts
 * in that order, and those three methods read uppercase style keys for fonts, padding, legend, y
 * scale and grid. getBarChart, getMultiBarCharts and barBackground read the xATitle, yATitle and
 * sTitle keys instead. Settings arrive as strings that are either matched against fixed words or
 * parsed as numbers, so a missing key that gets trimmed or parsed ends the call with an exception.
 */
package com.Zalvalin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.util.Arrays;
import java.util.Hashtable;

import org.jCharts.axisChart.AxisChart;
import org.jCharts.axisChart.axis.scale.UserDefinedScaleCalculator;
import org.jCharts.axisChart.customRenderers.axisValue.renderers.BackgroundRenderer;
import org.jCharts.axisChart.customRenderers.axisValue.renderers.ValueLabelPosition;
import org.jCharts.axisChart.customRenderers.axisValue.renderers.ValueLabelRenderer;
import org.jCharts.chartData.AxisChartDataSet;
import org.jCharts.chartData.ChartDataException;
import org.jCharts.chartData.DataSeries;
import org.jCharts.properties.AxisProperties;
import org.jCharts.properties.AxisTypeProperties;
import org.jCharts.properties.BarChartProperties;
import org.jCharts.properties.ChartProperties;
import org.jCharts.properties.ClusteredBarChartProperties;
import org.jCharts.properties.DataAxisProperties;
import org.jCharts.properties.LegendProperties;
import org.jCharts.properties.StackedBarChartProperties;
import org.jCharts.properties.util.ChartFont;
import org.jCharts.properties.util.ChartStroke;
import org.jCharts.test.TestDataGenerator;
import org.jCharts.types.ChartType;

/**
 * Each rendering method except run builds an AxisChart of 500 by 500 and passes it, with
 * sChartFileName, to the inherited exportImage. getBarChart and getMultiBarCharts are the
 * exceptions: they return the chart to the caller without exporting it.
 */
public class BarCharts extends AxisCharts{
	/**
	 * Output name handed to exportImage on every render. It stays empty when the no-argument
	 * constructor is used.
	 */
	String sChartFileName="";
	/**
	 * Settings table. Style values are Strings under uppercase keys such as CHARTTITLE or
	 * GRIDCOLOR, while xALabels and sLegends hold String arrays. Each value is cast on read, so a
	 * value of another type throws ClassCastException at that read.
	 */
	Hashtable htCharts;
	/**
	 * Values to plot. There is one row per entry of sLegends and, as main builds it, one column
	 * per entry of xALabels. Every data set built here receives this field directly.
	 */
	double[][] data;
	/**
	 * Leaves htCharts and data null. Any chart method called on such an instance then fails with
	 * NullPointerException at its first htCharts.get, unless the package-visible fields are
	 * assigned first.
	 */
	BarCharts(){
	}
	
	/**
	 * Stores the caller's table and matrix references, not copies made here. Changes the caller
	 * makes to either one later are seen by the next render.
	 */
	BarCharts(Hashtable htCharts,double[][] cData, String sChartFileName){
		this.htCharts = htCharts;
		data=cData;
		this.sChartFileName = sChartFileName;
	}
	 /**
	  * Renders three charts from the same settings in a fixed order: stacked, then plain, then
	  * clustered. Each is exported under sChartFileName, and an exception from one method stops
	  * the ones after it.
	  */
	 @Override
	 public void run() throws ChartDataException
        {
		 
		 this.stackedBars();
         this.barChart(); 
         this.clusteredBars() ;
        }
	 
	 /**
	  * Builds a plain bar chart with default axis, chart and legend properties and returns it
	  * without exporting it. The caller supplies the bar properties, which barWidths and
	  * barOutlines preset with a width or an outline. The title texts come from xATitle, yATitle
	  * and sTitle, not from the uppercase keys that barChart uses.
	  */
	 public AxisChart getBarChart(BarChartProperties barChartProperties) throws ChartDataException
     {
             String[] xAxisLabels = (String[])htCharts.get("xALabels");
			 String xAxisTitle = (String)htCharts.get("xATitle");
             String yAxisTitle = (String)htCharts.get("yATitle");
             String title = (String)htCharts.get("sTitle");
             
             String[] legendLabels = (String[])htCharts.get("sLegends");
             
             DataSeries dataSeries = new DataSeries( xAxisLabels, xAxisTitle, yAxisTitle, title );
 			
 			 // legendLabels is dereferenced here, so a missing sLegends entry throws
 			 // NullPointerException before any data set is built.
 			 System.out.println("legendLabels.length:  "+legendLabels.length);

             // One paint per legend label, so each row of data gets its own paint.
             Paint[] paints = TestDataGenerator.getRandomPaints(legendLabels.length);
             
             // Adds a value-label listener to the caller's properties object. Calling getBarChart
             // twice with the same object registers two listeners on it.
             ValueLabelRenderer valueLabelRenderer =
             	new ValueLabelRenderer( false, true, -1 );
             // Labels sit at the top of each bar and are written horizontally.
             valueLabelRenderer.setValueLabelPosition( ValueLabelPosition.AT_TOP );
             valueLabelRenderer.useVerticalLabels( false );
             barChartProperties.addPostRenderEventListener( valueLabelRenderer );
             
             // The data field is passed as is. Its rows line up one to one with legendLabels and
             // paints.
             AxisChartDataSet axisChartDataSet = new AxisChartDataSet( data, legendLabels,
             	paints, ChartType.BAR, barChartProperties   );
            
             dataSeries.addIAxisPlotDataSet( axisChartDataSet );

             ChartProperties chartProperties = new ChartProperties();
             
             AxisProperties axisProperties = new AxisProperties(); 
             LegendProperties legendProperties = new LegendProperties();
            
             // The chart size is fixed at 500 by 500, the same size every method in this class
             // uses.
             AxisChart axisChart = new AxisChart( dataSeries, chartProperties, axisProperties,
             	legendProperties, 500, 500);
            return axisChart;
     }
	 
	 /**
	  * Follows the same construction as getBarChart, but the caller chooses the chart type and no
	  * value labels are added.
	  */
	 public AxisChart getMultiBarCharts(ChartType chartType, BarChartProperties barChartProperties) throws ChartDataException
     {
             String[] xAxisLabels = (String[])htCharts.get("xALabels");
			 String xAxisTitle = (String)htCharts.get("xATitle");
             String yAxisTitle = (String)htCharts.get("yATitle");
             String title = (String)htCharts.get("sTitle");
             
             String[] legendLabels = (String[])htCharts.get("sLegends");
             
             DataSeries dataSeries = new DataSeries( xAxisLabels, xAxisTitle, yAxisTitle, title );
 			
             Paint[] paints = TestDataGenerator.getRandomPaints(legendLabels.length);
             
             // chartType is passed through unchanged. By comparison, stackedBars pairs BAR_STACKED
             // with StackedBarChartProperties, and clusteredBars pairs BAR_CLUSTERED with
             // ClusteredBarChartProperties.
             AxisChartDataSet axisChartDataSet = new AxisChartDataSet( data, legendLabels,
             	paints, chartType, barChartProperties   );
            
             dataSeries.addIAxisPlotDataSet( axisChartDataSet );

             ChartProperties chartProperties = new ChartProperties();
             
             AxisProperties axisProperties = new AxisProperties(); 
             LegendProperties legendProperties = new LegendProperties();
            
             AxisChart axisChart = new AxisChart( dataSeries, chartProperties, axisProperties,
             	legendProperties, 500, 500);
            return axisChart;
     }
	 
	 /**
	  * Renders a plain bar chart styled from the uppercase settings: title text and font,
	  * paddings, x label orientation, a fixed y scale, legend placement and look, and grid lines.
	  * Every key it trims or parses has to be present, because a missing one throws
	  * NullPointerException or NumberFormatException.
	  */
	 public void barChart() throws ChartDataException
     {

		 	System.out.println("barChart:IN  ");
		 	
             ChartProperties chartProperties = new ChartProperties();
             
             // An axis or chart title that is empty or only whitespace is replaced by a single
             // space, so DataSeries never receives an empty string. equalsIgnoreCase against the
             // empty string works as an emptiness check after trim.
             String xAxisTitle = "", yAxisTitle="", sChartTitle="";
             String[] xAxisLabels = (String[])htCharts.get("xALabels");
			 
             xAxisTitle = (String)htCharts.get("XAXISTITLE");
             if(xAxisTitle.trim().equalsIgnoreCase("")){
            	 xAxisTitle = " ";
             }
             yAxisTitle = (String)htCharts.get("YAXISTITLE");
             if(yAxisTitle.trim().equalsIgnoreCase("")){
            	 yAxisTitle = " ";
             }
             sChartTitle = (String)htCharts.get("CHARTTITLE");
             if(sChartTitle.trim().equalsIgnoreCase("")){
            	 sChartTitle = " ";
             }
             // The font family goes straight into java.awt.Font.
             String sChartTitleFontFamily = (String)htCharts.get("CHARTTITLEFONTFAMILY");
 			 String sChartTitleFontSize = (String)htCharts.get("CHARTTITLEFONTSIZE");
 			 String sChartTitleFontWeight = (String)htCharts.get("CHARTTITLEFONTWEIGHT");
 			 
 			 // Weight matching is exact and case-sensitive. An unknown weight leaves Font.PLAIN,
 			 // so it renders like "Normal".
 			 int iFontWeight=Font.PLAIN;
 			 if(sChartTitleFontWeight.equals("Normal")){
 				iFontWeight=Font.PLAIN;
 			 }else if(sChartTitleFontWeight.equals("Bold")){
 				iFontWeight=Font.BOLD;
 			 }else if(sChartTitleFontWeight.equals("Italic")){
 				iFontWeight=Font.ITALIC;
 			 }
 			 String sChartTitleFontColor = (String)htCharts.get("CHARTTITLEFONTCOLOR");
 			 String sChartTitlePadding = (String)htCharts.get("CHARTTITLEPADDING");
 			
 			 
 			 // The size is not trimmed, and Integer.parseInt throws NumberFormatException on
 			 // values such as 12.5 or " 12".
 			 Font f = new Font(sChartTitleFontFamily,iFontWeight,Integer.parseInt(sChartTitleFontSize));
 			 // Black is the fallback colour. Colour names are trimmed and then compared
 			 // case-sensitively, so only the five exact names change it.
 			 Color color=new Color(0,0,0);
 			 ChartFont chartFont = new ChartFont(f,color);
 			 if(sChartTitleFontColor.trim().equals("White")){
 				 chartFont = new ChartFont(f,Color.white);
 			 }else if(sChartTitleFontColor.trim().equals("Black")){
 				 chartFont = new ChartFont(f,Color.black);
 			 }else if(sChartTitleFontColor.trim().equals("Blue")){
 				 chartFont = new ChartFont(f,Color.blue);
 			 }else if(sChartTitleFontColor.trim().equals("Green")){
 				 chartFont = new ChartFont(f,Color.green);
 			 }else if(sChartTitleFontColor.trim().equals("Red")){
 				 chartFont = new ChartFont(f,Color.red);
 			 }
 			 chartProperties.setTitleFont(chartFont);
 			 // The title padding is parsed with new Float. This accepts decimals such as 5.5 and
 			 // surrounding whitespace, but throws on empty text.
 			 chartProperties.setTitlePadding(new Float(sChartTitlePadding));
             
             String sChartTitleEdge = (String)htCharts.get("CHARTTITLEEDGE");
             // CHARTTITLEEDGE sets the chart-wide edge padding, not a title setting.
             chartProperties.setEdgePadding(new Float(sChartTitleEdge));
             
             String[] legendLabels = (String[])htCharts.get("sLegends");
			 
             DataSeries dataSeries = new DataSeries(xAxisLabels, xAxisTitle,
             	yAxisTitle, sChartTitle);

             // Paints come from jCharts' TestDataGenerator, one per legend label.
             Paint[] paints =
             	TestDataGenerator.getRandomPaints(legendLabels.length);

             // These properties are new and have no listeners, so this chart shows no value
             // labels, unlike charts built through getBarChart.
             BarChartProperties barChartProperties = new BarChartProperties();

             AxisChartDataSet axisChartDataSet = new AxisChartDataSet( data, legendLabels,
             	paints, ChartType.BAR, barChartProperties   );
             dataSeries.addIAxisPlotDataSet( axisChartDataSet );
             AxisProperties axisProperties = new AxisProperties();
             
             String sXAxisLabelOrientation = (String)htCharts.get("XAXISLABELORIENTATION");
             // Only the exact trimmed word Vertical turns the labels vertical. Any other value
             // leaves them horizontal.
             if(sXAxisLabelOrientation.trim().equals("Vertical")){
            	 axisProperties.setXAxisLabelsAreVertical(true);
             }
             else{
            	 axisProperties.setXAxisLabelsAreVertical(false);
             }
             
             // STARTSCALE, ENDSCALE and INCREMENTSCALE must parse as doubles, or the lines below
             // throw NumberFormatException.
             String sMaxValue = (String)htCharts.get("ENDSCALE");
 			 String sIncrementScale = (String)htCharts.get("INCREMENTSCALE");
 			 String sMinValue = (String)htCharts.get("STARTSCALE");
 			 
 			 // the y axis runs from STARTSCALE up to ENDSCALE, one label per increment
 			 DataAxisProperties dataAxisProperties = (DataAxisProperties) axisProperties.getYAxisProperties();
 			 // The scale starts at STARTSCALE and steps by INCREMENTSCALE. ENDSCALE is used only
 			 // to count how many labels are drawn.
 			 dataAxisProperties.setScaleCalculator(new UserDefinedScaleCalculator(new Double(sMinValue),new Double(sIncrementScale)));
 			 // Example: STARTSCALE 0, ENDSCALE 300 and INCREMENTSCALE 50 give ceil(300 / 50) + 1 =
 			 // 7 labels, 0 through 300. With ENDSCALE 310, ceil(6.2) + 1 = 8, so the top label is
 			 // 350, which is past ENDSCALE. An ENDSCALE equal to STARTSCALE gives one label.
 			 dataAxisProperties.setNumItems((int) Math.ceil((new Double(sMaxValue) - new Double(sMinValue)) / new Double(sIncrementScale)) + 1);
             
             LegendProperties legendProperties = new LegendProperties();
             String sChartPadding = (String)htCharts.get("CHARTPADDING");
             // Integer.parseInt is used here, so CHARTPADDING must be a whole number with no
             // spaces.
             int iChartPadding = Integer.parseInt(sChartPadding)  ;
             String sLegendRequired = (String)htCharts.get("LEGENDREQUIRED");
             // The padding is set before LEGENDREQUIRED is checked. If the legend is dropped
             // further down, this setting and the other legend settings go with it.
             legendProperties.setChartPadding(iChartPadding);
             
             String sLegendPlacement = (String)htCharts.get("LEGENDPLACEMENT");
             // Top maps to 3, Right to 1 and Left to 2. Bottom, or any value that matches none of
             // these, leaves the initial 0.
             int iLegendPlacement=0;
             if(sLegendPlacement.trim().equals("Top")){
            	 iLegendPlacement=3;
             }else if(sLegendPlacement.trim().equals("Bottom")){
            	 iLegendPlacement=0;
             }else if(sLegendPlacement.trim().equals("Right")){
            	 iLegendPlacement=1;
             }else if(sLegendPlacement.trim().equals("Left")){
            	 iLegendPlacement=2;
             }
             legendProperties.setPlacement(iLegendPlacement);
             
             String sLegendLayout = (String)htCharts.get("LEGENDLAYOUT");
             // Column gives one column. Any other layout value passes 0.
             int iLegendLayout=0;
             if(sLegendLayout.trim().equals("Column")){
            	 iLegendLayout=1;
             }
             legendProperties.setNumColumns(iLegendLayout);
             
             // A colour name that is not matched makes no setter call, so the background stays as
             // LegendProperties was constructed.
             String sLegendBackgroundColor = (String)htCharts.get("LEGENDBACKGROUNDCOLOR");
             if(sLegendBackgroundColor.trim().equals("White")){
            	 legendProperties.setBackgroundPaint(Color.white);
             }else if(sLegendBackgroundColor.trim().equals("Black")){
            	 legendProperties.setBackgroundPaint(Color.black);
             }else if(sLegendBackgroundColor.trim().equals("Blue")){
            	 legendProperties.setBackgroundPaint(Color.blue);
             }else if(sLegendBackgroundColor.trim().equals("Green")){
            	 legendProperties.setBackgroundPaint(Color.green);
             }else if(sLegendBackgroundColor.trim().equals("Red")){
            	 legendProperties.setBackgroundPaint(Color.red);
             }
             String sLegendIconBorder = (String)htCharts.get("LEGENDICONBORDER");
             // Exactly N removes the icon border by passing null. Any other value, including an
             // empty one, gives a white border.
             if(sLegendIconBorder.trim().equals("N")){
            	 legendProperties.setIconBorderPaint(null);
             }else{
            	 legendProperties.setIconBorderPaint(Color.white);
             }
             // Exactly N makes AxisChart receive null instead of the configured legend. The legend
             // setup above still runs first, so it still needs every legend key to be present.
             if(sLegendRequired.trim().equals("N")){
            	 legendProperties=null;
             }
             
             // The chart is built here, before the grid settings below are applied to
             // axisProperties.
             AxisChart axisChart = new AxisChart( dataSeries, chartProperties, axisProperties,
             	legendProperties, 500, 500);
             
             // GRIDSTROKE is parsed only for an axis whose grid is shown. With both VIEWXGRIDLINE
             // and VIEWYGRIDLINE set to N, it is never read as a number.
             String sGridStroke =(String)htCharts.get("GRIDSTROKE");
             String sGridColor =(String)htCharts.get("GRIDCOLOR");
             // When the grid is shown and GRIDCOLOR matches none of the five names, the stroke is
             // white with the GRIDSTROKE width.
             ChartStroke xAxisGridLines = new ChartStroke(new BasicStroke(new Float(48).floatValue()),Color.white);
             // Exactly N after trim hides the x grid. Any other value, including an empty one,
             // shows it.
             String sViewXGridLine = (String)htCharts.get("VIEWXGRIDLINE");
             if(sViewXGridLine.trim().equals("N")){
            	 axisProperties.getXAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_NONE);
             }else{
	             if(sGridColor.trim().equals("White")){
	            	 xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);
	             }else if(sGridColor.trim().equals("Black")){
	            	 xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.black);
	             }else if(sGridColor.trim().equals("Blue")){
	            	 xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.blue);
	             }else if(sGridColor.trim().equals("Green")){
	            	 xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.green);
	             }
	             else if(sGridColor.trim().equals("Red")){
	            	 xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.red);
	             }else{
	            	 xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);
	             }
	             
	             axisProperties.getXAxisProperties().setGridLineChartStroke(xAxisGridLines);
	             axisProperties.getXAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_ONLY_WITH_LABELS);
             }
             
             
             // Same rule as the X axis: white unless GRIDCOLOR names one of the five colours.
             // GRIDSTROKE is parsed whenever the grid is shown, where a non-numeric value
             // throws NumberFormatException.
             ChartStroke yAxisGridLines = new ChartStroke(new BasicStroke(new Float(48).floatValue()),Color.white);
             // The y grid follows the same rule: exactly N hides it, and anything else shows it
             // with the GRIDCOLOR and GRIDSTROKE pair.
             String sViewYGridLine = (String)htCharts.get("VIEWYGRIDLINE");
             if(sViewYGridLine.trim().equals("N")){
            	 axisProperties.getYAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_NONE);
             }
             else{
	             if(sGridColor.trim().equals("White")){
	            	 yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);
	             }else if(sGridColor.trim().equals("Black")){
	            	 yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.black);
	             }else if(sGridColor.trim().equals("Blue")){
	            	 yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.blue);
	             }else if(sGridColor.trim().equals("Green")){
	            	 yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.green);
	             }
	             else if(sGridColor.trim().equals("Red")){
	            	 yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.red);
	             }else{
	            	 yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);
	             }
	             axisProperties.getYAxisProperties().setGridLineChartStroke(yAxisGridLines);
	             axisProperties.getYAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_ONLY_WITH_LABELS);
             }
             
             // The export runs once per call, after every property is set, and uses the same file
             // name as the other methods.
             super.exportImage(axisChart, sChartFileName);
  
     }
	 
	 /**
	  * Draws a fixed sample chart. The titles, a single series, its seven values and a yellow
	  * paint are all written into the method. Only the x-axis labels come from htCharts.
	  */
	 public void barLabels() throws ChartDataException
     {
             String xAxisTitle = "Years";
             String yAxisTitle = "Problems";
             String title = "Micro$oft at Work";
             String[] xAxisLabels = (String[])htCharts.get("xALabels");
             
             DataSeries dataSeries = new DataSeries(xAxisLabels, xAxisTitle,
             	yAxisTitle, title);

             // This local array hides the data field, so the constructor's matrix is not plotted
             // here. Its one row matches the one legend label, and its seven values are paired
             // with the xALabels entries.
             double[][] data = {
                     { 250d, 45d, -36d, 66d, 145d, 80d, 55d }};    

             String[] legendLabels = {"Bugs"};

             Paint[] paints = {Color.yellow};

             BarChartProperties barChartProperties = new BarChartProperties();
             // Horizontal value labels on top of the bars, built with the same flags as in
             // getBarChart.
             ValueLabelRenderer valueLabelRenderer =
             	new ValueLabelRenderer( false, true, -1 );
             valueLabelRenderer.setValueLabelPosition( ValueLabelPosition.AT_TOP );
             valueLabelRenderer.useVerticalLabels( false );
             barChartProperties.addPostRenderEventListener( valueLabelRenderer );

             AxisChartDataSet axisChartDataSet = new AxisChartDataSet( data,
             	legendLabels, paints, ChartType.BAR, barChartProperties   );
             dataSeries.addIAxisPlotDataSet( axisChartDataSet );

             ChartProperties chartProperties = new ChartProperties();
             
             // This is the only method that builds AxisProperties with the true argument.
             AxisProperties axisProperties = new AxisProperties( true );
             LegendProperties legendProperties = new LegendProperties();
            
             AxisChart axisChart = new AxisChart( dataSeries, chartProperties, axisProperties,
             	legendProperties, 500, 500);
             super.exportImage(axisChart, sChartFileName);
     }
	 
	 /**
	  * Plots the data field with every series in one darker blue, over a translucent dark
	  * background registered as a pre-render listener. The titles come from the lowercase keys, as
	  * in getBarChart.
	  */
	 public void barBackground() throws ChartDataException
     {
            System.out.println("barBackground:IN");
             String[] xAxisLabels = (String[])htCharts.get("xALabels");
			 String xAxisTitle = (String)htCharts.get("xATitle");
             String yAxisTitle = (String)htCharts.get("yATitle");
             String title = (String)htCharts.get("sTitle");
             
             String[] legendLabels = (String[])htCharts.get("sLegends");
             
             DataSeries dataSeries = new DataSeries(xAxisLabels, xAxisTitle,
             	yAxisTitle, title);
             
             // An alias of the field, not a copy: the data set receives the same matrix.
             double[][] cData=data;

             // One paint per legend label, all the same colour, so the series are told apart by
             // position rather than by colour.
             Paint[] paints = new Paint[legendLabels.length];
             Arrays.fill(paints, Color.blue.darker());

             BarChartProperties barChartProperties = new BarChartProperties();
             // The colour is 20, 20, 20 with alpha 50 out of 255, which gives a mostly transparent
             // dark grey.
             BackgroundRenderer backgroundRenderer = new BackgroundRenderer( new Color( 20, 20, 20, 50 ) );
             // As a pre-render listener, it draws before the bars, so the shade sits behind them.
             barChartProperties.addPreRenderEventListener( backgroundRenderer );

             AxisChartDataSet axisChartDataSet = new AxisChartDataSet( cData,
             	legendLabels, paints,
 			 ChartType.BAR, barChartProperties   );
             dataSeries.addIAxisPlotDataSet( axisChartDataSet );

             ChartProperties chartProperties = new ChartProperties();
             
             AxisProperties axisProperties = new AxisProperties(); 
             LegendProperties legendProperties = new LegendProperties();
             
             AxisChart axisChart = new AxisChart( dataSeries, chartProperties, axisProperties,
             	legendProperties, 500, 500);
                     
            super.exportImage(axisChart, sChartFileName);
     }
	 
	 /**
	  * Renders the rows of data stacked into one bar per x label. It is styled from the same
	  * uppercase keys as barChart, with value labels added as a post-render listener.
	  */
	 public void stackedBars() throws ChartDataException
     {

		 	ChartProperties chartProperties = new ChartProperties();
            
            String xAxisTitle = "" ,yAxisTitle="", sChartTitle="";
            String[] xAxisLabels = (String[])htCharts.get("xALabels");
			
            // Blank titles become a single space, as in barChart.
            xAxisTitle = (String)htCharts.get("XAXISTITLE");
            if(xAxisTitle.trim().equalsIgnoreCase("")){
           	 xAxisTitle = " ";
            }
            yAxisTitle = (String)htCharts.get("YAXISTITLE");
            if(yAxisTitle.trim().equalsIgnoreCase("")){
           	 yAxisTitle = " ";
            }
            sChartTitle = (String)htCharts.get("CHARTTITLE");
            if(sChartTitle.trim().equalsIgnoreCase("")){
           	 sChartTitle = " ";
            }
            String sChartTitleFontFamily = (String)htCharts.get("CHARTTITLEFONTFAMILY");
			 String sChartTitleFontSize = (String)htCharts.get("CHARTTITLEFONTSIZE");
			 String sChartTitleFontWeight = (String)htCharts.get("CHARTTITLEFONTWEIGHT");
			 
			 // Weight matching is exact, case-sensitive and untrimmed, so " Bold" stays PLAIN.
			 int iFontWeight=Font.PLAIN;
			 if(sChartTitleFontWeight.equals("Normal")){
				iFontWeight=Font.PLAIN;
			 }else if(sChartTitleFontWeight.equals("Bold")){
				iFontWeight=Font.BOLD;
			 }else if(sChartTitleFontWeight.equals("Italic")){
				iFontWeight=Font.ITALIC;
			 }
			 String sChartTitleFontColor = (String)htCharts.get("CHARTTITLEFONTCOLOR");
			 String sChartTitlePadding = (String)htCharts.get("CHARTTITLEPADDING");
			
			 
			 // CHARTTITLEFONTSIZE must be a plain integer string.
			 Font f = new Font(sChartTitleFontFamily,iFontWeight,Integer.parseInt(sChartTitleFontSize));
			 Color color=new Color(0,0,0);
			 ChartFont chartFont = new ChartFont(f,color);
			 // Trimmed, case-sensitive colour match, with black for anything unmatched.
			 if(sChartTitleFontColor.trim().equals("White")){
				 chartFont = new ChartFont(f,Color.white);
			 }else if(sChartTitleFontColor.trim().equals("Black")){
				 chartFont = new ChartFont(f,Color.black);
			 }else if(sChartTitleFontColor.trim().equals("Blue")){
				 chartFont = new ChartFont(f,Color.blue);
			 }else if(sChartTitleFontColor.trim().equals("Green")){
				 chartFont = new ChartFont(f,Color.green);
			 }else if(sChartTitleFontColor.trim().equals("Red")){
				 chartFont = new ChartFont(f,Color.red);
			 }
			 chartProperties.setTitleFont(chartFont);
			 // Title padding and edge padding are parsed as floats, and a missing key throws
			 // NullPointerException.
			 chartProperties.setTitlePadding(new Float(sChartTitlePadding));
            
            String sChartTitleEdge = (String)htCharts.get("CHARTTITLEEDGE");
            chartProperties.setEdgePadding(new Float(sChartTitleEdge));
            
            String[] legendLabels = (String[])htCharts.get("sLegends");
			
            DataSeries dataSeries = new DataSeries(xAxisLabels, xAxisTitle,
            	yAxisTitle, sChartTitle);

            Paint[] paints =
            	TestDataGenerator.getRandomPaints(legendLabels.length);

            // The stacked type is paired with StackedBarChartProperties, and the listener below is
            // added to this same object after the data set is created with it.
            StackedBarChartProperties stackedBarChartProperties = new StackedBarChartProperties();

            AxisChartDataSet axisChartDataSet = new AxisChartDataSet( data, legendLabels,
            	paints, ChartType.BAR_STACKED, stackedBarChartProperties   );
            dataSeries.addIAxisPlotDataSet( axisChartDataSet );
            
            ValueLabelRenderer valueLabelRenderer =
            	new ValueLabelRenderer( true, false, -1);
            valueLabelRenderer.setValueLabelPosition( ValueLabelPosition.AT_TOP );
            valueLabelRenderer.useVerticalLabels( false );
            
            
            stackedBarChartProperties.addPostRenderEventListener( valueLabelRenderer );
            
            
            
            // The legend setup matches barChart. Placement is Top 3, Right 1, Left 2, and 0
            // otherwise. Column gives one column. Exactly N drops the icon border for
            // LEGENDICONBORDER and drops the whole legend for LEGENDREQUIRED.
            LegendProperties legendProperties = new LegendProperties();
            String sChartPadding = (String)htCharts.get("CHARTPADDING");
            int iChartPadding = Integer.parseInt(sChartPadding)  ;
            String sLegendRequired = (String)htCharts.get("LEGENDREQUIRED");
            legendProperties.setChartPadding(iChartPadding);
            
            String sLegendPlacement = (String)htCharts.get("LEGENDPLACEMENT");
            int iLegendPlacement=0;
            if(sLegendPlacement.trim().equals("Top")){
           	 iLegendPlacement=3;
            }else if(sLegendPlacement.trim().equals("Bottom")){
           	 iLegendPlacement=0;
            }else if(sLegendPlacement.trim().equals("Right")){
           	 iLegendPlacement=1;
            }else if(sLegendPlacement.trim().equals("Left")){
           	 iLegendPlacement=2;
            }
            legendProperties.setPlacement(iLegendPlacement);
            
            String sLegendLayout = (String)htCharts.get("LEGENDLAYOUT");
            int iLegendLayout=0;
            if(sLegendLayout.trim().equals("Column")){
           	 iLegendLayout=1;
            }
            legendProperties.setNumColumns(iLegendLayout);
            
            String sLegendBackgroundColor = (String)htCharts.get("LEGENDBACKGROUNDCOLOR");
            if(sLegendBackgroundColor.trim().equals("White")){
           	 legendProperties.setBackgroundPaint(Color.white);
            }else if(sLegendBackgroundColor.trim().equals("Black")){
           	 legendProperties.setBackgroundPaint(Color.black);
            }else if(sLegendBackgroundColor.trim().equals("Blue")){
           	 legendProperties.setBackgroundPaint(Color.blue);
            }else if(sLegendBackgroundColor.trim().equals("Green")){
           	 legendProperties.setBackgroundPaint(Color.green);
            }else if(sLegendBackgroundColor.trim().equals("Red")){
           	 legendProperties.setBackgroundPaint(Color.red);
            }
            String sLegendIconBorder = (String)htCharts.get("LEGENDICONBORDER");
            if(sLegendIconBorder.trim().equals("N")){
           	 legendProperties.setIconBorderPaint(null);
            }else{
           	 legendProperties.setIconBorderPaint(Color.white);
            }
            if(sLegendRequired.trim().equals("N")){
           	 legendProperties=null;
            }
           
            // Here the axis properties are created after the legend, and the chart on the next
            // step is built before orientation, scale and grid are set on them.
            AxisProperties axisProperties = new AxisProperties();
            
            AxisChart axisChart = new AxisChart( dataSeries, chartProperties, axisProperties,
            	legendProperties, 500, 500);
            
            String sXAxisLabelOrientation = (String)htCharts.get("XAXISLABELORIENTATION");
            if(sXAxisLabelOrientation.trim().equals("Vertical")){
           	 axisProperties.setXAxisLabelsAreVertical(true);
            }
            else{
           	 axisProperties.setXAxisLabelsAreVertical(false);
            }
            
			String sMaxValue = (String)htCharts.get("ENDSCALE");
			String sIncrementScale = (String)htCharts.get("INCREMENTSCALE");
			String sMinValue = (String)htCharts.get("STARTSCALE");
			 
			// the y axis runs from STARTSCALE up to ENDSCALE, one label per increment
			DataAxisProperties dataAxisProperties = (DataAxisProperties) axisProperties.getYAxisProperties();
			// getYAxisProperties is cast to DataAxisProperties. If it returned another type, the
			// call would end with ClassCastException.
			dataAxisProperties.setScaleCalculator(new UserDefinedScaleCalculator(new Double(sMinValue),new Double(sIncrementScale)));
			// Same label count as barChart. For example, STARTSCALE -50, ENDSCALE 250 and
			// INCREMENTSCALE 50 give ceil(300 / 50) + 1 = 7 labels, running from -50 to 250.
			dataAxisProperties.setNumItems((int) Math.ceil((new Double(sMaxValue) - new Double(sMinValue)) / new Double(sIncrementScale)) + 1);
            
            
            // Grid colour and stroke apply to both axes. Colour names outside the five, including
            // empty text, give white.
            String sGridStroke =(String)htCharts.get("GRIDSTROKE");
            String sGridColor =(String)htCharts.get("GRIDCOLOR");
            ChartStroke xAxisGridLines = new ChartStroke(new BasicStroke(new Float(48).floatValue()),Color.white);
            String sViewXGridLine = (String)htCharts.get("VIEWXGRIDLINE");
            // Exactly N hides the x grid without reading GRIDSTROKE.
            if(sViewXGridLine.trim().equals("N")){
           	 axisProperties.getXAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_NONE);
            }else{
	            if(sGridColor.trim().equals("White")){
	           	 xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);
	            }else if(sGridColor.trim().equals("Black")){
	           	 xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.black);
	            }else if(sGridColor.trim().equals("Blue")){
	           	 xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.blue);
	            }else if(sGridColor.trim().equals("Green")){
	           	 xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.green);
	            }
	            else if(sGridColor.trim().equals("Red")){
	           	 xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.red);
	            }else{
	           	 xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);
	            }
	            
	            axisProperties.getXAxisProperties().setGridLineChartStroke(xAxisGridLines);
	            axisProperties.getXAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_ONLY_WITH_LABELS);
            }
            
            
            ChartStroke yAxisGridLines = new ChartStroke(new BasicStroke(new Float(48).floatValue()),Color.white);
            String sViewYGridLine = (String)htCharts.get("VIEWYGRIDLINE");
            // Exactly N hides the y grid. Otherwise GRIDSTROKE must parse as a float, for example
            // 0.5 or 2.
            if(sViewYGridLine.trim().equals("N")){
           	 axisProperties.getYAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_NONE);
            }
            else{
	            if(sGridColor.trim().equals("White")){
	           	 yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);
	            }else if(sGridColor.trim().equals("Black")){
	           	 yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.black);
	            }else if(sGridColor.trim().equals("Blue")){
	           	 yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.blue);
	            }else if(sGridColor.trim().equals("Green")){
	           	 yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.green);
	            }
	            else if(sGridColor.trim().equals("Red")){
	           	 yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.red);
	            }else{
	           	 yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);
	            }
	            axisProperties.getYAxisProperties().setGridLineChartStroke(yAxisGridLines);
	            axisProperties.getYAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_ONLY_WITH_LABELS);
            }
            // Exported under sChartFileName, the same name barChart and clusteredBars use when run
            // calls all three.
            super.exportImage(axisChart, sChartFileName);
      }
	
	 /**
	  * Renders the rows of data as side-by-side bars for each x label. It is styled from the
	  * uppercase keys like barChart, with horizontal value labels on top.
	  */
	 public void clusteredBars() throws ChartDataException
     {

		 	ChartProperties chartProperties = new ChartProperties();
          
          String xAxisTitle = "" ,yAxisTitle="", sChartTitle="";
          String[] xAxisLabels = (String[])htCharts.get("xALabels");
			
          // Blank titles become a single space so DataSeries always gets a non-empty string.
          xAxisTitle = (String)htCharts.get("XAXISTITLE");
          if(xAxisTitle.trim().equalsIgnoreCase("")){
         	 xAxisTitle = " ";
          }
          yAxisTitle = (String)htCharts.get("YAXISTITLE");
          if(yAxisTitle.trim().equalsIgnoreCase("")){
         	 yAxisTitle = " ";
          }
          sChartTitle = (String)htCharts.get("CHARTTITLE");
          if(sChartTitle.trim().equalsIgnoreCase("")){
         	 sChartTitle = " ";
          }
          String sChartTitleFontFamily = (String)htCharts.get("CHARTTITLEFONTFAMILY");
			 String sChartTitleFontSize = (String)htCharts.get("CHARTTITLEFONTSIZE");
			 String sChartTitleFontWeight = (String)htCharts.get("CHARTTITLEFONTWEIGHT");
			 
			 // Exact, case-sensitive and untrimmed weight match, with PLAIN as the fallback.
			 int iFontWeight=Font.PLAIN;
			 if(sChartTitleFontWeight.equals("Normal")){
				iFontWeight=Font.PLAIN;
			 }else if(sChartTitleFontWeight.equals("Bold")){
				iFontWeight=Font.BOLD;
			 }else if(sChartTitleFontWeight.equals("Italic")){
				iFontWeight=Font.ITALIC;
			 }
			 String sChartTitleFontColor = (String)htCharts.get("CHARTTITLEFONTCOLOR");
			 String sChartTitlePadding = (String)htCharts.get("CHARTTITLEPADDING");
			
			 
			 // Integer.parseInt on the untrimmed size, so surrounding spaces throw
			 // NumberFormatException.
			 Font f = new Font(sChartTitleFontFamily,iFontWeight,Integer.parseInt(sChartTitleFontSize));
			 Color color=new Color(0,0,0);
			 ChartFont chartFont = new ChartFont(f,color);
			 if(sChartTitleFontColor.trim().equals("White")){
				 chartFont = new ChartFont(f,Color.white);
			 }else if(sChartTitleFontColor.trim().equals("Black")){
				 chartFont = new ChartFont(f,Color.black);
			 }else if(sChartTitleFontColor.trim().equals("Blue")){
				 chartFont = new ChartFont(f,Color.blue);
			 }else if(sChartTitleFontColor.trim().equals("Green")){
				 chartFont = new ChartFont(f,Color.green);
			 }else if(sChartTitleFontColor.trim().equals("Red")){
				 chartFont = new ChartFont(f,Color.red);
			 }
			 chartProperties.setTitleFont(chartFont);
			 // new Float trims whitespace, but throws on empty or non-numeric padding text.
			 chartProperties.setTitlePadding(new Float(sChartTitlePadding));
          
          String sChartTitleEdge = (String)htCharts.get("CHARTTITLEEDGE");
          chartProperties.setEdgePadding(new Float(sChartTitleEdge));
          
          String[] legendLabels = (String[])htCharts.get("sLegends");
			
          DataSeries dataSeries = new DataSeries(xAxisLabels, xAxisTitle,
          	yAxisTitle, sChartTitle);

          Paint[] paints =
          	TestDataGenerator.getRandomPaints(legendLabels.length);

          // The clustered type is paired with ClusteredBarChartProperties, which also carries the
          // value-label listener added below.
          ClusteredBarChartProperties clusteredBarChartProperties = new ClusteredBarChartProperties();

          AxisChartDataSet axisChartDataSet = new AxisChartDataSet( data, legendLabels,
          	paints, ChartType.BAR_CLUSTERED, clusteredBarChartProperties);
          dataSeries.addIAxisPlotDataSet( axisChartDataSet );
         
          ValueLabelRenderer valueLabelRenderer =
              	new ValueLabelRenderer( false, true, -1 );
              valueLabelRenderer.setValueLabelPosition( ValueLabelPosition.AT_TOP );
              valueLabelRenderer.useVerticalLabels( false );
              clusteredBarChartProperties.addPostRenderEventListener( valueLabelRenderer );
              
          LegendProperties legendProperties = new LegendProperties();
          String sChartPadding = (String)htCharts.get("CHARTPADDING");
          int iChartPadding = Integer.parseInt(sChartPadding)  ;
          String sLegendRequired = (String)htCharts.get("LEGENDREQUIRED");
          // Legend padding must be a whole number. It is applied before LEGENDREQUIRED can discard
          // the legend.
          legendProperties.setChartPadding(iChartPadding);
          
          String sLegendPlacement = (String)htCharts.get("LEGENDPLACEMENT");
          int iLegendPlacement=0;
          if(sLegendPlacement.trim().equals("Top")){
         	 iLegendPlacement=3;
          }else if(sLegendPlacement.trim().equals("Bottom")){
         	 iLegendPlacement=0;
          }else if(sLegendPlacement.trim().equals("Right")){
         	 iLegendPlacement=1;
          }else if(sLegendPlacement.trim().equals("Left")){
         	 iLegendPlacement=2;
          }
          legendProperties.setPlacement(iLegendPlacement);
          
          String sLegendLayout = (String)htCharts.get("LEGENDLAYOUT");
          int iLegendLayout=0;
          if(sLegendLayout.trim().equals("Column")){
         	 iLegendLayout=1;
          }
          legendProperties.setNumColumns(iLegendLayout);
          
          String sLegendBackgroundColor = (String)htCharts.get("LEGENDBACKGROUNDCOLOR");
          if(sLegendBackgroundColor.trim().equals("White")){
         	 legendProperties.setBackgroundPaint(Color.white);
          }else if(sLegendBackgroundColor.trim().equals("Black")){
         	 legendProperties.setBackgroundPaint(Color.black);
          }else if(sLegendBackgroundColor.trim().equals("Blue")){
         	 legendProperties.setBackgroundPaint(Color.blue);
          }else if(sLegendBackgroundColor.trim().equals("Green")){
         	 legendProperties.setBackgroundPaint(Color.green);
          }else if(sLegendBackgroundColor.trim().equals("Red")){
         	 legendProperties.setBackgroundPaint(Color.red);
          }
          String sLegendIconBorder = (String)htCharts.get("LEGENDICONBORDER");
          if(sLegendIconBorder.trim().equals("N")){
         	 legendProperties.setIconBorderPaint(null);
          }else{
         	 legendProperties.setIconBorderPaint(Color.white);
          }
          // Exactly N means AxisChart gets null instead of the legend built above.
          if(sLegendRequired.trim().equals("N")){
         	 legendProperties=null;
          }
         
          // Unlike barChart and stackedBars, this method applies every axis setting before the
          // chart is constructed at the end.
          AxisProperties axisProperties = new AxisProperties();
          
          String sXAxisLabelOrientation = (String)htCharts.get("XAXISLABELORIENTATION");
          if(sXAxisLabelOrientation.trim().equals("Vertical")){
         	 axisProperties.setXAxisLabelsAreVertical(true);
          }
          else{
         	 axisProperties.setXAxisLabelsAreVertical(false);
          }
          
          String sMaxValue = (String)htCharts.get("ENDSCALE");
			String sIncrementScale = (String)htCharts.get("INCREMENTSCALE");
			String sMinValue = (String)htCharts.get("STARTSCALE");
			 
			// the y axis runs from STARTSCALE up to ENDSCALE, one label per increment
			DataAxisProperties dataAxisProperties = (DataAxisProperties) axisProperties.getYAxisProperties();
			dataAxisProperties.setScaleCalculator(new UserDefinedScaleCalculator(new Double(sMinValue),new Double(sIncrementScale)));
			// Example: STARTSCALE 0, ENDSCALE 100 and INCREMENTSCALE 30 give ceil(3.33) + 1 = 5
			// labels: 0, 30, 60, 90 and 120. An INCREMENTSCALE of 0 with a positive range makes
			// the quotient infinite. Casting that to int gives Integer.MAX_VALUE, and adding 1
			// wraps to Integer.MIN_VALUE.
			dataAxisProperties.setNumItems((int) Math.ceil((new Double(sMaxValue) - new Double(sMinValue)) / new Double(sIncrementScale)) + 1);
          
          
          String sGridStroke =(String)htCharts.get("GRIDSTROKE");
          String sGridColor =(String)htCharts.get("GRIDCOLOR");
          // The x grid colour comes from the trimmed GRIDCOLOR, and the width comes from
          // GRIDSTROKE whenever the grid is shown.
          ChartStroke xAxisGridLines = new ChartStroke(new BasicStroke(new Float(48).floatValue()),Color.white);
          String sViewXGridLine = (String)htCharts.get("VIEWXGRIDLINE");
          if(sViewXGridLine.trim().equals("N")){
         	 axisProperties.getXAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_NONE);
          }else{
	            if(sGridColor.trim().equals("White")){
	           	 xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);
	            }else if(sGridColor.trim().equals("Black")){
	           	 xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.black);
	            }else if(sGridColor.trim().equals("Blue")){
	           	 xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.blue);
	            }else if(sGridColor.trim().equals("Green")){
	           	 xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.green);
	            }
	            else if(sGridColor.trim().equals("Red")){
	           	 xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.red);
	            }else{
	           	 xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);
	            }
	            
	            axisProperties.getXAxisProperties().setGridLineChartStroke(xAxisGridLines);
	            axisProperties.getXAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_ONLY_WITH_LABELS);
          }
          
          
          ChartStroke yAxisGridLines = new ChartStroke(new BasicStroke(new Float(48).floatValue()),Color.white);
          String sViewYGridLine = (String)htCharts.get("VIEWYGRIDLINE");
          // Exactly N hides the y grid. Otherwise it gets the same colour and stroke rule as the x
          // grid.
          if(sViewYGridLine.trim().equals("N")){
         	 axisProperties.getYAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_NONE);
          }
          else{
	            if(sGridColor.trim().equals("White")){
	           	 yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);
	            }else if(sGridColor.trim().equals("Black")){
	           	 yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.black);
	            }else if(sGridColor.trim().equals("Blue")){
	           	 yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.blue);
	            }else if(sGridColor.trim().equals("Green")){
	           	 yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.green);
	            }
	            else if(sGridColor.trim().equals("Red")){
	           	 yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.red);
	            }else{
	           	 yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);
	            }
	            axisProperties.getYAxisProperties().setGridLineChartStroke(yAxisGridLines);
	            axisProperties.getYAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_ONLY_WITH_LABELS);
          }
          
          // Built last, with every axis and legend setting already in place, then exported.
          AxisChart axisChart = new AxisChart( dataSeries, chartProperties, axisProperties,
          	legendProperties, 500, 500);  
          super.exportImage(axisChart, sChartFileName);
      }
	 
	 /**
	  * Sets the bar width percentage to 1, then lets getBarChart add value labels and build the
	  * chart from the lowercase title keys. Only this one setting differs from a plain getBarChart
	  * call.
	  */
	 public void barWidths() throws ChartDataException
    {
           System.out.println("barWidths:IN");
    	   BarChartProperties barChartProperties = new BarChartProperties();
           barChartProperties.setWidthPercentage( 1F );
           AxisChart axisChart  = getBarChart(barChartProperties);
           super.exportImage(axisChart, sChartFileName);
    }
	 public void barOutlines() throws ChartDataException{
		 System.out.println("barOutlines:IN");
		 BarChartProperties barChartProperties = new BarChartProperties();
		 // Outlines are switched on and given a red stroke 2 wide. Everything else comes from
		 // getBarChart.
		 barChartProperties.setShowOutlinesFlag( true );
		 ChartStroke outlineChartStroke = new ChartStroke( new BasicStroke( 2F ),
	     Color.red );
		 barChartProperties.setBarOutlineStroke( outlineChartStroke );
		 AxisChart axisChart  = getBarChart(barChartProperties);
         super.exportImage(axisChart, sChartFileName);
	 }
	 
	 /**
	  * Builds the settings table from ChartDisplayAttributes and adds six x labels and three
	  * legend names. It then renders the three charts of run for a 3 by 6 matrix.
	  */
	 public static void main(String[] args) throws Throwable {
			ChartDisplayAttributes chartDisplayAttributes = new ChartDisplayAttributes();
			Hashtable htCharts = chartDisplayAttributes.getDisplayAttributes(1,4);
			// Printed before xALabels and sLegends are added, so the output shows only what
			// getDisplayAttributes returned.
			System.out.println("htCharts:  "+htCharts);
			String[]xLabels = {"1998","1999","2000","2001","2002","2003"};
			htCharts.put("xALabels",xLabels);
			String[] sLegends  = {"Errors", "Bugs", "Fault"};
			htCharts.put("sLegends",sLegends);
			
			// Three rows for the three legend names, with six values per row for the six year
			// labels. The first and third rows are identical.
			double[][] cData = {{250.0d, 45.0d, -36.0d, 66.0d, 145.0d, 80.0d},{150.0d, 35.0d, -26.0d, 76.0d, 155.0d, 50.0d},{250.0d, 45.0d, -36.0d, 66.0d, 145.0d, 80.0d}};
			
			// The third argument becomes sChartFileName for all three charts that run exports.
			BarCharts barCharts = new BarCharts( htCharts, cData, "C:\\ChartOutput\\XML\\ChartName" );
			// Exceptions from run propagate out of main, which declares Throwable.
			barCharts.run();
	 
	 }
}
