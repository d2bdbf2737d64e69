/*
 * Checks chart generation against the database. Each test gets report 9701 with one section, one
 * list and four multi-section fields, plus one chart per type in TYPES with its columns. Charts
 * are drawn from a copy of src/test/resources/calls.xml, or from a BI table for report 9702, and
 * each JPEG's size is checked. Other tests check the labels, legends and series read from the XML,
 * the chart lists and the display attributes. setUp runs tearDown first to clear rows left by an
 * aborted run, and assertImage deletes each checked image.
 */
package com.Zalvalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ZalleLio.Db;
import com.ZalleLio.gen.NewFolderPathSpecifier;

/** Charts drawn from RT_CHART_ATTR with the report's XML or a BI table, and listed. */
public class ChartsDbTest {

	/**
	 * Chart ids are the report id times 100 plus an index, so report 9701's charts start at 970100
	 * and tearDown can delete their columns by range.
	 */
	static final int REP = 9701, BI = 9702;
	static final String[] TYPES = {"Area Chart", "Stacked Area Chart", "Bar Chart", "Clustered Bar Chart",
			"Stacked Bar Chart", "Combo Chart", "Line Chart", "Null Valued Line Chart", "Multi Valued Line Chart",
			"Pie Chart", "Value Labeled Pie Chart", "Point Chart1", "PointChart2", "PointChart3"};
	/**
	 * Expected width and height of the image for the chart type at the same index in TYPES: 500 by
	 * 500 for the three bar types, 300 by 250 for the combo chart and 500 by 400 for the rest.
	 */
	static final int[][] SIZES = {{500, 400}, {500, 400}, {500, 500}, {500, 500}, {500, 500}, {300, 250}, {500, 400},
			{500, 400}, {500, 400}, {500, 400}, {500, 400}, {500, 400}, {500, 400}, {500, 400}};

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Name and type are both the chart type and the title is 'Calls: ' plus it; the styling
	 * columns get the same fixed values for every chart.
	 */
	void chart(int chartId, int repId, String type, String sRepType) throws Exception {
		Db.run("INSERT INTO RT_CHART_ATTR (chartId, repId, chartName, chartType, chartTitle, sRepType, XAxisTitle, YAxisTitle,"
				+ " chartTitleFontFamily, chartTitleFontSize, chartTitleFontWeight, chartTitleFontColor, chartTitlePadding,"
				+ " chartTitleEdge, XAxisLabelOrientation, StartScale, EndScale, IncrementScale, ChartPadding, legendRequired,"
				+ " LegendPlacement, LegendLayout, legendbackgroundColor, LegendIconBorder, gridStroke, gridColor,"
				+ " ViewXGridLine, ViewYGridLine, DataLabels) VALUES (?,?,?,?,?,?,'Hour','Calls','SansSerif','12','Bold',"
				+ "'Blue','5','5','Vertical','0','100','10','10','Y','Right','Column','White','N','1','Black','Y','Y','Show Value')",
				chartId, repId, type, type, "Calls: " + type, sRepType);
	}

	/**
	 * Every column sits in CallSection and CallList as a summed numeric multi-section column, with
	 * its label repeating the column name.
	 */
	void col(int chartId, String colName, String legend, int order) throws Exception {
		Db.run("INSERT INTO RT_CHART_COL_INFO (Chart_ID, Section_ID, List_Id, Col_Name, Legend, Label, ListType, Col_Function,"
				+ " Data_Type, Col_Order) VALUES (?,'CallSection','CallList',?,?,?,'MS','SUM','N',?)",
				chartId, colName, legend, colName, order);
	}

	@Before
	public void setUp() throws Exception {
		tearDown();
		Db.run("INSERT INTO RT_REPORT_REGISTER_M (Rep_Id, Rep_Code, Rep_Name_0) VALUES (?, 'CALLS', 'Calls by hour')", REP);
		Db.run("INSERT INTO RT_REPORT_SECTION_M (Rep_Id, Sec_Id, Section_Code) VALUES (?, 1, 'CallSection')", REP);
		Db.run("INSERT INTO RT_REPORT_LIST_M (Rep_Id, List_Id, rep_sec_Start, List_code) VALUES (?, 1, 1, 'CallList')", REP);
		String[][] fields = {{"DDATE", "DDATE", "1", "1"}, {"HOUR", "HOUR", "0", "1"}, {"INBOUND", "NONSTATIC", "0", "2"},
				{"OUTBOUND", "NONSTATIC", "0", "3"}};
		for (String[] f : fields)
			Db.run("INSERT INTO RT_MULTI_SECTION_FIELDS_M (Rep_Id, Sec_Id, List_Id, Return_Value_Name, Field_Name,"
					+ " OrderBy_GroupBy_Level, Field_Data_Type, Display_Req) VALUES (?,1,1,?,?,?,'N',?)", REP, f[0], f[1],
					Integer.valueOf(f[2]), f[3]);
		for (int i = 0; i < TYPES.length; i++) {
			chart(REP * 100 + i, REP, TYPES[i], "MS");
			col(REP * 100 + i, "HOUR", "Hour", 1);
			col(REP * 100 + i, "INBOUND", "Inbound", 2);
			// Pie charts get HOUR and INBOUND only, while the other types also get OUTBOUND.
			if (!TYPES[i].contains("Pie")) col(REP * 100 + i, "OUTBOUND", "Outbound", 3);
		}
	}

	@After
	public void tearDown() throws Exception {
		for (String t : new String[] {"RT_REPORT_REGISTER_M", "RT_REPORT_SECTION_M", "RT_REPORT_LIST_M",
				"RT_MULTI_SECTION_FIELDS_M"})
			Db.run("DELETE FROM " + t + " WHERE Rep_Id IN (?,?)", REP, BI);
		Db.run("DELETE FROM RT_CHART_ATTR WHERE RepId IN (?,?)", REP, BI);
		// The range 970100 to 970299 covers the column rows of both reports' charts.
		Db.run("DELETE FROM RT_CHART_COL_INFO WHERE Chart_ID BETWEEN ? AND ?", REP * 100, BI * 100 + 99);
	}

	static File image(String name) {
		// Index 3 of the configured folder paths is the folder the chart images are read from,
		// trimmed of surrounding spaces.
		ArrayList arPath = new NewFolderPathSpecifier().getFolderPaths();
		return new File(((String) arPath.get(3)).trim(), name + ".jpeg");
	}

	static void assertImage(File f, int width, int height) throws Exception {
		assertTrue(f + " written", f.exists());
		BufferedImage img = ImageIO.read(f);
		assertEquals(f.getName(), width, img.getWidth());
		assertEquals(f.getName(), height, img.getHeight());
		// Deleting after the checks stops a later test from passing on an image an earlier test
		// wrote; a failed check leaves the file in place.
		f.delete();
	}

	@Test
	public void reportChartsOfEachType() throws Exception {
		// The file name sets the image names: its base plus '_c' and the chart's position, 1 to 14
		// in the order of TYPES.
		File xml = new File(tmp.getRoot(), "Calls_9701_2006-03-16_1_4_1_V1.xml");
		Files.copy(new File("src/test/resources/calls.xml").toPath(), xml.toPath());
		new ChartDataProcessorMS(REP, xml.getPath()).makeChart();
		for (int i = 0; i < TYPES.length; i++)
			assertImage(image("Calls_9701_2006-03-16_1_4_1_V1_c" + (i + 1)), SIZES[i][0], SIZES[i][1]);
	}

	@Test
	public void aChartWithoutColumnsLeavesTheOthersTheirTypes() throws Exception {
		// Chart 970099 has no columns and sorts before the others; the sizes below must still line
		// up with TYPES, so it must neither take a number nor shift the types of the rest.
		chart(REP * 100 - 1, REP, "Pie Chart", "MS");
		File xml = new File(tmp.getRoot(), "Calls_9701_2006-03-16_1_4_1_V1.xml");
		Files.copy(new File("src/test/resources/calls.xml").toPath(), xml.toPath());
		new ChartDataProcessorMS(REP, xml.getPath()).makeChart();
		for (int i = 0; i < TYPES.length; i++)
			assertImage(image("Calls_9701_2006-03-16_1_4_1_V1_c" + (i + 1)), SIZES[i][0], SIZES[i][1]);
	}

	@Test
	public void chartsOfANewReportGenerationController() throws Exception {
		File xml = new File(tmp.getRoot(), "Calls_9701_2006-03-16_1_4_1_V1.xml");
		Files.copy(new File("src/test/resources/calls.xml").toPath(), xml.toPath());
		// ReportGenerationController is in the unnamed package, which a named package cannot
		// import, so it is loaded and called by reflection.
		Object controller = Class.forName("ReportGenerationController").getConstructor().newInstance();
		controller.getClass().getMethod("getCharts", int.class, String.class).invoke(controller, REP, xml.getPath());
		for (int i = 0; i < TYPES.length; i++)
			assertImage(image("Calls_9701_2006-03-16_1_4_1_V1_c" + (i + 1)), SIZES[i][0], SIZES[i][1]);
	}

	@Test
	public void chartLabelsAndSeriesFromTheXml() throws Exception {
		ChartDataProcessorMS cp = new ChartDataProcessorMS(REP, new File("src/test/resources/calls.xml").getPath());
		ArrayList charts = cp.getChartCols();
		// Index 1 is a chart with HOUR, INBOUND and OUTBOUND columns, as the labels and legends
		// below show.
		ArrayList cols = (ArrayList) charts.get(1);
		assertEquals(Arrays.asList("09", "10", "11", "12", "13"), Arrays.asList(cp.getxALabels(cols)));
		assertEquals(Arrays.asList("Inbound", "Outbound"), Arrays.asList(cp.getsLegends(cols)));
		// The arguments 2 and 5 match the two legends and five labels above; row 0 holds the
		// inbound values and row 1 the outbound values.
		double[][] data = cp.getcData(cols, 2, 5, "");
		assertEquals("[22.0, 50.0, 40.0, 45.0, 20.0]", Arrays.toString(data[0]));
		assertEquals("[13.0, 20.0, 24.0, 10.0, 15.0]", Arrays.toString(data[1]));
	}

	@Test
	public void chartListAndAttributes() throws Exception {
		Vector list = new ChartList().getChartList("list", "");
		// The list is flat, with six entries per chart starting at the chart id, here 970109 for
		// the Pie Chart.
		int at = list.indexOf(String.valueOf(REP * 100 + 9));
		assertEquals(Arrays.asList(String.valueOf(REP * 100 + 9), "Pie Chart", "Pie Chart", "Calls: Pie Chart",
				String.valueOf(REP), "Calls by hour"), list.subList(at, at + 6));
		Vector detailed = new ChartList().getChartList("detailed", String.valueOf(REP * 100 + 9));
		// The detailed list for one chart is expected to hold 76 entries, with the section code at
		// index 36.
		assertEquals(2 * 38, detailed.size());
		assertEquals("CallSection", detailed.get(36));
		Hashtable ht = new ChartDisplayAttributes().getDisplayAttributes(REP * 100 + 9, REP);
		assertEquals("Blue", ht.get("CHARTTITLEFONTCOLOR"));
		// DATASERIES, which chart() never sets, comes back as the string 'null' rather than a
		// missing key.
		assertEquals("null", ht.get("DATASERIES"));
	}

	@Test
	public void biChart() throws Exception {
		Db.run("CREATE TABLE IF NOT EXISTS BI_CALLS_9702 (REGION VARCHAR(20), CALLS INT)");
		Db.run("DELETE FROM BI_CALLS_9702");
		// North's two rows sum to 9, so the expected series is 9, 7, 3 for North, South and West.
		Db.run("INSERT INTO BI_CALLS_9702 VALUES ('North', 5), ('South', 7), ('North', 4), ('West', 3)");
		Db.run("INSERT INTO RT_REPORT_BUILDER_M (Builder_Id, Model_Id, User_Id, User_Pref_Id) VALUES (?, 97, 1, 1)", BI);
		for (String c : new String[] {"REGION", "CALLS"})
			Db.run("INSERT INTO RT_DATA_MODEL_COL_USERS_M (Model_Id, User_Id, User_Pref_Id, Column_Name, Table_Name)"
					+ " VALUES (97, 1, 1, ?, 'BI_CALLS_9702')", c);
		chart(BI * 100, BI, "Pie Chart", "BI");
		Db.run("INSERT INTO RT_CHART_COL_INFO (Chart_ID, Col_Name, Col_Order) VALUES (?, 'REGION', 1), (?, 'CALLS', 2)",
				BI * 100, BI * 100);
		chart(BI * 100 + 1, BI, "Bar Chart", "BI");
		// The bar chart lists CALLS twice after REGION, while the pie chart has one value column.
		Db.run("INSERT INTO RT_CHART_COL_INFO (Chart_ID, Col_Name, Col_Order) VALUES (?, 'REGION', 1), (?, 'CALLS', 2), (?, 'CALLS', 3)",
				BI * 100 + 1, BI * 100 + 1, BI * 100 + 1);
		try {
			Hashtable ht = new GetBIData().getBIResult(BI, BI * 100);
			assertEquals(Arrays.asList("North", "South", "West"), ht.get("arrLabel"));
			assertEquals(Arrays.asList("9", "7", "3"), ht.get("arrDataSeries"));
			new BI_ChartDataProcessor().makeChart(BI);
			// Image names carry the report and chart ids; the pie is 500 by 400 and the bar 500 by
			// 500, as in SIZES.
			assertImage(image("BIchart_RID9702_CID970200"), 500, 400);
			assertImage(image("BIchart_RID9702_CID970201"), 500, 500);
		} finally {
			Db.run("DELETE FROM RT_REPORT_BUILDER_M WHERE Builder_Id = ?", BI);
			Db.run("DELETE FROM RT_DATA_MODEL_COL_USERS_M WHERE Model_Id = 97");
			Db.run("DROP TABLE BI_CALLS_9702");
		}
	}
}
