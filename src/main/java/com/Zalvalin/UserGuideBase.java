package com.Zalvalin;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.jCharts.Chart;
import org.jCharts.chartData.ChartDataException;
import org.jCharts.encoders.JPEGEncoder;

import com.ZalleLio.gen.NewFolderPathSpecifier;

/**
 * Base of the chart renderers: run() draws a renderer's charts and exportImage writes one drawn
 * chart as a .jpeg file, the extension SelectReport deletes chart images by.
 */
public abstract class UserGuideBase {

	public abstract void run() throws Throwable;

	/**
	 * Writes the chart to the output image folder (RT_BANK_PARAMETERS_M) under the name part of
	 * sFileName plus ".jpeg"; with no folder set, next to sFileName itself.
	 */
	public void exportImage(Chart chart, String sFileName) throws ChartDataException {
		ArrayList arPath = new NewFolderPathSpecifier().getFolderPaths();
		File fImage = new File(sFileName + ".jpeg");
		if (arPath.size() > 3 && arPath.get(3) != null) {
			String sName = sFileName.substring(Math.max(sFileName.lastIndexOf('/'), sFileName.lastIndexOf('\\')) + 1);
			fImage = new File(((String) arPath.get(3)).trim(), sName + ".jpeg");
		}
		try {
			fImage.getAbsoluteFile().getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(fImage);
			try {
				JPEGEncoder.encode(chart, 1.0f, out);
			} finally {
				out.close();
			}
		} catch (ChartDataException e) {
			throw e;
		} catch (Exception e) {
			throw new ChartDataException("exportImage(): " + fImage, e);
		}
	}
}
