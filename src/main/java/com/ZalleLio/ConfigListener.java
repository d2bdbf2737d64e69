package com.ZalleLio;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import com.ZalleLio.util.ConfigurationReader;

/**
 * Start-up of the web application: sets the folder of the report-tool property files and starts the
 * report scheduler.
 */
public class ConfigListener implements ServletContextListener {

	private Thread schedulerThread;

	public void contextInitialized(ServletContextEvent sce) {
		new Config(ConfigurationReader.getPropValue("DB_PROP_FILE_PATH"));
		schedulerThread = new Thread(new com.ZalleLio.scheduler.TimeSchedulerRunner());
		schedulerThread.start();
	}

	public void contextDestroyed(ServletContextEvent sce) {
		if (schedulerThread != null) {
			schedulerThread.interrupt();
			schedulerThread = null;
		}
	}
}
