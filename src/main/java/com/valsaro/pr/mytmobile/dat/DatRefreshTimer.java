/*
 * Builds the one-shot broadcast PendingIntent that carries the REFRESH_DAT action to
 * DatBroadcastReceiver, and cancels any alarm set with it. Each method builds the same component,
 * action and request code 888, because PendingIntent matching depends on them.
 */
package com.valsaro.pr.mytmobile.dat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.system.SystemService;
import com.valsaro.pr.mytmobile.TMobileApplication;

public final class DatRefreshTimer {

	public static PendingIntent getRefreshPendingIntent() {
		Intent intent = new Intent(TMobileApplication.tmoapp, DatBroadcastReceiver.class);
		intent.setAction("com.valsaro.pr.mytmobile.action.REFRESH_DAT");
		// FLAG_UPDATE_CURRENT refreshes any matching PendingIntent instead of making a second one,
		// and FLAG_ONE_SHOT allows it to be sent only once.
		return PendingIntent
				.getBroadcast(TMobileApplication.tmoapp, 888, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/* Utility Methods */

	public static void cancelRefreshAlarm() {
		AlarmManager alarmManager = SystemService.getAlarmManager(TMobileApplication.tmoapp);
		if (alarmManager != null) {
			alarmManager.cancel(getRefreshPendingIntent());
		}
	}

	public static boolean hasRefreshAlarm() {
		Intent intent = new Intent(TMobileApplication.tmoapp, DatBroadcastReceiver.class);
		intent.setAction("com.valsaro.pr.mytmobile.action.REFRESH_DAT");
		// FLAG_NO_CREATE returns null instead of creating one, so this only tests whether a
		// matching PendingIntent exists.
		final PendingIntent pendingIntent = PendingIntent
				.getBroadcast(TMobileApplication.tmoapp, 888, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_NO_CREATE);
		return pendingIntent != null;
	}

	public static void removeLegacy() {
		if (!hasRefreshAlarm()) {
			TmoLog.d("No legacy DAT alarm to cancel and reschedule.");
			return;
		}
		cancelRefreshAlarm();
	}
}
