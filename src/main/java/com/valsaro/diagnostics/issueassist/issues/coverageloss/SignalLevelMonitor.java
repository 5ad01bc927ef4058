/*
 * Turns signal-strength callbacks from a SignalStrengthClient into signal-level notifications for
 * one listener, and logs each change of level. start() schedules registration on a dedicated
 * handler thread, delayed so that it happens no earlier than the boot threshold. stop() cancels a
 * pending registration and unregisters. Each callback reads the level from the client, not from
 * the SignalStrength argument it receives.
 */
package com.valsaro.diagnostics.issueassist.issues.coverageloss;

import android.os.Handler;
import android.os.SystemClock;
import android.telephony.SignalStrength;

import com.valsaro.diagnostics.frameworks.tmocommons.thread.ThreadUtils;
import com.valsaro.diagnostics.issueassist.base.telephony.SignalStrengthClient;

import timber.log.Timber;

/**
 * Monitors signal levels reported by a {@link SignalStrengthClient}.
 */
public class SignalLevelMonitor implements SignalStrengthClient.SignalStrengthListener {
  /**
   * Measured against elapsedRealtime. Example: start() at 10,000 ms since boot waits 35,000 ms; at
   * 60,000 ms, max(-15,000, 0) gives no delay.
   */
  private static final long DELAY_AFTER_BOOT_IN_MILLIS = 45000;

  private final SignalStrengthClient signalStrengthClient;
  private final OnSignalLevelChangedListener onSignalLevelChangedListener;
  private final Handler handler;
  /**
   * Starting at MAX_VALUE makes the first real reading differ, so it is always logged.
   */
  private int previousLevel = Integer.MAX_VALUE;

  public interface OnSignalLevelChangedListener {
    void onSignalLevelChanged(int signalLevel);
  }

  public SignalLevelMonitor(SignalStrengthClient signalStrengthClient, OnSignalLevelChangedListener listener) {
    this.signalStrengthClient = signalStrengthClient;
    this.onSignalLevelChangedListener = listener;
    this.handler = ThreadUtils.getHandlerWithHandlerThreadLooper("SignalLevelMonitor");
  }

  @Override
  public void onSignalStrengthsChanged(SignalStrength signalStrength) {
    int signalLevel = signalStrengthClient.getSignalLevel();
    if (signalLevel != previousLevel) {
      Timber.i("signal level = " + signalLevel);
      previousLevel = signalLevel;
    }
    // A level of -1 is still logged when it changes, but it is never passed to the listener.
    if (signalLevel != -1) {
      onSignalLevelChangedListener.onSignalLevelChanged(signalLevel);
    }
  }

  public void start() {
    // wait until 45 seconds after system boot up in case the cellular modem is not ready
    long delay = Math.max(DELAY_AFTER_BOOT_IN_MILLIS - SystemClock.elapsedRealtime(), 0);
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        signalStrengthClient.registerSignalStrengthListener(SignalLevelMonitor.this);
      }
    }, delay);
  }

  public void stop() {
    // A null token removes every pending runnable on this handler. A stop() inside the boot delay
    // therefore prevents the later registration.
    handler.removeCallbacksAndMessages(null);
    signalStrengthClient.unregisterSignalStrengthListener(this);
  }
}
