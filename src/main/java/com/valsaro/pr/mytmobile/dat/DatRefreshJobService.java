/*
 * Cancels the scheduled refresh job with id JOB_ID, but only after the shared TMobileJobService
 * lookup confirms the job exists and a JobScheduler can be obtained.
 */
package com.valsaro.pr.mytmobile.dat;

import android.app.job.JobScheduler;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.system.SystemService;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.common.jobservice.TMobileJobService;

public final class DatRefreshJobService extends TMobileJobService {

	public static final int JOB_ID = 8888;

	/* Utility Methods */

	public static void cancel() {
		if (!hasJob()) {
			TmoLog.d("No job currently scheduled.");
			return;
		}

		JobScheduler jobScheduler = SystemService.getJobScheduler(TMobileApplication.tmoapp);
		// With no scheduler, the method only logs an error and leaves the job in place.
		if (jobScheduler == null) {
			TmoLog.e("No JobScheduler.");
			return;
		}
		jobScheduler.cancel(JOB_ID);
		TmoLog.d("Canceled existing Job.");
	}

	public static boolean hasJob() {
		// The int id is cast to long to match the shared lookup.
		return TMobileJobService.hasJob((long) JOB_ID);
	}
}
