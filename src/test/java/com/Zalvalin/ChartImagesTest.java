package com.Zalvalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ZalleLio.gen.NewFolderPathSpecifier;

/** J43: each chart type ChartDataProcessorMS names comes out as a .jpeg image of its renderer's size. */
public class ChartImagesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The display attributes of one RT_Chart_Attr row, as ChartDisplayAttributes returns them. */
	static Hashtable attributes() {
		String[] kv = {"XAXISTITLE", "Hour", "YAXISTITLE", "Calls", "CHARTTITLE", "Calls by hour",
				"CHARTTITLEFONTFAMILY", "SansSerif", "CHARTTITLEFONTSIZE", "12", "CHARTTITLEFONTWEIGHT", "Bold",
				"CHARTTITLEFONTCOLOR", "Blue", "CHARTTITLEPADDING", "5", "CHARTTITLEEDGE", "5",
				"XAXISLABELORIENTATION", "Vertical", "STARTSCALE", "0", "ENDSCALE", "100", "INCREMENTSCALE", "10",
				"CHARTPADDING", "10", "LEGENDREQUIRED", "Y", "LEGENDPLACEMENT", "Right", "LEGENDLAYOUT", "Column",
				"LEGENDBACKGROUNDCOLOR", "White", "LEGENDICONBORDER", "N", "GRIDSTROKE", "1", "GRIDCOLOR", "Black",
				"VIEWXGRIDLINE", "Y", "VIEWYGRIDLINE", "Y", "DATALABELS", "Show Value"};
		Hashtable ht = new Hashtable();
		for (int i = 0; i < kv.length; i += 2) ht.put(kv[i], kv[i + 1]);
		ht.put("xALabels", new String[] {"09", "10", "11", "12", "13"});
		ht.put("sLegends", new String[] {"Inbound", "Outbound"});
		return ht;
	}

	/** Where exportImage puts sName: the output image folder, or beside the given name when none is set. */
	static File image(String sFileName) {
		ArrayList arPath = new NewFolderPathSpecifier().getFolderPaths();
		if (arPath.size() > 3 && arPath.get(3) != null)
			return new File(((String) arPath.get(3)).trim(), new File(sFileName).getName() + ".jpeg");
		return new File(sFileName + ".jpeg");
	}

	static void assertImage(File f, int width, int height) throws Exception {
		assertTrue(f + " written", f.exists());
		BufferedImage img = ImageIO.read(f);
		assertEquals(f.getName(), width, img.getWidth());
		assertEquals(f.getName(), height, img.getHeight());
		f.delete();
	}

	@Test
	public void eachChartTypeWritesItsImage() throws Throwable {
		double[][] data = {{12, 30, 25, 40, 18}, {8, 14, 22, 9, 11}};
		String name = new File(tmp.getRoot(), "Calls_48_2006-03-16_1_4_1_V1_c1").getPath();
		File f = image(name);
		new AreaCharts(attributes(), data, name).areaChart();
		assertImage(f, 500, 400);
		new AreaCharts(attributes(), data, name).stackedArea();
		assertImage(f, 500, 400);
		new BarCharts(attributes(), data, name).barChart();
		assertImage(f, 500, 500);
		new BarCharts(attributes(), data, name).clusteredBars();
		assertImage(f, 500, 500);
		new BarCharts(attributes(), data, name).stackedBars();
		assertImage(f, 500, 500);
		new ComboCharts(attributes(), data, name).stackedAreaLine();
		assertImage(f, 300, 250);
		new LineCharts(attributes(), data, name).strokes();
		assertImage(f, 500, 400);
		double[][] gaps = {{12, Double.NaN, 25, 40, 18}, {8, 14, Double.NaN, 9, 11}};
		new LineCharts(attributes(), gaps, name).missingValues();
		assertImage(f, 500, 400);
		new PointCharts(attributes(), data, name).basicChart();
		assertImage(f, 500, 400);
		new PointCharts(attributes(), data, name).shapes();
		assertImage(f, 500, 400);
		new PointCharts(attributes(), data, name).nullValues();
		assertImage(f, 500, 400);
		Hashtable pie = attributes();
		pie.put("sLegends", pie.get("xALabels"));
		double[][] slices = {{12, 30, 25, 40, 18}};
		new PieChart(pie, slices, name).basicChart();
		assertImage(f, 500, 400);
		new PieChart(pie, slices, name).zeroDegreeOffsetChart();
		assertImage(f, 500, 400);
	}
}
