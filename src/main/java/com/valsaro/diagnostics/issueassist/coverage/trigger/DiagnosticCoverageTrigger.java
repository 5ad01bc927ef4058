/*
 * Triggers a DIAGNOSTIC_PERFORMED collection for each in-process broadcast with action
 * "testCoverageOnDiagnostic". The receiver is registered through LocalBroadcastManager in the
 * constructor and unregistered in dispose. isReceiverRegistered limits unregistering to once.
 */
package com.valsaro.diagnostics.issueassist.coverage.trigger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.diagnostics.issueassist.coverage.CoverageDataCollector;

/**
 * Trigger to measure the performance of a diagnostics
 */
public class DiagnosticCoverageTrigger extends AbstractTrigger {

	private BroadcastReceiver diagnosticPerformed;
	private boolean isReceiverRegistered;

	public DiagnosticCoverageTrigger(Context context, CoverageDataCollector dataCollector) {
		super(context, dataCollector);
		// On a freshly constructed object the flag is false, so registration runs.
		if (!isReceiverRegistered) {
			diagnosticPerformed = new DiagnosticPerformedReceiver();

			IntentFilter filter = new IntentFilter();
			// Senders must post this exact action through LocalBroadcastManager; a system-wide
			// broadcast does not reach a locally registered receiver.
			filter.addAction("testCoverageOnDiagnostic");
			LocalBroadcastManager.getInstance(context).registerReceiver(diagnosticPerformed, filter);

			isReceiverRegistered = true;

		}
	}

	@Override
	public void dispose() {
		// Clearing the flag makes a repeated dispose call do nothing.
		if (isReceiverRegistered && diagnosticPerformed != null) {
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(diagnosticPerformed);
			isReceiverRegistered = false;
		}
	}

	public class DiagnosticPerformedReceiver extends BroadcastReceiver {
		private DiagnosticPerformedReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// The intent contents are ignored, and there is no throttling here.
			triggerDataCollection(TriggerSource.DIAGNOSTIC_PERFORMED);
		}
	}
}
