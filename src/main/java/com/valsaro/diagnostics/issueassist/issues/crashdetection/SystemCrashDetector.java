/*
 * Detects a system crash from two persisted preference keys and the time since boot.
 * onSystemShutdown records a shutdown flag when the shutdown intent arrives. onSystemStartup
 * reports SYSTEM_CRASH when it runs within 30 seconds of boot, no shutdown was recorded, and the
 * first-run key exists. It then resets, so a shutdown flag applies to only one following startup.
 */
package com.valsaro.diagnostics.issueassist.issues.crashdetection;

import android.content.Context;
import android.os.SystemClock;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.issueassist.issues.IssueTracker;
import com.valsaro.diagnostics.issueassist.issues.model.IssueType;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Identifies system crashes by checking whether the device started up shortly after boot
 * without a preceding regular shutdown.
 */
public class SystemCrashDetector {
  /**
   * Compared with elapsedRealtime. A startup handled at 20,000 ms qualifies, while one at 31,000
   * ms never reports, whatever the flags.
   */
  private static final long NORMAL_LAUNCH_THRESHOLD_IN_MILLIS = 30 * 1000;
  private static final String FIRST_RUN_PREF_KEY_NAME = "first_run";
  private static final String SHUTDOWN_PREF_KEY_NAME = "shutdown_detected";

  public @Inject Context context;
  public @Inject DiagnosticPreferences preferences;

  @Inject
  public SystemCrashDetector() {
    Injection.instance().getComponent().inject(this);
  }

  private boolean isFirstRun() {
    // Only the presence of the key matters and its stored boolean is never read, so storing false
    // still means "not first run".
    return !preferences.containsKey(FIRST_RUN_PREF_KEY_NAME);
  }

  private void reset() {
    // Assume we're not the first boot.
    preferences.store(FIRST_RUN_PREF_KEY_NAME, false);
    preferences.remove(SHUTDOWN_PREF_KEY_NAME);
  }

  private boolean wasShutdownDetected() {
    return preferences.containsKey(SHUTDOWN_PREF_KEY_NAME);
  }

  public void onSystemShutdown() {
    preferences.store(SHUTDOWN_PREF_KEY_NAME, true);
    // Also writes the first-run key, so a shutdown seen before any startup does not leave the next
    // startup treated as a first run.
    preferences.store(FIRST_RUN_PREF_KEY_NAME, false);
  }

  public void onSystemStartup() {
    Timber.d("SystemCrashDetector.onSystemStartup()");

    // Trace: on a fresh install the key is absent, so nothing is reported and reset stores the
    // key. A later boot within 30 s with no recorded shutdown then reports a crash.
    if (SystemClock.elapsedRealtime() <= NORMAL_LAUNCH_THRESHOLD_IN_MILLIS
      && !wasShutdownDetected() && !isFirstRun()) {
      new IssueTracker().onIssueDetected(context, IssueType.SYSTEM_CRASH, null);
    }

    // Runs on every startup, reported or not, so a shutdown flag from an earlier boot is not
    // carried into the next check.
    reset();
  }
}
