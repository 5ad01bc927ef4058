/*
 * Tracks the SIM state by listening for SIM_STATE_CHANGED broadcasts, but only once
 * READ_PHONE_STATE is available. register() subscribes to permission availability, and
 * onPermissionAvailable then registers the receiver. Each broadcast makes onReceive re-read the
 * state from TelephonyManager into an atomic cache. getSimState returns that cache, falling back
 * to a live query until the first broadcast arrives. dispose() drops the permission listener and,
 * if the permission is held, unregisters the receiver.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.device;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * This class is responsible for getting updates on device SIM state changes.
 * It is binded to the broadcast receiving for SIM state changed Intent.
 */
@Singleton
public class SimStateReceiver extends BroadcastReceiver implements PermissionUtil.OnPermissionAvailableListener
{
  private static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";
  public static final String SIM = "[SIM]";
  private static final int SIM_STATE_NOT_SET = -1;

  @Inject
  public Context context;

  /**
   * Holds the last state read on a broadcast, or -1 until one arrives. It is atomic so that
   * getSimState sees the value set in onReceive without locking.
   */
  private AtomicInteger simState;
  private TelephonyManager telephonyManager;
  /**
   * Guards both registration paths: repeated permission callbacks register the receiver only once,
   * and unregistering happens only after a registration.
   */
  private boolean isReceiverRegistered;

  @Inject
  public SimStateReceiver()
  {
    // Injection must run first because the next line needs the injected context.
    Injection.instance().getComponent().inject(this);
    telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    simState = new AtomicInteger(SIM_STATE_NOT_SET);
  }

  private void registerPermissionListener() {
    new PermissionUtil().registerListener(context, this, Manifest.permission.READ_PHONE_STATE);
  }

  private void registerReceiver()
  {
    Timber.d("SimStateReceiver.registerReceiver()");

    if(!isReceiverRegistered) {
      IntentFilter simStateIntentFilter = new IntentFilter(ACTION_SIM_STATE_CHANGED);

      context.registerReceiver(this, simStateIntentFilter);

      isReceiverRegistered = true;
    }
  }

  private void unregisterPermissionListener() {
    new PermissionUtil().unregisterListener(this, Manifest.permission.READ_PHONE_STATE);
  }

  private void unregisterReceiver()
  {
    Timber.d("SimStateReceiver.unregisterReceiver()");

    if(isReceiverRegistered) {
      context.unregisterReceiver(this);

      isReceiverRegistered = false;
    }
  }

  private void updateSimState()
  {
    int simState = telephonyManager.getSimState();

    // This state comes from TelephonyManager, not from the broadcast intent's extras.
    Timber.d(String.format("SimStateReceiver.onReceive(): new SIM state: %d", simState));

    this.simState.set(simState);
  }

  public synchronized void dispose() {
    unregisterPermissionListener();

    // Unregistering depends on the permission check at dispose time. The isReceiverRegistered flag
    // inside unregisterReceiver also skips the call when the receiver was never registered.
    if(new PermissionUtil().hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
      unregisterReceiver();
    }
  }

  public int getSimState()
  {
    int simState = this.simState.get();

    if(simState == SIM_STATE_NOT_SET)
    {
      Timber.d("SimStateReceiver.getSimState(): SIM state not set, getting real value");

      simState = telephonyManager.getSimState();
    }

    return simState;
  }

  @Override
  public void onPermissionAvailable(String permission) {
    registerReceiver();
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    Timber.d(String.format("onReceive(): new SIM state received: %s", intent));

    updateSimState();
  }

  /**
   * Only subscribes for the permission; the receiver itself is registered later, in
   * onPermissionAvailable.
   */
  public synchronized void register() {
    registerPermissionListener();
  }
}
