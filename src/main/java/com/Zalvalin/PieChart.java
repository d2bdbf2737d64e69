/*
 * Renders a pie chart from one row of values and a table of display settings, then hands the chart
 * to the inherited exportImage together with the stored file name. The three-argument constructor
 * supplies the settings table, the first row of the data array and the output name. run and the
 * other drawing methods each build a PieChart2DProperties with a single tweak and pass it to
 * outputChart, which reads every other setting from the table. Each key that outputChart reads
 * must be present, because a missing string value would throw when it is trimmed or parsed.
 */
package com.Zalvalin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.util.Hashtable;

import org.jCharts.chartData.PieChartDataSet;
import org.jCharts.chartData.processors.PieChartDataProcessor;
import org.jCharts.nonAxisChart.PieChart2D;
import org.jCharts.properties.AxisProperties;
import org.jCharts.properties.ChartProperties;
import org.jCharts.properties.LegendProperties;
import org.jCharts.properties.PieChart2DProperties;
import org.jCharts.properties.util.ChartFont;
import org.jCharts.test.TestDataGenerator;
import org.jCharts.types.PieLabelType;

/**
 * This class is used to draw Pie type of chart
 */
public class PieChart extends UserGuideBase
{
	String sChartFileName;
	Hashtable htCharts;
	/**
	 * Slice values, one per legend label; only the first row of the constructor's array is kept.
	 */
	double[] data;

	/**
	 * Fields stay null here; outputChart needs htCharts, data and sChartFileName, which only the
	 * other constructor sets.
	 */
	PieChart()
	{
	}

	PieChart(Hashtable htCharts, double[][] cData , String sChartFileName)
	{
		this.htCharts = htCharts;
		data = cData[0];
		this.sChartFileName = sChartFileName;
	}

	/**
	 * This method calls the function offset chart
	 * @param  : none
	 * @return : none
	 * @throws : Throwable
	 */
	@Override
	public void run() throws Throwable
	{
		// The 45-degree offset variant is the one run draws; the other variants are reached only
		// by calling them directly.
		zeroDegreeOffsetChart();
	}

	/**
	 * This method draws the chart
	 * @param  : pieChart2DProperties : PieChart2DProperties object
	 * @param  : name : chart name, not used for the output file
	 * @return : none
	 * @throws : Throwable
	 */
	public void outputChart(PieChart2DProperties pieChart2DProperties, String name) throws Throwable
	{
		ChartProperties chartProperties = new ChartProperties();
		String sChartTitle = (String)htCharts.get("CHARTTITLE");
		// A blank title becomes a single space rather than an empty string.
		if( sChartTitle.trim().equalsIgnoreCase("") )
			sChartTitle = " ";
		String sChartTitleFontFamily = (String)htCharts.get("CHARTTITLEFONTFAMILY");
		String sChartTitleFontSize = (String)htCharts.get("CHARTTITLEFONTSIZE");
		String sChartTitleFontWeight = (String)htCharts.get("CHARTTITLEFONTWEIGHT");
		// Weight names other than Normal, Bold or Italic fall back to Font.PLAIN.
		int iFontWeight = Font.PLAIN;
		if(sChartTitleFontWeight.equals("Normal"))
		{
			iFontWeight = Font.PLAIN;
		}
		else if(sChartTitleFontWeight.equals("Bold"))
		{
			iFontWeight = Font.BOLD;
		}
		else if(sChartTitleFontWeight.equals("Italic"))
		{
			iFontWeight = Font.ITALIC;
		}
		String sChartTitleFontColor = (String)htCharts.get("CHARTTITLEFONTCOLOR");
		String sChartTitlePadding = (String)htCharts.get("CHARTTITLEPADDING");
		// The size string must parse as an integer, for example 14; otherwise a
		// NumberFormatException propagates out of outputChart.
		Font f=new Font(sChartTitleFontFamily, iFontWeight, Integer.parseInt(sChartTitleFontSize));
		// Black is the fallback for any colour name not matched below.
		Color color=new Color(0,0,0);
		ChartFont chartFont = new ChartFont( f , color );
		if(sChartTitleFontColor.trim().equals("White"))
		{
			chartFont=new ChartFont( f , Color.white );
		}
		else if(sChartTitleFontColor.trim().equals("Black"))
		{
			chartFont=new ChartFont( f , Color.black );
		}
		else if(sChartTitleFontColor.trim().equals("Blue"))
		{
			chartFont=new ChartFont( f , Color.blue );
		}
		else if(sChartTitleFontColor.trim().equals("Green"))
		{
			chartFont=new ChartFont( f , Color.green );
		}
		else if(sChartTitleFontColor.trim().equals("Red"))
		{
			chartFont=new ChartFont( f , Color.red );
		}
		chartProperties.setTitleFont( chartFont );
		// The title padding and edge padding strings are parsed as floats, so values such as 10 or
		// 7.5 are both accepted.
		chartProperties.setTitlePadding( new Float(sChartTitlePadding) );
		String sChartTitleEdge = (String)htCharts.get("CHARTTITLEEDGE");
		chartProperties.setEdgePadding( new Float(sChartTitleEdge));
		String[] legendLabels  =(String[]) htCharts.get("sLegends");
		// One random paint is made per legend label, so slice colours can differ between runs.
		Paint[] paints = TestDataGenerator.getRandomPaints( legendLabels.length );
		AxisProperties axisProperties = new AxisProperties();
		String sDataLabels = (String)htCharts.get("DATALABELS");
		// A DATALABELS value that matches none of these leaves the label type at the properties
		// object's default.
		if(sDataLabels.trim().equals("Show Label"))
			pieChart2DProperties.setPieLabelType(PieLabelType.LEGEND_LABELS);
		else if(sDataLabels.trim().equals("Show Value"))
			pieChart2DProperties.setPieLabelType(PieLabelType.VALUE_LABELS);
		else if(sDataLabels.trim().equals("None"))
			pieChart2DProperties.setPieLabelType(PieLabelType.NO_LABELS);
			LegendProperties legendProperties = new LegendProperties();
		String sChartPadding = (String)htCharts.get("CHARTPADDING");
			int iChartPadding = Integer.parseInt(sChartPadding);
		String sLegendRequired = (String)htCharts.get("LEGENDREQUIRED");
		
		legendProperties.setChartPadding(iChartPadding);
		String sLegendPlacement = (String)htCharts.get("LEGENDPLACEMENT");
		int iLegendPlacement = 0;
		// Top, Bottom, Right and Left map to 3, 0, 1 and 2; any other value keeps 0, the same as
		// Bottom.
		if(sLegendPlacement.trim().equals("Top"))
			iLegendPlacement = 3;
		else if(sLegendPlacement.trim().equals("Bottom"))
			iLegendPlacement = 0;
		else if(sLegendPlacement.trim().equals("Right"))
			iLegendPlacement = 1;
		else if(sLegendPlacement.trim().equals("Left"))
			iLegendPlacement = 2;
		legendProperties.setPlacement(iLegendPlacement);
		String sLegendLayout = (String)htCharts.get("LEGENDLAYOUT");
		int iLegendLayout = 0;
		// With Coloum every label gets its own column, so four legends give four columns; any
		// other layout passes 0.
		if(sLegendLayout.trim().equals("Coloum"))
			iLegendLayout = legendLabels.length;
		legendProperties.setNumColumns(iLegendLayout);
		String sLegendBackgroundColor = (String)htCharts.get("LEGENDBACKGROUNDCOLOR");
		if(sLegendBackgroundColor.trim().equals("White"))
			legendProperties.setBackgroundPaint(Color.white);
		else if(sLegendBackgroundColor.trim().equals("Black"))
			legendProperties.setBackgroundPaint(Color.black);
		else if(sLegendBackgroundColor.trim().equals("Blue"))
			legendProperties.setBackgroundPaint(Color.blue);
		else if(sLegendBackgroundColor.trim().equals("Green"))
			legendProperties.setBackgroundPaint(Color.green);
		else if(sLegendBackgroundColor.trim().equals("Red"))
			legendProperties.setBackgroundPaint(Color.red);
		
		String sLegendIconBorder = (String)htCharts.get("LEGENDICONBORDER");
		// N removes the icon border; any other value draws it white.
		if(sLegendIconBorder.trim().equals("N"))
			legendProperties.setIconBorderPaint(null);
		else
			legendProperties.setIconBorderPaint(Color.white);
		// This check comes last, so when no legend is required every legend setting above is
		// discarded and null is passed instead.
		if(sLegendRequired.trim().equals("N"))
			legendProperties = null;
		// data and legendLabels pair up by index; the main method gives four values with four
		// labels.
		PieChartDataSet pieChartDataSet = new PieChartDataSet(
   		sChartTitle, data, legendLabels, paints, pieChart2DProperties );

		PieChartDataProcessor pieChartDataProcessor = new PieChartDataProcessor( pieChartDataSet );
		pieChartDataProcessor.processData();

		// The canvas is a fixed 500 by 400, whatever the settings table holds.
		PieChart2D pieChart2D = new PieChart2D( pieChartDataSet, legendProperties, chartProperties, 500, 400 );
		// Output to File
		super.exportImage( pieChart2D, this.sChartFileName);
	}

	/**
	 * This function draws basic pie chart
	 * @param  : none
	 * @return : none
	 * @throws : Throwable
	 */
	public void basicChart() throws Throwable
	{
		PieChart2DProperties pieChart2DProperties = new PieChart2DProperties();
		// The name argument does not affect the output, so every variant passes the same
		// sChartFileName to exportImage.
		outputChart( pieChart2DProperties, "pieChartBasic" );
	}

	/**
	 * This function draws the chart
	 * @param  : none
	 * @return : none
	 * @throws : Throwable
	 */
	public void zeroDegreeOffsetChart() throws Throwable
	{
		PieChart2DProperties pieChart2DProperties = new PieChart2DProperties();
		// Rotates where the first slice starts by 45 degrees; every other setting comes from
		// htCharts.
		pieChart2DProperties.setZeroDegreeOffset( 45F );
		outputChart( pieChart2DProperties, "pieChartZeroOffset" );
	}

	/**
	 * This method set the type of the border to the chart
	 * @param  : none
	 * @return : none
	 * @throws : Throwable
	 */
	public void borderStroke() throws Throwable
	{
		PieChart2DProperties pieChart2DProperties = new PieChart2DProperties();
		// Draws the slice borders with a stroke 4 units wide.
		pieChart2DProperties.setBorderStroke( new BasicStroke( 4 ) );
		outputChart( pieChart2DProperties, "pieChartBorderStroke" );
	}

	/**
	 * This method sets the border color to the chart
	 * @param  : none
	 * @return : none 
	 * @throws : Throwable
	 */
	public void borderPaint() throws Throwable
	{
		PieChart2DProperties pieChart2DProperties = new PieChart2DProperties();
		pieChart2DProperties.setBorderPaint( Color.gray );
		outputChart( pieChart2DProperties, "pieChartBorderPaint" );
	}

	/**
	 * The method is the main function in this class
	 * @param  : args[] : stores the arguments
	 * @return : none
	 * @throws : Throwable
	 */
	public static void main( String args[] ) throws Throwable
	{
		
		ChartDisplayAttributes chartDisplayAttributes = new ChartDisplayAttributes();
		Hashtable htCharts;
		// The settings table comes from ChartDisplayAttributes; sLegends is added separately
		// because outputChart reads the labels under that key.
		htCharts = chartDisplayAttributes.getDisplayAttributes(1,4);
		String[] sLegends  = new String[]{ "BMW M5", "BMW M3",  "Viper GTS-R", "Corvette Z06" };
		htCharts.put("sLegends",sLegends);
		double [][] cData=	new double[][]	{
									new double[]	{ 81.0, 55.0, 39.0, 20.6}
		};
		// cData holds a single row, and the constructor takes it as the four slice values.
		PieChart pieChart = new PieChart(htCharts, cData, "C:\\ReportOutput\\XML\\piechart");	
		pieChart.run();
		
	}
}
