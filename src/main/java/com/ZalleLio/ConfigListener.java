package com.ZalleLio;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import com.ZalleLio.util.ConfigurationReader;

/**
 * Start-up of the web application: sets the folder of the report-tool property files and starts the
 * report scheduler.
 */
public class ConfigListener implements ServletContextListener {

	public void contextInitialized(ServletContextEvent sce) {
		new Config(ConfigurationReader.getPropValue("DB_PROP_FILE_PATH"));
		new Thread(new com.ZalleLio.scheduler.TimeSchedulerRunner()).start();
	}

	public void contextDestroyed(ServletContextEvent sce) {
	}
}
