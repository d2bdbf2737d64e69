/*
 * Renders every BI chart defined for a report. makeChart reads the report's chart ids and type
 * names from RT_CHART_ATTR over the report tool connection. For each chart it fetches the result
 * labels, legends and data series through GetBIData, and the display attributes through
 * ChartDisplayAttributes. It reshapes the flat series into a legend-by-label matrix, picks a
 * renderer by matching the type name against ChartDataProcessorMS.chartTypes, and hands it the
 * attributes, the matrix and an output file base name. The connection is opened at the start of
 * makeChart and released after the last chart.
 */
package com.Zalvalin;

import com.ZalleLio.cConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;

public class BI_ChartDataProcessor  {

	ArrayList arrl = new ArrayList();
	/**
	 * Supplies the report tool connection and takes it back; makeConnection and releaseConnection
	 * wrap these calls and only print errors.
	 */
	cConnection userCon = new cConnection();

    Connection con=null;
	private Statement stmt=null;

	/**
	 * Opens the report tool database connection.
	 */
	private void makeConnection()
	{
		try
		{

			con=userCon.getReportToolConnection();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Releases the report tool database connection.
	 */
	private void releaseConnection()
	{
		try
		{
			userCon.releaseConnection(con);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}




	/**
	 * Only the chart-list query uses con. If reading the list fails, NumOfCharts keeps the count
	 * read so far. Each chart's errors are caught separately, so later charts still run.
	 */
	public void makeChart(int repid)
	{
		  ArrayList arrChartIdS = new ArrayList();
		  ArrayList arrchartType = new ArrayList();
		        int NumOfCharts = 0;
		       makeConnection();

		  	String query = "SELECT chartId , chartType FROM  RT_CHART_ATTR "+
			 		" WHERE repId='"+repid+"'  and sRepType='BI' "+
			 		" ORDER BY  chartId";
		  	System.out.println("query 1 :"+query);
		  	Statement st=null;
		  	ResultSet rs=null;
		  	try
		  	{
			  	st=con.createStatement();
				rs=st.executeQuery(query);
				  String schartID = "";
				// Ids and types are appended together, so position count - 1 in both lists
				// describes the same chart.
				while (rs.next())
		            {
					schartID = rs.getString("chartId");
					 arrChartIdS.add(schartID);
		                 arrchartType.add(rs.getString("chartType"));
		                 NumOfCharts++;
		             }
				 System.out.println("arrChartIdS >>"+arrChartIdS);


		  	}
		  	catch (Exception e)
		  	{
		  		System.out.println("BI_ChartDataProcessor.makeChart() : Exception 1 >> "+e);
		  	}
		  	finally
		  	{
		  		try { if (rs != null) rs.close(); } catch (Exception e) {}
		  		try { if (st != null) st.close(); } catch (Exception e) {}
		  	}

		  	GetBIData objGetBIData = new GetBIData();

		  for ( int count= 1 ; count <= NumOfCharts ; count++)
		  {
			 int chartId = Integer.parseInt((String)arrChartIdS.get(count-1));
			 System.out.println (" chartId >> "+chartId);
			 Hashtable htSubBIResult = objGetBIData.getBIResult(repid,chartId);
			 System.out.println("Return    htSubBIResult >>  "+htSubBIResult);
			 try
			 {
				ChartDisplayAttributes chartDisplayAttributes = new ChartDisplayAttributes();
				Hashtable htCharts = chartDisplayAttributes.getDisplayAttributes(chartId,repid);
				System.out.println("htCharts  ATTR >>"+htCharts);
				ArrayList arrLabel = (ArrayList) htSubBIResult.get("arrLabel");
				ArrayList arrLegends = (ArrayList) htSubBIResult.get("arrLegends");
				System.out.println(arrLabel+"<< Labels Legends >>"+arrLegends);
				String[] Labels = new String[arrLabel.size()] ;
				for (int i = 0; i < arrLabel.size(); i++  ){
				Labels[i] = arrLabel.get(i).toString();
				}

				// the first legend entry is skipped
				String[] Legends = new String[arrLegends.size()-1] ;
				for (int i = 0; i < arrLegends.size()-1; i++  ){
				Legends[i] = arrLegends.get(i+1).toString();
				}
				System.out.println(arrLabel+"<< Labels Legends >>"+arrLegends);
				 // Rows are legends and columns are labels, and the series is read label by label,
				 // so the value for label j and legend k sits at position j * Legends.length + k.
				 // Example: with 2 labels and 3 legends, positions 0 to 2 fill column 0 and
				 // positions 3 to 5 fill column 1.
				 double dData[][] =  new double[Legends.length][Labels.length];
				 ArrayList arrDataSeries =(ArrayList) htSubBIResult.get("arrDataSeries");

				System.out.println("arrDataSeries >>"+arrDataSeries);
				 int Y = 0;
				  for (int ij = 0; ij < Labels.length; ij++){
					for (int k = 0; k < Legends.length ;k++){
					dData[k][ij] =	Double.parseDouble((String)arrDataSeries.get(Y));
					Y++;
				}}
				// The base path combines the report id and the chart id, so each chart of a report
				// writes to its own name.
				String sChartFileName = "D:\\XML\\BIchart_RID"+repid+"_CID"+chartId ;

				BarCharts barCharts = null;
				AreaCharts areaCharts = null;
				LineCharts lineCharts = null;
				PieChart pieCharts = null;
				PointCharts pointCharts = null;
			   // The renderer is chosen by the position of the stored chart type in
			   // ChartDataProcessorMS.chartTypes; when no name matches, nothing is drawn.
			   int i = 0;
			   for(i=0;i<ChartDataProcessorMS.chartTypes.length;i++) {
				   if(ChartDataProcessorMS.chartTypes[i].equalsIgnoreCase((String)arrchartType.get(count-1))) break;
			   }
			   // A pie takes the result legends as its labels and the result labels as its legend;
			   // the other charts have one series per legend and one x-axis label per result label.
			   boolean bPie = (i == 9 || i == 10);
			   htCharts.put("xALabels",bPie ? Legends : Labels);
			   htCharts.put("sLegends",bPie ? Labels : Legends);
				// Types 0 and 1 are area charts, 2 to 4 bar, 5 combo, 6 to 8 line, 9 and 10 pie,
				// and 11 to 13 point; cases 6 and 8 call the same method. An unmatched type gives
				// an index that no case handles.
				switch(i)
				{
					//Area Charts Starts Here
					case 0:
						areaCharts = new AreaCharts(htCharts,dData,sChartFileName);
						areaCharts.areaChart();
						break;
					case 1:
						areaCharts = new AreaCharts(htCharts,dData,sChartFileName);
						areaCharts.stackedArea();
						break;
					//Bar Charts Starts Here
					case 2:
						barCharts = new BarCharts(htCharts,dData,sChartFileName);
						barCharts.barChart();
						break;
					case 3:
						barCharts = new BarCharts(htCharts,dData,sChartFileName);
						barCharts.clusteredBars();
						break;
					case 4:
						barCharts = new BarCharts(htCharts,dData,sChartFileName);
						barCharts.stackedBars();
						break;
					case 5:
						System.out.println("===combo");
						ComboCharts comboCharts = new ComboCharts(htCharts,dData,sChartFileName);
						comboCharts.stackedAreaLine();
						System.out.println("===");
						break;
					//Line Charts Starts Here
					case 6:
						lineCharts = new LineCharts(htCharts,dData,sChartFileName);
						lineCharts.strokes();
						break;
					case 7:
						lineCharts = new LineCharts(htCharts,dData,sChartFileName);
						lineCharts.missingValues();
						break;
					case 8:
						lineCharts = new LineCharts(htCharts,dData,sChartFileName);
						lineCharts.strokes();
						break;
					//Pie Charts Starts Here
					case 9:
					System.out.println("Basic Pie Chart===");
						pieCharts = new PieChart(htCharts,dData,sChartFileName);
						pieCharts.basicChart();
						 System.out.println("====Basic Pie Chart");
						break;
					case 10:
						pieCharts = new PieChart(htCharts,dData,sChartFileName);
						pieCharts.zeroDegreeOffsetChart();
						break;
					//Point Charts Starts Here
					case 11:
						pointCharts = new PointCharts(htCharts,dData,sChartFileName);
						pointCharts.basicChart();
						break;
					case 12:
						pointCharts = new PointCharts(htCharts,dData,sChartFileName);
						pointCharts.shapes();
						break;
					case 13:
						pointCharts = new PointCharts(htCharts,dData,sChartFileName);
						pointCharts.nullValues();
						break;


				}


				}catch(Throwable e)
				{
					System.out.println("BI_ChartDataProcessor.makeChart() : Exception >>"+e);
				}


	}
	// Called once after the loop, on the same con that was opened at the start.
	releaseConnection();
}
	 /**
	  * Renders the charts of one fixed report id.
	  */
	 public static void main(String[] args) {
	 int xRepId =  160;

	 	BI_ChartDataProcessor fp = new BI_ChartDataProcessor();
	 	fp.makeChart(160);



	 }


}
