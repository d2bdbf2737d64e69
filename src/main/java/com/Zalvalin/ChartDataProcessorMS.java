/*
 * Builds chart images for one report. It reads each chart's type and data-series name from
 * RT_Chart_Attr and its ordered columns from RT_Chart_Col_Info, then reads labels and values for
 * those columns from the report's XML file and passes them to a chart class chosen by type.
 * makeChart drives the flow and calls getChartCols first, which opens the connection and sets
 * arrDataSeries and sGroupByCol; getxALabels, getsLegends and getcData then read that shared state
 * and use the still-open connection. Charts are passed around as a flat list that alternates chart
 * id and column list, and arrDataSeries holds two entries per chart in the same order. The
 * connection is released once, in makeChart's finally block.
 */
package com.Zalvalin;

import com.ZalleLio.cConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;

public class ChartDataProcessorMS {

	cConnection 	userCon = new cConnection();
	private Connection 		con = null;
	private ResultSet 		rs	= null;
	private Statement 		stmt= null;

	/**
	 * sGroupByCol is set once in getChartCols and passed to every XML lookup; mXmlFile is the XML
	 * source and also the base of each chart's output name.
	 */
	private String 	sQuery,sGroupByCol,chartIds, mXmlFile;
	/**
	 * Maps Return_Value_Name to the XML field name; a new table replaces it on each field lookup
	 * in getxALabels and getcData.
	 */
	private Hashtable 		htMSCols;
	/**
	 * Holds two entries per chart, series name then chart type, so the type for the group at even
	 * index g of arrChartWiseCols is at g+1.
	 */
	private ArrayList 		arrDataSeries;
	int 	repId         = 0; 
	/**
	 * Each name's position is its case number in makeChart's switch, so reordering or inserting
	 * names changes which drawing method runs; names are matched ignoring case.
	 */
	static final String[] chartTypes={"Area Chart","Stacked Area Chart","Bar Chart","Clustered Bar Chart",
										"Stacked Bar Chart","Combo Chart","Line Chart","Null Valued Line Chart",
										"Multi Valued Line Chart","Pie Chart","Value Labeled Pie Chart","Point Chart1",
										"PointChart2","PointChart3"};

	/**
	 * Leaves repId at 0 and mXmlFile null, while getChartName and the XML lookups read mXmlFile,
	 * so the two-argument constructor is needed before makeChart.
	 */
	public ChartDataProcessorMS() {
	}
	
	public ChartDataProcessorMS(int	mRepId, String sXmlFile) {
		repId 	= mRepId; 
		mXmlFile = sXmlFile;
	}

	/**
	 * A failure is only printed, and con is left null.
	 */
	private void makeConnection() {
		try {
			con = userCon.getReportToolConnection();
		}
		catch(Exception e) {
			e.printStackTrace();
			con = null;
		}
	}
	
	/**
	 * Closes only the result set and statement currently held in rs and stmt; the prepared
	 * statements are closed where they are used.
	 */
	public void releaseConnection() {
		try {
			if(rs!=null) rs.close();
			if(stmt!=null) stmt.close();
			userCon.releaseConnection(con);
		}
		catch (SQLException e) {
			System.out.println("releaseConnection():SQLException: " + e.getMessage());
		}
	}
	
	/**
	 * Returns the flat list [chartId, columns, chartId, columns, ...] in chart id order, covering
	 * only charts of repId that have at least one RT_Chart_Col_Info row. The list is empty when
	 * the connection fails or any query throws, and the connection opened here stays open for the
	 * later per-chart lookups.
	 */
	public ArrayList getChartCols() {
		ArrayList		arrChartWiseCols = new ArrayList();

		arrDataSeries    = new ArrayList();
		makeConnection();
		if(con==null) return arrChartWiseCols;
		sQuery = "Select ChartId,DataSeries,ChartType From RT_Chart_Attr  Where repid="+repId+" Order By ChartId";
		int	iCharts = 0; 
		// chartIds collects the ids as a comma list, e.g. 3,5,9 for three charts.
		chartIds    = ""; 
		ArrayList arrChartIds = new ArrayList();
		Hashtable htChartPos = new Hashtable();
		try {
			stmt = con.createStatement();
			rs	= stmt.executeQuery(sQuery);
			while(rs.next()) {
				if(iCharts==0) 	chartIds	=rs.getString(1);
				else			chartIds	+=","+rs.getString(1);
				arrChartIds.add(rs.getObject(1));
				// Records each chart's position in the first query, so its two arrDataSeries
				// entries can be found later at position*2 and position*2+1.
				htChartPos.put(new Integer(rs.getInt(1)), new Integer(iCharts));
				++iCharts;
								//	- Data series name; "rows" when DataSeries is empty. 
				if(rs.getString("DataSeries")!=null && (!(rs.getString("DataSeries").equals("null")))  && (! (rs.getString("DataSeries").trim().equals(""))) )
							arrDataSeries.add(rs.getString("DataSeries").trim());
				else		arrDataSeries.add("rows");	
				arrDataSeries.add(rs.getString("ChartType").trim());
			}
			rs.close();
			
			ArrayList arrCols = new ArrayList();
			sQuery 		= "Select Chart_ID,Section_ID,List_Id,Col_Name,Legend,Label,ListType,Col_Function,Data_Type ";
			StringBuffer sIdParams = new StringBuffer();
			// Adds one ? per chart id, e.g. three charts give IN (?,?,?); the next loop binds them
			// in the same order.
			for(int iId=0;iId<arrChartIds.size();iId++) {
				if(iId>0) sIdParams.append(",");
				sIdParams.append("?");
			}
			sQuery 	   += " From RT_Chart_Col_Info Where Chart_Id  IN ("+sIdParams.toString()+") Order By Chart_ID,Col_Order ";

			PreparedStatement pstmtCols = con.prepareStatement(sQuery);
			for(int iId=0;iId<arrChartIds.size();iId++) {
				pstmtCols.setObject(iId+1, arrChartIds.get(iId));
			}
			rs    = pstmtCols.executeQuery();
			// 0 marks that no group is open yet. A new group starts whenever Chart_Id differs from
			// the current one, which relies on ORDER BY Chart_ID keeping each chart's rows
			// together.
			int	mChartId = 0;
			while(rs.next()) {
				if(mChartId!=rs.getInt("Chart_Id")) {
					if(mChartId!=0) {
						arrChartWiseCols.add(new Integer(mChartId));
						arrChartWiseCols.add(arrCols);
					}
					mChartId  = rs.getInt("Chart_Id");
					arrCols   = new ArrayList();
				}
				
				// Each column occupies 8 consecutive entries.
				arrCols.add(rs.getString("Section_ID").trim());
				arrCols.add(rs.getString("List_Id").trim());
				arrCols.add(rs.getString("ListType").trim());
				arrCols.add(rs.getString("Col_Name").trim());
				arrCols.add(rs.getString("Legend").trim());
				arrCols.add(rs.getString("Label").trim());
				arrCols.add(rs.getString("Col_Function").trim());
				arrCols.add(rs.getString("Data_Type").trim());
			}
			pstmtCols.close();
			// The last group is added once a chart id has been read, so with no column rows
			// nothing is added.
			if(mChartId!=0) {
				arrChartWiseCols.add(new Integer(mChartId));
				arrChartWiseCols.add(arrCols);
			}
			// Keeps arrDataSeries in step with the groups, as charts without column rows have none.
			ArrayList arrSeries = new ArrayList();
			// Example: charts 3, 5 and 9 sit at positions 0, 1 and 2, but only 3 and 9 have
			// columns, so the groups are [3, cols, 9, cols] and arrSeries takes entries 0,1 and
			// 4,5 of the old arrDataSeries.
			for(int iGrp=0;iGrp<arrChartWiseCols.size();iGrp+=2) {
				int iPos = ((Integer)htChartPos.get(arrChartWiseCols.get(iGrp))).intValue();
				arrSeries.add(arrDataSeries.get(iPos*2));
				arrSeries.add(arrDataSeries.get(iPos*2+1));
			}
			arrDataSeries = arrSeries;
			
			
			// Runs only when at least one group exists. arrCols then holds the last chart's
			// columns, so that chart's first Section_ID and List_Id choose the group-by field used
			// for every chart.
			if(mChartId!=0) {
				sQuery 		= "Select A.Return_Value_Name ";
				sQuery 	   += " From RT_MULTI_SECTION_FIELDS_M A INNER JOIN Rt_Report_List_M B ON (A.Rep_ID = B.Rep_Id AND A.List_Id=B.List_Id) ";
                sQuery 	   += "INNER JOIN RT_Report_Section_M C ON (A.Rep_Id=C.Rep_Id And A.Sec_Id=C.Sec_Id And A.Sec_Id=B.rep_sec_Start) ";
		sQuery     += " Where A.Rep_Id = ?  And C.Section_Code = ? AND B.List_code = ? ";
    		sQuery     += " GROUP BY A.Return_Value_Name ";
	    		sQuery     += " HAVING MAX(A.OrderBy_GroupBy_Level)>0 ";
		System.out.println("getChartData():MS:sQuery:  "+sQuery );
				PreparedStatement pstmtGroup = con.prepareStatement(sQuery);
				pstmtGroup.setString(1, String.valueOf(repId));
				pstmtGroup.setString(2, (String)arrCols.get(0));
				pstmtGroup.setString(3, (String)arrCols.get(1));
                	rs			= pstmtGroup.executeQuery();
            		// With several matching rows, the last one read is kept in sGroupByCol; with
            		// none, it keeps its earlier value, which is null on a fresh instance.
            		while(rs.next()) {
                		sGroupByCol 	= rs.getString("Return_Value_Name").trim();
            		}
            		pstmtGroup.close();
			}
		}
		catch(SQLException e) {
			System.out.println("getChartCols():Exception : " + e.getMessage());
			// Emptying the list makes makeChart draw nothing for this report.
			arrChartWiseCols.clear();
		}
			
		return arrChartWiseCols;
	}

	/**
	 * For each group, loads the chart's display attributes, adds axis labels and legends to them,
	 * builds the value matrix and calls the drawing method for the chart type. A chart whose
	 * values cannot be built is skipped, and a failure while drawing is printed before the loop
	 * moves to the next chart.
	 */
	public void makeChart() {
		try {
		ArrayList 	arrChartWiseCols = getChartCols();
		int 		iChartId         = 0;
		
		for(int iCharts=0;iCharts<arrChartWiseCols.size();iCharts+=2) {
			iChartId    = ((Integer)arrChartWiseCols.get(iCharts )).intValue();
			ArrayList 	arrChartCols = (ArrayList)arrChartWiseCols.get(iCharts+1);
			ChartDisplayAttributes chartDisplayAttributes = new ChartDisplayAttributes();
				Hashtable 	htCharts  	  = chartDisplayAttributes.getDisplayAttributes(iChartId,repId);
			String[] 	xALabels,sLegends = null;
			double[][]	cData             = null;
		
			// Pie charts put the x-axis labels under sLegends and use a single series (iCols = 1);
			// other types store the labels as xALabels and use one series per value column.
			if (((String)arrDataSeries.get(iCharts+1)).equalsIgnoreCase("Pie Chart") || ((String)arrDataSeries.get(iCharts+1)).equalsIgnoreCase("Value Labeled Pie Chart")) {
				xALabels = getxALabels(arrChartCols);
				htCharts.put("sLegends",xALabels);
				int iCols	= 1;
		int iRows	= xALabels.length;
				// getcData allocates its own array, so the array made here is replaced by its
				// result.
				cData    	= new double[iCols][iRows];
		cData 		=  getcData(arrChartCols,iCols,iRows, "pie");
		}
			else {
				xALabels = getxALabels(arrChartCols);
				htCharts.put("xALabels",xALabels);
				sLegends = getsLegends(arrChartCols);
				htCharts.put("sLegends",sLegends);
				int iCols	= sLegends.length;
				int iRows	= xALabels.length;
				cData    	= new double[iCols][iRows];
				cData 		=  getcData(arrChartCols,iCols,iRows, "");
			}
		
			if(cData==null) continue;
			// Charts are numbered from 1 in group order: iCharts 0, 2 and 4 give 1, 2 and 3.
			String	 sChartFileName  	= getChartName((iCharts+2)/2);
			int 	 i					= 0;
			// i ends at chartTypes.length when no name matches, which falls to the default case
			// and draws nothing.
			for(i=0;i<chartTypes.length;i++) {
				if(chartTypes[i].equalsIgnoreCase(((String)arrDataSeries.get(iCharts+1))) ) break;
			}
			try {
				switch(i) {
					case 0:AreaCharts areaCharts = new AreaCharts(htCharts, cData, sChartFileName );
						    areaCharts.areaChart();
							break;
					case 1:areaCharts = new AreaCharts(htCharts, cData, sChartFileName );
							areaCharts.stackedArea();
							break;
					case 2:BarCharts barCharts = new BarCharts(htCharts, cData, sChartFileName );
							barCharts.barChart();
							break;	
					case 3:barCharts = new BarCharts(htCharts, cData, sChartFileName );
			      			barCharts.clusteredBars();
		      				break;
		   			case 4:barCharts = new BarCharts(htCharts, cData, sChartFileName );
			    			barCharts.stackedBars(); 
		      				break;
		   			case 5:ComboCharts comboCharts = new ComboCharts (htCharts, cData, sChartFileName );
							comboCharts.stackedAreaLine();
	   		 				break;
		   			case 6:LineCharts lineCharts = new LineCharts(htCharts, cData, sChartFileName);
  		    				lineCharts.strokes();
						    break;
		   			case 7:lineCharts = new LineCharts(htCharts, cData, sChartFileName);
	     					lineCharts.missingValues();
			      			break;
		   			case 8:lineCharts = new LineCharts(htCharts, cData, sChartFileName);
			    			lineCharts.strokes();
	   		 				break;
		   			case 9:PieChart pieCharts = new PieChart(htCharts, cData, sChartFileName );
			    			pieCharts.basicChart();
		      				break;
		   			case 10:pieCharts = new PieChart(htCharts, cData, sChartFileName );
			     			pieCharts.zeroDegreeOffsetChart();
	   	 					break;
		   			case 11:PointCharts pointCharts = new PointCharts (htCharts, cData, sChartFileName);
 		    				pointCharts.basicChart();
			      			break;
		   			case 12:pointCharts = new PointCharts (htCharts, cData, sChartFileName);
							pointCharts.shapes();
			      			break;
		   			case 13:pointCharts = new PointCharts (htCharts,cData, sChartFileName);
			      			pointCharts.nullValues();
			      			break;
	  				default: break;
				}
			}
			catch(Throwable e) {
				// Catching Throwable keeps one chart's drawing failure from stopping the remaining
				// charts.
				System.out.println("Exception:Calling Charts "+e.getMessage());
			}
		}
		}
		finally {
			// Releases the connection opened by getChartCols only after every chart's lookups have
			// used it.
			if(con!=null) releaseConnection();
		}
	}

	/**
	 * Reads a chart's x-axis labels from the XML file using the first column in arrCols (entries 0
	 * to 7). Only a ListType of MS is looked up; any other type, or any failure, gives an empty
	 * array. It uses con, so it must run while getChartCols's connection is open.
	 */
	public String[] getxALabels(ArrayList arrCols) {
    		String mColNames = "";
    		String colList = "";

    		ArrayList arrReportChartData = new ArrayList();
    		String mRepType = ((String)arrCols.get(2)).trim();
    		mColNames = "'" + arrCols.get(3) + "'";
    		
		try {
            if(mRepType.equalsIgnoreCase("MS")) {
				htMSCols = new Hashtable();

		String mQuery = "Select Field_Name,Return_Value_Name,Field_Data_Type,Display_Req ";
		mQuery 		+= " From RT_MULTI_SECTION_FIELDS_M A,Rt_Report_List_M B,RT_Report_Section_M C ";
  		// The single ? in IN ( ? ) is bound to one Col_Name, so only fields whose
  		// Return_Value_Name equals it match.
  		mQuery 		+= " Where A.Rep_Id = ?  And C.Section_Code = ? AND List_code = ?";
        mQuery 		+= " And A.Rep_ID = b.Rep_Id And A.Rep_Id=C.Rep_Id And A.Sec_Id=C.Sec_Id And A.List_Id=b.List_Id And A.Sec_Id=B.rep_sec_Start And Return_Value_Name In ( ? )";
		
		PreparedStatement pstmtFields = con.prepareStatement(mQuery);
		pstmtFields.setString(1, String.valueOf(repId));
		pstmtFields.setString(2, (String)arrCols.get(0));
		pstmtFields.setString(3, (String)arrCols.get(1));
		pstmtFields.setString(4, String.valueOf(arrCols.get(3)));
		rs			= pstmtFields.executeQuery();
        String colType = "";
		// Static fields are named <Field_Name>R in the XML, non-static ones _<Display_Req>N.
		while(rs.next()) {
			String xmlName = "";
			colType = "";
			colType = rs.getString("Field_Name").trim();
			
			if(!colType.equalsIgnoreCase("NONSTATIC")) {
				if(colList.equals(""))	colList = "'"+rs.getString("Field_Name").trim()+"R'" ;
				else					colList += ",'"+rs.getString("Field_Name").trim()+"R'" ;	
				xmlName = rs.getString("Field_Name").trim()+"R";
			}
			else if(colType.equalsIgnoreCase("NONSTATIC")) {
				if(colList.equals(""))	colList = "'_"+rs.getString("Display_Req").trim()+"N'" ;
				else					colList += ",'_"+rs.getString("Display_Req").trim()+"N'" ;
				xmlName = "'_"+rs.getString("Display_Req").trim()+"N'";
			}
			
			htMSCols.put(rs.getString("Return_Value_Name"), xmlName);
		}
		pstmtFields.close();
		NewGetXMLData xData = new NewGetXMLData(mXmlFile);
		// colList is the comma list of quoted XML names built above: e.g. a row with Field_Name A
		// and a NONSTATIC row with Display_Req 2 give 'AR','_2N'. The last argument asks for
		// labels.
		arrReportChartData = xData.getXMLResult((String)arrCols.get(0),(String)arrCols.get(1),mRepType,sGroupByCol,colList,"xALabel");
            }
	}catch(Exception e){
                e.printStackTrace();
	}
	

		String[]  sxLabels = null;
		// The array length equals the number of values the XML lookup returned, and each one is
		// cast to String.
		sxLabels  = new String [arrReportChartData.size()];			
		for(int i=0;i<arrReportChartData.size();i++) {
			sxLabels[i]  = (String)arrReportChartData.get(i);
			System.out.println("sxLabels["+i+"]: "+sxLabels[i]);
		}
		
		return sxLabels;
	}

	public String[] getsLegends(ArrayList arrCols) {
		String[]  sLegends = null;
		int		  i        = 0;
		// Gives one legend per value column, the first column being the label column: e.g. 3
		// columns make 24 entries, giving 2 legends read from indices 12 and 20.
		sLegends = new String [(arrCols.size()/8)-1];	
		
		// Legend of every column after the first (index 4 within each group of 8).
		for(int j=12;j<arrCols.size();j+=8) {
			sLegends[i]  = (String)arrCols.get(j);
			System.out.println("sLegends["+i+"]: "+sLegends[i]);
			++i;
		}
		return sLegends;	
	}

	/**
	 * Builds the value matrix dData[series][row]. Each column after the first in arrCols is one
	 * series; its field names are looked up as in getxALabels and its values are read from the XML
	 * file. j indexes dData, so there can be no more value columns than iColsCount, which means at
	 * most one for a pie chart. Any failure, including a value that is not a number, returns null,
	 * and makeChart then skips the chart.
	 */
	public double[][] getcData(ArrayList arrCols,int iColsCount,int iRowsCount,String sPie_Bar) {
		String mColNames = "";
		String colList = "";
		ArrayList arrReportChartData = new ArrayList();
		String mRepType = ((String)arrCols.get(2)).trim();
		double[][]	dData = null;

		System.out.println("getcData():MS:iColsCount:  "+iColsCount );
        System.out.println("getcData():MS:iRowsCount:  "+iRowsCount );
                        
		dData = new double[iColsCount][iRowsCount];

		try {
			// Col_Name of every column after the first (index 3 within each group of 8).
			for(int i=11,j=0; i<arrCols.size(); i+=8,j++) {
				mColNames = "";
				colList = "";
				mColNames = "'" + arrCols.get(i) + "'";
				htMSCols = new Hashtable();
				String mQuery = "Select Field_Name,Return_Value_Name,Field_Data_Type,Display_Req ";
				mQuery 		+= " From RT_MULTI_SECTION_FIELDS_M A,Rt_Report_List_M B,RT_Report_Section_M C ";
  				mQuery 		+= " Where A.Rep_Id = ?  And C.Section_Code = ? AND List_code = ?";
        			mQuery 		+= " And A.Rep_ID = b.Rep_Id And A.Rep_Id=C.Rep_Id And A.Sec_Id=C.Sec_Id And A.List_Id=b.List_Id And A.Sec_Id=B.rep_sec_Start And Return_Value_Name In ( ? )";
		
				PreparedStatement pstmtFields = con.prepareStatement(mQuery);
				pstmtFields.setString(1, String.valueOf(repId));
				pstmtFields.setString(2, (String)arrCols.get(0));
				pstmtFields.setString(3, (String)arrCols.get(1));
				pstmtFields.setString(4, String.valueOf(arrCols.get(i)));
				rs			= pstmtFields.executeQuery();
        			String colType = "";
				while(rs.next()) {
					String xmlName = "";
					colType = "";
					colType = rs.getString("Field_Name").trim();
			
					if(!colType.equalsIgnoreCase("NONSTATIC")) {
						if(colList.equals(""))	colList = "'"+rs.getString("Field_Name").trim()+"R'" ;
						else					colList += ",'"+rs.getString("Field_Name").trim()+"R'" ;	
						xmlName = rs.getString("Field_Name").trim()+"R";
					}
					else if(colType.equalsIgnoreCase("NONSTATIC")) {
						if(colList.equals(""))	colList = "'_"+rs.getString("Display_Req").trim()+"N'" ;
						else					colList += ",'_"+rs.getString("Display_Req").trim()+"N'" ;
						xmlName = "'_"+rs.getString("Display_Req").trim()+"N'";
					}
			
					htMSCols.put(rs.getString("Return_Value_Name"), xmlName);
				}
				
				NewGetXMLData xData = new NewGetXMLData(mXmlFile);
		
				pstmtFields.close();
				arrReportChartData = xData.getXMLResult((String)arrCols.get(0),(String)arrCols.get(1),mRepType,sGroupByCol,colList,"");
				// Sum the values that fall on the same row position.
				for(int iCount=0;iCount<iRowsCount;iCount++) {
					double  dd = 0.0;
					// With iRowsCount 3, values 1 to 6 give 1+4, 2+5 and 3+6 = 5, 7 and 9; a row
					// with no value stays 0.0.
					for(int iData=iCount;iData<arrReportChartData.size();iData+=iRowsCount) {
						dd += Double.parseDouble((String)arrReportChartData.get(iData));
					}
					dData[j][iCount] = dd;
					System.out.println("getcData():MS:dData["+j+"]["+iCount+"]:  "+dData[j][iCount]);
				}
			}
		 				
		}catch(Exception e){
			e.printStackTrace();
			dData = null;
		}

		return dData;
	}

	public String getChartName(int chartNo) {
		// Cuts mXmlFile at its first '.', so the name must contain one, because indexOf returning
		// -1 makes substring throw; report.xml with chartNo 2 gives report_c2.
		String sChartName = mXmlFile.substring(0,mXmlFile.indexOf("."))  +"_c"+chartNo;
		return sChartName;
	}

	/**
	 * Runs makeChart for one report id and XML file.
	 */
	public static void main(String[] args) {
		String	sXmlFile	= "" ;
		sXmlFile	= "C:\\EvnelioOutput\\XML\\Call_arrival_Hour_Wise_48_2006-03-16_1_4_1_V1.xml";

		int	xRepId = 4;
		ChartDataProcessorMS cp = new ChartDataProcessorMS(xRepId,sXmlFile);
		cp.makeChart();
	}
}
