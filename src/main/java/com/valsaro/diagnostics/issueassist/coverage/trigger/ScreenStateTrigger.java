/*
 * Produces rate-limited SCREEN_ACTIVITY collections from screen on/off broadcasts. Each broadcast
 * is handed to a cached thread pool. processEvent compares the time since the last trigger, stored
 * in DiagnosticPreferences, against one hour divided by the configured samples. When that interval
 * is exceeded it stores the new time and triggers. Because the time lives in preferences, the
 * limit carries across new instances of this trigger.
 */
package com.valsaro.diagnostics.issueassist.coverage.trigger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.issueassist.coverage.CoverageDataCollector;
import com.valsaro.diagnostics.issueassist.coverage.IDataCollector;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class ScreenStateTrigger extends AbstractTrigger
{
	/**
	 * This preference key holds the last trigger time in epoch milliseconds.
	 */
	private static final String LAST_TRIGGER_TIME = "last_trigger_time";
	/**
	 * With no stored time the delta equals the current time, so the very first event passes the
	 * check.
	 */
	private static final long DEFAULT_TIME = 0L;

	private ExecutorService executorService;
	private BroadcastReceiver screenStateReceiver;
	private boolean isReceiverRegistered;

	@Inject
	public DiagnosticPreferences diagnosticPreferences;

	public ScreenStateTrigger(Context context, CoverageDataCollector dataCollector)
	{
		super(context, dataCollector);

		// Injection must precede registration so the receiver never runs with
		// diagnosticPreferences unset.
		Injection.instance().getComponent().inject(this);

		executorService = Executors.newCachedThreadPool();

		if (!isReceiverRegistered)
		{
			screenStateReceiver = new ScreenStateReceiver();

			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			// Screen on/off broadcasts reach only receivers registered at runtime like this, not
			// ones declared in the manifest.
			context.registerReceiver(screenStateReceiver, filter);
			isReceiverRegistered = true;

		}
	}


	@Override
	public void dispose()
	{
		if (isReceiverRegistered && screenStateReceiver != null)
		{
			getContext().unregisterReceiver(screenStateReceiver);
			isReceiverRegistered = false;
		}
	}

	public class ScreenStateReceiver extends BroadcastReceiver
	{
		private ScreenStateReceiver()
		{
		}

		private long getLastTriggerTime() {
			return diagnosticPreferences.fetch(LAST_TRIGGER_TIME, DEFAULT_TIME);
		}

		/**
		 * Synchronized on the receiver, so concurrent pool tasks cannot both pass the check before
		 * the new time is saved.
		 */
		private synchronized void processEvent() {
			Date now = new Date();
			// For example, 4 samples gives a 900000 ms interval: an event 600000 ms after the last
			// is ignored, while one after 960000 ms triggers.
			long deltaTime = now.getTime() - getLastTriggerTime();
			IDataCollector dataCollector = getDataCollector();

			// Check if the time since the last (first) event is greater than the sample collection period
			if (deltaTime > 3600000L / dataCollector.getNumSamples(TriggerSource.SCREEN_ACTIVITY)) {
				// The time is saved before triggering, so the next window starts at this event.
				saveLastTriggerTime(now.getTime());
				triggerDataCollection(TriggerSource.SCREEN_ACTIVITY);
			}
		}

		private void saveLastTriggerTime(long time) {
			diagnosticPreferences.store(LAST_TRIGGER_TIME, time);
		}

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Preference access and collection run off the thread that delivers onReceive, which
			// is the main thread for receivers registered without a handler.
			executorService.submit(new Runnable()
			{
				@Override
				public void run()
				{
					processEvent();
				}
			});

		}
	}
}
