package com.ZalleLio.scheduler;

public class TimeSchedulerRunner implements Runnable{


	public void run() {

		Thread continousThread = new Thread(new TimeSchedulerN());
		int counter = 0;
		while(true) {

			try {
				counter++;
				System.out.println("Running Scheduler "+" "+counter);
				// run() executes TimeSchedulerN on this thread, which is never started, so each
				// pass ends before the sleep.
				continousThread.run();

				//sleeping after each call
				Thread.sleep(300000);
			} catch (InterruptedException e) {
				// ConfigListener.contextDestroyed interrupts this thread: the scheduler stops.
				return;
			} catch (Exception e) {
				// An exception ends only the current pass. The endless loop keeps going.
				System.out.println(e.getMessage());
			}
		}
	}
}
