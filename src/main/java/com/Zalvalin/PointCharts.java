/*
 * Renders point charts with the jCharts library from a table of string display settings and a
 * two-dimensional array of values, and hands each finished chart to the superclass's exportImage
 * under one file name. run calls basicChart, shapes and nullValues in that order. All three
 * methods build their chart the same way: they read every setting from htCharts, turn colour,
 * placement and layout names into jCharts values, and cycle four marker styles over the series.
 * nullValues first overwrites two values in the first data row with NaN. Because the data array is
 * shared through the field, a later call of run draws those points as NaN in every chart. shapes
 * also prints a line after its export.
 */
package com.Zalvalin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Shape;
import java.util.Hashtable;

import org.jCharts.axisChart.AxisChart;
import org.jCharts.axisChart.axis.scale.UserDefinedScaleCalculator;
import org.jCharts.chartData.AxisChartDataSet;
import org.jCharts.chartData.ChartDataException;
import org.jCharts.chartData.DataSeries;
import org.jCharts.properties.AxisProperties;
import org.jCharts.properties.AxisTypeProperties;
import org.jCharts.properties.DataAxisProperties;
import org.jCharts.properties.ChartProperties;
import org.jCharts.properties.LegendProperties;
import org.jCharts.properties.PointChartProperties;
import org.jCharts.properties.util.ChartFont;
import org.jCharts.properties.util.ChartStroke;
import org.jCharts.test.TestDataGenerator;
import org.jCharts.types.ChartType;

/**
 * The three chart methods share the settings table, the data array and the file name held in the
 * fields below. Each builds its chart from scratch, so no jCharts object passes from one method to
 * the next.
 */
public class PointCharts extends AxisCharts
{		
	/**
	 * Maps upper-case setting keys to strings, plus the String[] values stored under xALabels and
	 * sLegends. Every key except xALabels and CHARTTITLEFONTFAMILY is dereferenced by trim,
	 * equals, length or a parse, so a missing key throws NullPointerException partway through
	 * building a chart.
	 */
	Hashtable htCharts;
	/**
	 * One row per legend label and one column per x-axis label. The field holds the caller's array
	 * itself, so the NaN writes in nullValues change the caller's data too. That method also needs
	 * at least five columns in row 0.
	 */
	double[][] data;
	/**
	 * Passed unchanged to exportImage by every chart method, so all three exports use this one
	 * name.
	 */
	String sChartFileName;

	//Used for figuring out the shapes to generate. 
	Shape[] jShapes = {PointChartProperties.SHAPE_CIRCLE,PointChartProperties.SHAPE_DIAMOND, PointChartProperties.SHAPE_SQUARE,PointChartProperties.SHAPE_TRIANGLE};
	
	//Fill?
	boolean[] tempFillPointFlags = {true,false,true,false};

	//Paints
	Paint[] tempOutlinePaints = {Color.blue, Color.black, Color.red,Color.green};
	
	/**
	 * Leaves all three fields null, so calling run on an instance made this way throws
	 * NullPointerException at the first htCharts lookup.
	 */
	public PointCharts()throws Throwable
	{

	}
	
	/**
	 * Stores the references as given and checks nothing, so bad or missing settings only surface
	 * when run builds a chart.
	 */
	public PointCharts(Hashtable htCharts, double[][] data, String sChartFileName)throws Throwable
	{
		this.htCharts = htCharts;
		this.data = data;
		this.sChartFileName = sChartFileName;
	}
	
	/**
	 * nullValues must stay last because it writes NaN into the shared data array. Moved earlier,
	 * it would put those gaps into the other charts as well. A ChartDataException or a runtime
	 * parsing error in one method stops the sequence, and the later charts are not built.
	 */
	public void run()throws ChartDataException
	{
		basicChart();
		
		//shapes
		shapes();
	
		//null Values
		nullValues();
		
		
	}
	
	/**
	 * Builds one point chart from htCharts and data and exports it. The steps follow a fixed
	 * pattern shared with shapes and nullValues: title font and padding, the data series with
	 * random fill paints, the y-axis scale, the legend, the grid lines, the per-series marker
	 * styles, and then the data set and a 500 by 400 chart.
	 */
	public void basicChart()throws ChartDataException
	{	
		 ChartProperties chartProperties = new ChartProperties();

	      String[] xAxisLabels = (String [])htCharts.get("xALabels");
	      // A title that is empty after trimming, such as three spaces, is replaced by a single
	      // space before it reaches DataSeries. A null value throws NullPointerException at trim.
	      String xAxisTitle =  (String)htCharts.get("XAXISTITLE"); if(xAxisTitle.trim().equalsIgnoreCase("")){xAxisTitle = " ";}
	      String yAxisTitle =  (String)htCharts.get("YAXISTITLE");if(yAxisTitle.trim().equalsIgnoreCase("")){yAxisTitle = " ";} 
	      String sChartTitle = (String)htCharts.get("CHARTTITLE");if(sChartTitle.trim().equalsIgnoreCase("")){sChartTitle = " ";} 
		  String sChartTitleFontFamily = (String)htCharts.get("CHARTTITLEFONTFAMILY"); 
		  String sChartTitleFontSize = (String)htCharts.get("CHARTTITLEFONTSIZE");
		  String sChartTitleFontWeight = (String)htCharts.get("CHARTTITLEFONTWEIGHT");
		  int iFontWeight=Font.PLAIN;
		  // Case-sensitive and untrimmed, unlike the colour checks: any other text stays plain.
		  if(sChartTitleFontWeight.equals("Normal")){iFontWeight = Font.PLAIN;}
		  else if(sChartTitleFontWeight.equals("Bold")){iFontWeight = Font.BOLD;}
		  else if(sChartTitleFontWeight.equals("Italic")) {iFontWeight = Font.ITALIC;}
		  String sChartTitleFontColor = (String)htCharts.get("CHARTTITLEFONTCOLOR");
		  String sChartTitlePadding = (String)htCharts.get("CHARTTITLEPADDING");
		  // The size must be an integer string: "12" works, while "12.5" throws
		  // NumberFormatException.
		  Font f = new Font(sChartTitleFontFamily, iFontWeight, Integer.parseInt(sChartTitleFontSize));
		  // Black is the starting colour. Only the five exact names, after trimming, change it, so
		  // "black" in lower case or "Grey" also leaves the title black.
		  Color color = new Color(0, 0, 0);
		  ChartFont chartFont = new ChartFont(f, color );
		  if(sChartTitleFontColor.trim().equals("White")){ chartFont = new ChartFont(f, Color.white );}
		  else if(sChartTitleFontColor.trim().equals("Black")){ chartFont = new ChartFont(f, Color.black );}
		  else if(sChartTitleFontColor.trim().equals("Blue")){ chartFont = new ChartFont(f, Color.blue );}
		  else if(sChartTitleFontColor.trim().equals("Green")){ chartFont = new ChartFont(f, Color.green );}
	      else if(sChartTitleFontColor.trim().equals("Red")){ chartFont = new ChartFont(f, Color.red );}
		  chartProperties.setTitleFont(chartFont);
	      // Both paddings go through Float parsing, so decimal strings such as "2.5" are accepted
	      // here.
	      chartProperties.setTitlePadding( new Float(sChartTitlePadding).floatValue() );
	      String sChartTitleEdge = (String)htCharts.get("CHARTTITLEEDGE");
	      chartProperties.setEdgePadding( new Float(sChartTitleEdge).floatValue() );
	      String[] legendLabels = (String [])htCharts.get("sLegends");
	      // Holds the x labels and the three titles. The point data set is added to it near the
	      // end, once its properties are ready.
	      DataSeries dataSeries =  new DataSeries( xAxisLabels, xAxisTitle, yAxisTitle, sChartTitle );
	      // One paint per legend label, drawn by the jCharts test helper. Each chart method draws
	      // its own set, so the fill colours of the three exported charts need not match.
	      Paint[] paints = TestDataGenerator.getRandomPaints(legendLabels.length);
	      // Create an axis properties with indicated attributes
          AxisProperties axisProperties = new AxisProperties();
          String sXAxisLabelOrientation = (String)htCharts.get("XAXISLABELORIENTATION");
          // Only "Vertical" after trimming turns the labels vertical. Any other value, including
          // "vertical", leaves them horizontal.
          if( sXAxisLabelOrientation.trim().equals("Vertical") ){axisProperties.setXAxisLabelsAreVertical(true);}
          else{axisProperties.setXAxisLabelsAreVertical(false);}
          // Example: STARTSCALE "0", INCREMENTSCALE "50" and ENDSCALE "250" give ceil(250/50)+1 =
          // 6 scale items. ENDSCALE "260" gives ceil(5.2)+1 = 7 items.
          String sMaxValue = (String)htCharts.get("ENDSCALE");
          String sIncrementScale = (String)htCharts.get("INCREMENTSCALE");
          String sMinValue = (String)htCharts.get("STARTSCALE");
          // STARTSCALE supplies the first argument and INCREMENTSCALE the second. They and ENDSCALE
          // must parse as doubles or this throws NumberFormatException.
          UserDefinedScaleCalculator yUDSC = new UserDefinedScaleCalculator(
         		 new Double(sMinValue), new Double(sIncrementScale) );
          DataAxisProperties dataAxisProperties = (DataAxisProperties) axisProperties.getYAxisProperties();
          dataAxisProperties.setScaleCalculator( yUDSC );
          // One scale label per increment from STARTSCALE up to ENDSCALE.
          dataAxisProperties.setNumItems( (int) Math.ceil((new Double(sMaxValue) - new Double(sMinValue)) / new Double(sIncrementScale)) + 1 );
          LegendProperties legendProperties = new LegendProperties();
          String sChartPadding = (String)htCharts.get("CHARTPADDING");
          // CHARTPADDING must be an integer string, unlike the two title paddings parsed as Float
          // above.
          int iChartPadding = Integer.parseInt(sChartPadding);
          String sLegendRequired = (String)htCharts.get("LEGENDREQUIRED");
          legendProperties.setChartPadding( iChartPadding );
          String sLegendPlacement = (String)htCharts.get("LEGENDPLACEMENT");
          int iLegendPlacement = 0;        
          // Names are trimmed and case-sensitive: " Left " gives 2, but "top" matches nothing and
          // keeps 0, the same code as Bottom.
          if(sLegendPlacement.trim().equals("Top")) {iLegendPlacement =3;}
	 	  else if(sLegendPlacement.trim().equals("Bottom")){iLegendPlacement =0;}
		  else if(sLegendPlacement.trim().equals("Right")){iLegendPlacement =1;}
		  else if(sLegendPlacement.trim().equals("Left")){iLegendPlacement =2;}
	      legendProperties.setPlacement( iLegendPlacement );//bottom default ,right,left,top
        
          String sLegendLayout = (String)htCharts.get("LEGENDLAYOUT");
          int iLegendLayout = 0;
          // Only the exact trimmed spelling "Coloum" sets 1. Every other value passes 0 to
          // setNumColumns.
          if(sLegendLayout.trim().equals("Coloum")){iLegendLayout =1;}
          legendProperties.setNumColumns( iLegendLayout );
          String sLegendBackgroundColor = (String)htCharts.get("LEGENDBACKGROUNDCOLOR");
          // An unmatched name skips every branch, so the legend keeps whatever background
          // LegendProperties starts with.
          if(sLegendBackgroundColor.trim().equals("White")){legendProperties.setBackgroundPaint(Color.white);}
          else if(sLegendBackgroundColor.trim().equals("Black")){legendProperties.setBackgroundPaint(Color.black);}
          else if(sLegendBackgroundColor.trim().equals("Blue")){legendProperties.setBackgroundPaint(Color.blue);}
          else if(sLegendBackgroundColor.trim().equals("Green")){legendProperties.setBackgroundPaint(Color.green);}
          else if(sLegendBackgroundColor.trim().equals("Red")){legendProperties.setBackgroundPaint(Color.red);}
          String sLegendIconBorder = (String)htCharts.get("LEGENDICONBORDER");
          // "N" removes the icon border paint. Any other value, including an empty string, gives
          // white borders.
          if(sLegendIconBorder.trim().equals("N")){legendProperties.setIconBorderPaint(null);}
          else{legendProperties.setIconBorderPaint(Color.white);}
          // This runs after all the legend settings above, so with "N" those settings are
          // discarded and AxisChart receives null legend properties.
          if(sLegendRequired.trim().equals("N")){legendProperties=null;}
	 
          // GRIDSTROKE is parsed as a float width only when at least one grid is shown. With both
          // VIEWXGRIDLINE and VIEWYGRIDLINE set to "N", a non-numeric value is never parsed and
          // causes no error.
          String sGridStroke = (String)htCharts.get("GRIDSTROKE");
          String sGridColor = (String)htCharts.get("GRIDCOLOR");
          
          // Fallback stroke, replaced whenever the grid is shown. A GRIDCOLOR outside the five
          // colour names gives white lines GRIDSTROKE wide.
          ChartStroke xAxisGridLines = new ChartStroke(new BasicStroke(new Float(48f).floatValue()),Color.white);
          String sViewXGridLine = (String)htCharts.get("VIEWXGRIDLINE");
	      // "N" hides the x grid lines. Any other value shows them, drawn only at labelled
	      // positions, with a stroke built from GRIDSTROKE and GRIDCOLOR.
	      if( sViewXGridLine.trim().equals("N") ){axisProperties.getXAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_NONE);}
	      else
	      {
		 	   	 if(sGridColor.trim().equals("White") )
          		{xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);}
		 	  else if(sGridColor.trim().equals("Black")){xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.black);}
		 	  else if(sGridColor.trim().equals("Blue")){xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.blue);}
		 	  else if(sGridColor.trim().equals("Green")){xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.green);}
   		 	  else if(sGridColor.trim().equals("Red")){xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.red);}
   		 	  else{xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);}

	   		 // The stroke must be set before the show mode for both to take effect on the same
	   		 // axis object. Both calls go to the x-axis properties of this chart only.
	   		 axisProperties.getXAxisProperties().setGridLineChartStroke( xAxisGridLines );
	   		 axisProperties.getXAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_ONLY_WITH_LABELS);

   	      }
	      
	      // The y-axis choice is made independently by VIEWYGRIDLINE but shares GRIDSTROKE and
	      // GRIDCOLOR with the x-axis, so both visible grids always get the same width and colour.
	      ChartStroke yAxisGridLines = new ChartStroke(new BasicStroke(new Float(48f).floatValue()),Color.white);
          String sViewYGridLine = (String)htCharts.get("VIEWYGRIDLINE");
  	       if( sViewYGridLine.trim().equals("N") ){axisProperties.getYAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_NONE);}
  	      else
  	      {
		 	  if(sGridColor.trim().equals("White") )
		 	 {yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);}
		 	  else if(sGridColor.trim().equals("Black")){yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.black);}
		 	  else if(sGridColor.trim().equals("Blue")){yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.blue);}
		 	  else if(sGridColor.trim().equals("Green")){yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.green);}
		 	  else if(sGridColor.trim().equals("Red")){yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.red);}
		 	  else{yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);}

		 	  axisProperties.getYAxisProperties().setGridLineChartStroke( yAxisGridLines );
		 	 axisProperties.getYAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_ONLY_WITH_LABELS);

     	   }
          
          //Preparing three arrays for the number of dataSeries defined.
          int j = legendLabels.length;
          // One slot per legend label, so the marker styles match the number of series in data. An
          // empty sLegends array gives three empty arrays.
          Shape[] shapes = new Shape[j];
          boolean[] fillPointFlags = new boolean[j];
          Paint[] outlinePaints = new Paint[j];
      	
          // k walks the four style tables in step and wraps to 0 after 3. Example: six series get
          // circle, diamond, square, triangle, circle, diamond. They are filled at even indexes
          // and outlined in blue, black, red, green, blue, black.
          int k = 0;
          for(int i =0; i < j; i++ )
          {
         	  shapes[i] = jShapes[k];
         	  fillPointFlags[i] = tempFillPointFlags[k];
         	  outlinePaints[i] = tempOutlinePaints[k];
         	  k++;
         	  if(k==4){k=0;}
          }
          
          PointChartProperties pointChartProperties = new PointChartProperties(shapes, fillPointFlags, outlinePaints);
    
	      // Each row of data is the series named by the legend label at the same index, drawn as
	      // points in the fill paints chosen above and the marker styles just built.
	      AxisChartDataSet axisChartDataSet = new AxisChartDataSet(
	         		data,legendLabels,paints,ChartType.POINT, pointChartProperties );
	      dataSeries.addIAxisPlotDataSet( axisChartDataSet );
	      // The chart is a fixed 500 by 400 pixels. legendProperties is null here when
	      // LEGENDREQUIRED is "N".
	      AxisChart axisChart = new AxisChart(dataSeries, chartProperties,axisProperties,legendProperties,500,400);	
	      // The superclass writes the image out under sChartFileName. All three chart methods pass
	      // this same name.
	      super.exportImage(axisChart,sChartFileName);
	}
	
	/**
	 * Builds the same chart as basicChart from the same settings, data and file name, with a
	 * freshly drawn set of random fill paints, and prints a line to standard output after export.
	 */
	public void shapes()throws ChartDataException
	{
		ChartProperties chartProperties = new ChartProperties();
		 
	      String[] xAxisLabels = (String [])htCharts.get("xALabels");
	      // Same blank-title rule as basicChart: a title of only spaces becomes one space, and a
	      // missing title throws NullPointerException.
	      String xAxisTitle =  (String)htCharts.get("XAXISTITLE"); if(xAxisTitle.trim().equalsIgnoreCase("")){xAxisTitle = " ";}
	      String yAxisTitle =  (String)htCharts.get("YAXISTITLE");if(yAxisTitle.trim().equalsIgnoreCase("")){yAxisTitle = " ";} 
	      String sChartTitle = (String)htCharts.get("CHARTTITLE");if(sChartTitle.trim().equalsIgnoreCase("")){sChartTitle = " ";} 
		  String sChartTitleFontFamily = (String)htCharts.get("CHARTTITLEFONTFAMILY"); 
		  String sChartTitleFontSize = (String)htCharts.get("CHARTTITLEFONTSIZE");
		  String sChartTitleFontWeight = (String)htCharts.get("CHARTTITLEFONTWEIGHT");
		  int iFontWeight=Font.PLAIN;
		  // A case-sensitive match as in basicChart, so "bold" or " Bold" stays plain.
		  if(sChartTitleFontWeight.equals("Normal")){iFontWeight = Font.PLAIN;}
		  else if(sChartTitleFontWeight.equals("Bold")){iFontWeight = Font.BOLD;}
		  else if(sChartTitleFontWeight.equals("Italic")) {iFontWeight = Font.ITALIC;}
		  String sChartTitleFontColor = (String)htCharts.get("CHARTTITLEFONTCOLOR");
		  String sChartTitlePadding = (String)htCharts.get("CHARTTITLEPADDING");
		  // The font size must parse as an integer. A decimal or empty string throws
		  // NumberFormatException before any chart is built.
		  Font f = new Font(sChartTitleFontFamily, iFontWeight, Integer.parseInt(sChartTitleFontSize));
		  Color color = new Color(0, 0, 0);
		  ChartFont chartFont = new ChartFont(f, color );
		  if(sChartTitleFontColor.trim().equals("White")){ chartFont = new ChartFont(f, Color.white );}
		  else if(sChartTitleFontColor.trim().equals("Black")){ chartFont = new ChartFont(f, Color.black );}
		  else if(sChartTitleFontColor.trim().equals("Blue")){ chartFont = new ChartFont(f, Color.blue );}
		  else if(sChartTitleFontColor.trim().equals("Green")){ chartFont = new ChartFont(f, Color.green );}
	      else if(sChartTitleFontColor.trim().equals("Red")){ chartFont = new ChartFont(f, Color.red );}
		  chartProperties.setTitleFont(chartFont);
	      chartProperties.setTitlePadding( new Float(sChartTitlePadding).floatValue() );
	      String sChartTitleEdge = (String)htCharts.get("CHARTTITLEEDGE");
	      chartProperties.setEdgePadding( new Float(sChartTitleEdge).floatValue() );
	      String[] legendLabels = (String [])htCharts.get("sLegends");
	      DataSeries dataSeries =  new DataSeries( xAxisLabels, xAxisTitle, yAxisTitle, sChartTitle );
	      // Drawn again here, so this chart's series colours are independent of those in
	      // basicChart.
	      Paint[] paints = TestDataGenerator.getRandomPaints(legendLabels.length);
	      // Create an axis properties with indicated attributes
        AxisProperties axisProperties = new AxisProperties();
        String sXAxisLabelOrientation = (String)htCharts.get("XAXISLABELORIENTATION");
        if( sXAxisLabelOrientation.trim().equals("Vertical") ){axisProperties.setXAxisLabelsAreVertical(true);}
        else{axisProperties.setXAxisLabelsAreVertical(false);}
        String sMaxValue = (String)htCharts.get("ENDSCALE");
        String sIncrementScale = (String)htCharts.get("INCREMENTSCALE");
        String sMinValue = (String)htCharts.get("STARTSCALE");
        // Same parsing rules as in basicChart: all three values must be numeric strings.
        UserDefinedScaleCalculator yUDSC = new UserDefinedScaleCalculator(
       		 new Double(sMinValue), new Double(sIncrementScale) );
        DataAxisProperties dataAxisProperties = (DataAxisProperties) axisProperties.getYAxisProperties();
        dataAxisProperties.setScaleCalculator( yUDSC );
        // One scale label per increment from STARTSCALE up to ENDSCALE.
        dataAxisProperties.setNumItems( (int) Math.ceil((new Double(sMaxValue) - new Double(sMinValue)) / new Double(sIncrementScale)) + 1 );
        LegendProperties legendProperties = new LegendProperties();
        String sChartPadding = (String)htCharts.get("CHARTPADDING");
        // Integer parse, so "5.0" throws NumberFormatException.
        int iChartPadding = Integer.parseInt(sChartPadding);
        String sLegendRequired = (String)htCharts.get("LEGENDREQUIRED");
        legendProperties.setChartPadding( iChartPadding );
        String sLegendPlacement = (String)htCharts.get("LEGENDPLACEMENT");
        int iLegendPlacement = 0;        
        // Same codes as in basicChart: Top 3, Bottom 0, Right 1, Left 2, and any unmatched name 0.
        if(sLegendPlacement.trim().equals("Top")) {iLegendPlacement =3;}
	 	  else if(sLegendPlacement.trim().equals("Bottom")){iLegendPlacement =0;}
		  else if(sLegendPlacement.trim().equals("Right")){iLegendPlacement =1;}
		  else if(sLegendPlacement.trim().equals("Left")){iLegendPlacement =2;}
	      legendProperties.setPlacement( iLegendPlacement );//bottom default ,right,left,top
      
        String sLegendLayout = (String)htCharts.get("LEGENDLAYOUT");
        int iLegendLayout = 0;
        // Only "Coloum" gives one column. Any other text passes 0.
        if(sLegendLayout.trim().equals("Coloum")){iLegendLayout =1;}
        legendProperties.setNumColumns( iLegendLayout );
        String sLegendBackgroundColor = (String)htCharts.get("LEGENDBACKGROUNDCOLOR");
        if(sLegendBackgroundColor.trim().equals("White")){legendProperties.setBackgroundPaint(Color.white);}
        else if(sLegendBackgroundColor.trim().equals("Black")){legendProperties.setBackgroundPaint(Color.black);}
        else if(sLegendBackgroundColor.trim().equals("Blue")){legendProperties.setBackgroundPaint(Color.blue);}
        else if(sLegendBackgroundColor.trim().equals("Green")){legendProperties.setBackgroundPaint(Color.green);}
        else if(sLegendBackgroundColor.trim().equals("Red")){legendProperties.setBackgroundPaint(Color.red);}
        String sLegendIconBorder = (String)htCharts.get("LEGENDICONBORDER");
        if(sLegendIconBorder.trim().equals("N")){legendProperties.setIconBorderPaint(null);}
        else{legendProperties.setIconBorderPaint(Color.white);}
        // With "N" the legend settings made above are dropped and null goes to AxisChart.
        if(sLegendRequired.trim().equals("N")){legendProperties=null;}
	 
        // As in basicChart, GRIDSTROKE is parsed only inside the branches that show a grid.
        String sGridStroke = (String)htCharts.get("GRIDSTROKE");
        String sGridColor = (String)htCharts.get("GRIDCOLOR");
        
        ChartStroke xAxisGridLines = new ChartStroke(new BasicStroke(new Float(48f).floatValue()),Color.white);
        String sViewXGridLine = (String)htCharts.get("VIEWXGRIDLINE");
	      // "N" hides x grid lines. Otherwise the stroke below replaces the default one.
	      if( sViewXGridLine.trim().equals("N") ){axisProperties.getXAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_NONE);}
	      else
	      {
		 	   	 if(sGridColor.trim().equals("White") )
      		{xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);}
		 	  else if(sGridColor.trim().equals("Black")){xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.black);}
		 	  else if(sGridColor.trim().equals("Blue")){xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.blue);}
		 	  else if(sGridColor.trim().equals("Green")){xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.green);}
 		 	  else if(sGridColor.trim().equals("Red")){xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.red);}
 		 	  else{xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);}

	   		 axisProperties.getXAxisProperties().setGridLineChartStroke( xAxisGridLines );
	   		 axisProperties.getXAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_ONLY_WITH_LABELS);

 	      }
	      
	      ChartStroke yAxisGridLines = new ChartStroke(new BasicStroke(new Float(48f).floatValue()),Color.white);
        String sViewYGridLine = (String)htCharts.get("VIEWYGRIDLINE");
	       // The y grid follows its own flag but the same stroke width and colour as the x grid.
	       if( sViewYGridLine.trim().equals("N") ){axisProperties.getYAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_NONE);}
	      else
	      {
		 	  if(sGridColor.trim().equals("White") )
		 	 {yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);}
		 	  else if(sGridColor.trim().equals("Black")){yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.black);}
		 	  else if(sGridColor.trim().equals("Blue")){yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.blue);}
		 	  else if(sGridColor.trim().equals("Green")){yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.green);}
		 	  else if(sGridColor.trim().equals("Red")){yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.red);}
		 	  else{yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);}

		 	  axisProperties.getYAxisProperties().setGridLineChartStroke( yAxisGridLines );
		 	 axisProperties.getYAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_ONLY_WITH_LABELS);

   	   }
        
        //Preparing three arrays for the number of dataSeries defined.
        int j = legendLabels.length;
        // Sized by the legend count so that every series has a shape, a fill flag and an outline
        // paint.
        Shape[] shapes = new Shape[j];
        boolean[] fillPointFlags = new boolean[j];
        Paint[] outlinePaints = new Paint[j];
    	
        // Example: three series get a filled circle outlined blue, a hollow diamond outlined black
        // and a filled square outlined red.
        int k = 0;
        for(int i =0; i < j; i++ )
        {
       	  shapes[i] = jShapes[k];
       	  fillPointFlags[i] = tempFillPointFlags[k];
       	  outlinePaints[i] = tempOutlinePaints[k];
       	  k++;
       	  if(k==4){k=0;}
        }

        PointChartProperties pointChartProperties = new PointChartProperties(shapes, fillPointFlags, outlinePaints);
        
	      // Rows of data pair with legend labels by index, as in basicChart.
	      AxisChartDataSet axisChartDataSet = new AxisChartDataSet(
	         		data,legendLabels,paints,ChartType.POINT, pointChartProperties );
	      dataSeries.addIAxisPlotDataSet( axisChartDataSet );
	      // Same fixed 500 by 400 size and possibly null legend properties.
	      AxisChart axisChart = new AxisChart(dataSeries, chartProperties,axisProperties,legendProperties,500,400);	
	      // Exports under the same file name that basicChart used.
	      super.exportImage(axisChart,sChartFileName);
	      System.out.println("Yaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
	}

	
	
	/**
	 * Builds the same chart but first blanks two points. It writes NaN into row 0, columns 3 and
	 * 4, of the shared data array, so those two values of the first series are plotted as missing.
	 * The write changes the field's array in place and is never undone.
	 */
	public void nullValues()throws ChartDataException
	{
		ChartProperties chartProperties = new ChartProperties();
		 
	      String[] xAxisLabels = (String [])htCharts.get("xALabels");
	      // Blank titles become a single space, as in the two methods above.
	      String xAxisTitle =  (String)htCharts.get("XAXISTITLE"); if(xAxisTitle.trim().equalsIgnoreCase("")){xAxisTitle = " ";}
	      String yAxisTitle =  (String)htCharts.get("YAXISTITLE");if(yAxisTitle.trim().equalsIgnoreCase("")){yAxisTitle = " ";} 
	      String sChartTitle = (String)htCharts.get("CHARTTITLE");if(sChartTitle.trim().equalsIgnoreCase("")){sChartTitle = " ";} 
		  String sChartTitleFontFamily = (String)htCharts.get("CHARTTITLEFONTFAMILY"); 
		  String sChartTitleFontSize = (String)htCharts.get("CHARTTITLEFONTSIZE");
		  String sChartTitleFontWeight = (String)htCharts.get("CHARTTITLEFONTWEIGHT");
		  int iFontWeight=Font.PLAIN;
		  // Only the exact strings "Normal", "Bold" and "Italic" are recognised. Anything else
		  // leaves Font.PLAIN.
		  if(sChartTitleFontWeight.equals("Normal")){iFontWeight = Font.PLAIN;}
		  else if(sChartTitleFontWeight.equals("Bold")){iFontWeight = Font.BOLD;}
		  else if(sChartTitleFontWeight.equals("Italic")) {iFontWeight = Font.ITALIC;}
		  String sChartTitleFontColor = (String)htCharts.get("CHARTTITLEFONTCOLOR");
		  String sChartTitlePadding = (String)htCharts.get("CHARTTITLEPADDING");
		  // The font size must be an integer string.
		  Font f = new Font(sChartTitleFontFamily, iFontWeight, Integer.parseInt(sChartTitleFontSize));
		  Color color = new Color(0, 0, 0);

		  ChartFont chartFont = new ChartFont(f, color );
		  // Unmatched colour names leave the black ChartFont built just above.
		  if(sChartTitleFontColor.trim().equals("White")){ chartFont = new ChartFont(f, Color.white );}
		  else if(sChartTitleFontColor.trim().equals("Black")){ chartFont = new ChartFont(f, Color.black );}
		  else if(sChartTitleFontColor.trim().equals("Blue")){ chartFont = new ChartFont(f, Color.blue );}
		  else if(sChartTitleFontColor.trim().equals("Green")){ chartFont = new ChartFont(f, Color.green );}
	      else if(sChartTitleFontColor.trim().equals("Red")){ chartFont = new ChartFont(f, Color.red );}

		  chartProperties.setTitleFont(chartFont);
	      chartProperties.setTitlePadding( new Float(sChartTitlePadding).floatValue() );
	      String sChartTitleEdge = (String)htCharts.get("CHARTTITLEEDGE");
	      chartProperties.setEdgePadding( new Float(sChartTitleEdge).floatValue() );
	      String[] legendLabels = (String [])htCharts.get("sLegends");
	      DataSeries dataSeries =  new DataSeries( xAxisLabels, xAxisTitle, yAxisTitle, sChartTitle );
	      // Row 0 must hold at least five values, or this throws ArrayIndexOutOfBoundsException.
	      // With main's data {250,45,-36,66,145,80,55}, the values 66 and 145 become NaN.
	      data[0][3] = Double.NaN;
	      
	      data[0][4] = Double.NaN;
	      
	      
	      // This happens after the NaN writes but does not depend on them. The paint count comes
	      // only from the legend labels.
	      Paint[] paints = TestDataGenerator.getRandomPaints(legendLabels.length);
	      // Create an axis properties with indicated attributes
         AxisProperties axisProperties = new AxisProperties();
         String sXAxisLabelOrientation = (String)htCharts.get("XAXISLABELORIENTATION");
         // Only a trimmed "Vertical" turns the x labels vertical.
         if( sXAxisLabelOrientation.trim().equals("Vertical") ){axisProperties.setXAxisLabelsAreVertical(true);}
         else{axisProperties.setXAxisLabelsAreVertical(false);}
         String sMaxValue = (String)htCharts.get("ENDSCALE");
         String sIncrementScale = (String)htCharts.get("INCREMENTSCALE");
         String sMinValue = (String)htCharts.get("STARTSCALE");
         // The scale is built from the same three strings as in the other two methods, so all
         // three charts share the y-axis start, increment and item count.
         UserDefinedScaleCalculator yUDSC = new UserDefinedScaleCalculator(
        		 new Double(sMinValue), new Double(sIncrementScale) );
         DataAxisProperties dataAxisProperties = (DataAxisProperties) axisProperties.getYAxisProperties();
         dataAxisProperties.setScaleCalculator( yUDSC );
         // One scale label per increment from STARTSCALE up to ENDSCALE.
         dataAxisProperties.setNumItems( (int) Math.ceil((new Double(sMaxValue) - new Double(sMinValue)) / new Double(sIncrementScale)) + 1 );
         LegendProperties legendProperties = new LegendProperties();
         String sChartPadding = (String)htCharts.get("CHARTPADDING");
         // CHARTPADDING must be an integer string.
         int iChartPadding = Integer.parseInt(sChartPadding);
         String sLegendRequired = (String)htCharts.get("LEGENDREQUIRED");
         legendProperties.setChartPadding( iChartPadding );
         String sLegendPlacement = (String)htCharts.get("LEGENDPLACEMENT");
         int iLegendPlacement = 0;        
         // Unmatched placement names keep code 0, the same as Bottom.
         if(sLegendPlacement.trim().equals("Top")) {iLegendPlacement =3;}
	 	  else if(sLegendPlacement.trim().equals("Bottom")){iLegendPlacement =0;}
		  else if(sLegendPlacement.trim().equals("Right")){iLegendPlacement =1;}
		  else if(sLegendPlacement.trim().equals("Left")){iLegendPlacement =2;}
         legendProperties.setPlacement( iLegendPlacement );//bottom default ,right,left,top
       
         String sLegendLayout = (String)htCharts.get("LEGENDLAYOUT");
         int iLegendLayout = 0;
         // Only the exact trimmed spelling "Coloum" changes the column count to 1.
         if(sLegendLayout.trim().equals("Coloum")){iLegendLayout =1;}
         legendProperties.setNumColumns( iLegendLayout );
         String sLegendBackgroundColor = (String)htCharts.get("LEGENDBACKGROUNDCOLOR");
         // Unknown background names leave the LegendProperties default.
         if(sLegendBackgroundColor.trim().equals("White")){legendProperties.setBackgroundPaint(Color.white);}
         else if(sLegendBackgroundColor.trim().equals("Black")){legendProperties.setBackgroundPaint(Color.black);}
         else if(sLegendBackgroundColor.trim().equals("Blue")){legendProperties.setBackgroundPaint(Color.blue);}
         else if(sLegendBackgroundColor.trim().equals("Green")){legendProperties.setBackgroundPaint(Color.green);}
         else if(sLegendBackgroundColor.trim().equals("Red")){legendProperties.setBackgroundPaint(Color.red);}
         String sLegendIconBorder = (String)htCharts.get("LEGENDICONBORDER");
         // "N" clears the icon border paint. Any other value gives white.
         if(sLegendIconBorder.trim().equals("N")){legendProperties.setIconBorderPaint(null);}
         else{legendProperties.setIconBorderPaint(Color.white);}
         // This must come after the legend settings. With "N", null replaces the whole configured
         // object.
         if(sLegendRequired.trim().equals("N")){legendProperties=null;}
	 
         // The grid width is parsed only where a grid is shown below.
         String sGridStroke = (String)htCharts.get("GRIDSTROKE");
         String sGridColor = (String)htCharts.get("GRIDCOLOR");
         
         ChartStroke xAxisGridLines = new ChartStroke(new BasicStroke(new Float(48f).floatValue()),Color.white);
         String sViewXGridLine = (String)htCharts.get("VIEWXGRIDLINE");
 	    // "N" turns the x grid off and skips the GRIDSTROKE parse for this axis.
 	    if( sViewXGridLine.trim().equals("N") ){axisProperties.getXAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_NONE);}
 	      else
 	      {
 		 	   	 if(sGridColor.trim().equals("White") )
           		{xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);}
 		 	  else if(sGridColor.trim().equals("Black")){xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.black);}
 		 	  else if(sGridColor.trim().equals("Blue")){xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.blue);}
 		 	  else if(sGridColor.trim().equals("Green")){xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.green);}
 		 	  else if(sGridColor.trim().equals("Red")){xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.red);}
 		 	  else{xAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);}

 	   		 axisProperties.getXAxisProperties().setGridLineChartStroke( xAxisGridLines );
 	   		 axisProperties.getXAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_ONLY_WITH_LABELS);

          }
 	      
 	      ChartStroke yAxisGridLines = new ChartStroke(new BasicStroke(new Float(48f).floatValue()),Color.white);
         String sViewYGridLine = (String)htCharts.get("VIEWYGRIDLINE");
 	       // The y grid is decided separately but styled from the same GRIDSTROKE and GRIDCOLOR.
 	       if( sViewYGridLine.trim().equals("N") ){axisProperties.getYAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_NONE);}
 	      else
 	      {
 		 	  if(sGridColor.trim().equals("White") )
 		 	 {yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);}
 		 	  else if(sGridColor.trim().equals("Black")){yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.black);}
 		 	  else if(sGridColor.trim().equals("Blue")){yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.blue);}
 		 	  else if(sGridColor.trim().equals("Green")){yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.green);}
 		 	  else if(sGridColor.trim().equals("Red")){yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.red);}
 		 	  else{yAxisGridLines = new ChartStroke(new BasicStroke(new Float(sGridStroke).floatValue()),Color.white);}

 		 	  axisProperties.getYAxisProperties().setGridLineChartStroke( yAxisGridLines );
 		 	 axisProperties.getYAxisProperties().setShowGridLines(AxisTypeProperties.GRID_LINES_ONLY_WITH_LABELS);

      	   }
         
         //Preparing three arrays for the number of dataSeries defined.
         int j = legendLabels.length;
         // There is one style entry per legend label.
         Shape[] shapes = new Shape[j];
         boolean[] fillPointFlags = new boolean[j];
         Paint[] outlinePaints = new Paint[j];
     	
         int k = 0;
         // The styles cycle every four series. For example, a fifth series reuses the filled
         // blue-outlined circle of the first.
         for(int i =0; i < j; i++ )
         {
        	  shapes[i] = jShapes[k];
        	  fillPointFlags[i] = tempFillPointFlags[k];
        	  outlinePaints[i] = tempOutlinePaints[k];
        	  k++;
        	  if(k==4){k=0;}
         }
         
         PointChartProperties pointChartProperties = new PointChartProperties(shapes, fillPointFlags, outlinePaints);
         
	      // data now holds the NaN values written above, so the first series reaches the data set
	      // with two gaps.
	      AxisChartDataSet axisChartDataSet = new AxisChartDataSet(
	         		data,legendLabels,paints,ChartType.POINT, pointChartProperties );
	      dataSeries.addIAxisPlotDataSet( axisChartDataSet );
	      AxisChart axisChart = new AxisChart(dataSeries, chartProperties,axisProperties,legendProperties,500,400);	
	      // This chart is exported last under the shared file name, after basicChart and shapes.
	      super.exportImage(axisChart,sChartFileName);
	 }
	
	/**
	 * A demonstration entry point. It builds the settings table from ChartDisplayAttributes, adds
	 * the x labels and legend labels, and runs all three charts for one series.
	 */
	public static void main(String[] args)throws Throwable
	{
		ChartDisplayAttributes cda = new ChartDisplayAttributes();
		// The returned table must hold every setting key the chart methods read. Only xALabels and
		// sLegends are added below.
		Hashtable htCharts = cda.getDisplayAttributes(208,33);
		String[] xLabels = {"1998", "1999","2000","2001","2002","2003","2004"};
		htCharts.put("xALabels",xLabels);
		String[] sLegends = {"Bugs"};
		htCharts.put("sLegends",sLegends);
		// One row for the single legend and seven values for the seven x labels. Row 0 has the
		// five columns that nullValues needs.
		double[][] cData = {{250,45,-36,66,145,80,55}};
		// All three charts are exported under this one file name.
		PointCharts pointChart = new PointCharts(htCharts,cData,"C:\\XML\\ChartName");
		// Any ChartDataException or parsing failure from the chart methods propagates out of main
		// through its throws clause.
		pointChart.run();

	}
}
