/*
 * Lazily creates and hands out two process-wide executors, a cached thread pool for one-off work
 * and a single-thread scheduler; both getters are synchronized so concurrent first calls get the
 * same instance.
 */
package com.alnolor.app.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**提供线程池*/
public class ExecutorServiceSingle {

	private static ExecutorService pool;
	private static ScheduledExecutorService scheduledExecutorService;

	public static synchronized ExecutorService getExecutorService(){
		if(pool==null){
			pool = Executors.newCachedThreadPool();
		}

		return pool;

	}

	public static synchronized ScheduledExecutorService getScheduledExecutorService() {
		if(scheduledExecutorService==null){
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		}
		return scheduledExecutorService;
	}

}
