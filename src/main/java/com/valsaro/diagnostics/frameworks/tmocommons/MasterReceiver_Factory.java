/*
 * Creates MasterReceiver objects for Dagger from one Provider per injected field. The constructor
 * and create only store the eight providers, and nothing is resolved until get runs. get builds a
 * receiver with the no-argument constructor, then asks each provider in turn and passes the result
 * to the matching static setter of MasterReceiver_MembersInjector. Each get call therefore yields
 * a new receiver object with all fields assigned.
 */
package com.valsaro.diagnostics.frameworks.tmocommons;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.common.receiver.BluetoothListener;
import com.valsaro.diagnostics.frameworks.common.receiver.PackageChangedReceiver;
import com.valsaro.diagnostics.frameworks.common.receiver.ScreenStateListener;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeSetReceiver;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeZoneChangedReceiver;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.receiver.ShutdownReceiver;
import com.valsaro.diagnostics.issueassist.oem.receiver.OemIntentReceiver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MasterReceiver_Factory implements Factory<MasterReceiver> {
  /**
   * Supplies the context that register and unregister call on; the other providers supply both the
   * filters register uses and the handlers onReceive dispatches to.
   */
  private final Provider<Context> contextProvider;

  private final Provider<OemIntentReceiver> oemIntentReceiverProvider;

  private final Provider<PackageChangedReceiver> packageChangedReceiverProvider;

  private final Provider<ScreenStateListener> screenStateListenerProvider;

  private final Provider<ShutdownReceiver> shutdownReceiverProvider;

  private final Provider<TimeSetReceiver> timeSetReceiverProvider;

  private final Provider<TimeZoneChangedReceiver> timeZoneChangedReceiverProvider;

  private final Provider<BluetoothListener> bluetoothListenerProvider;

  public MasterReceiver_Factory(
      Provider<Context> contextProvider,
      Provider<OemIntentReceiver> oemIntentReceiverProvider,
      Provider<PackageChangedReceiver> packageChangedReceiverProvider,
      Provider<ScreenStateListener> screenStateListenerProvider,
      Provider<ShutdownReceiver> shutdownReceiverProvider,
      Provider<TimeSetReceiver> timeSetReceiverProvider,
      Provider<TimeZoneChangedReceiver> timeZoneChangedReceiverProvider,
      Provider<BluetoothListener> bluetoothListenerProvider) {
    this.contextProvider = contextProvider;
    this.oemIntentReceiverProvider = oemIntentReceiverProvider;
    this.packageChangedReceiverProvider = packageChangedReceiverProvider;
    this.screenStateListenerProvider = screenStateListenerProvider;
    this.shutdownReceiverProvider = shutdownReceiverProvider;
    this.timeSetReceiverProvider = timeSetReceiverProvider;
    this.timeZoneChangedReceiverProvider = timeZoneChangedReceiverProvider;
    this.bluetoothListenerProvider = bluetoothListenerProvider;
  }

  @Override
  public MasterReceiver get() {
    // Construction comes first and injection afterwards because MasterReceiver takes its
    // dependencies as public fields rather than constructor parameters.
    MasterReceiver instance = newInstance();
    // Until all eight setters below have run, the receiver holds null fields, so calling register
    // on it earlier would throw a NullPointerException.
    MasterReceiver_MembersInjector.injectContext(instance, contextProvider.get());
    MasterReceiver_MembersInjector.injectOemIntentReceiver(instance, oemIntentReceiverProvider.get());
    MasterReceiver_MembersInjector.injectPackageChangedReceiver(instance, packageChangedReceiverProvider.get());
    MasterReceiver_MembersInjector.injectScreenStateListener(instance, screenStateListenerProvider.get());
    MasterReceiver_MembersInjector.injectShutdownReceiver(instance, shutdownReceiverProvider.get());
    MasterReceiver_MembersInjector.injectTimeSetReceiver(instance, timeSetReceiverProvider.get());
    MasterReceiver_MembersInjector.injectTimeZoneChangedReceiver(instance, timeZoneChangedReceiverProvider.get());
    MasterReceiver_MembersInjector.injectBluetoothListener(instance, bluetoothListenerProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers, so a provider that cannot supply its value fails at get rather than
   * here.
   */
  public static MasterReceiver_Factory create(
      Provider<Context> contextProvider,
      Provider<OemIntentReceiver> oemIntentReceiverProvider,
      Provider<PackageChangedReceiver> packageChangedReceiverProvider,
      Provider<ScreenStateListener> screenStateListenerProvider,
      Provider<ShutdownReceiver> shutdownReceiverProvider,
      Provider<TimeSetReceiver> timeSetReceiverProvider,
      Provider<TimeZoneChangedReceiver> timeZoneChangedReceiverProvider,
      Provider<BluetoothListener> bluetoothListenerProvider) {
    return new MasterReceiver_Factory(contextProvider, oemIntentReceiverProvider, packageChangedReceiverProvider, screenStateListenerProvider, shutdownReceiverProvider, timeSetReceiverProvider, timeZoneChangedReceiverProvider, bluetoothListenerProvider);
  }

  /**
   * Runs no injection; a caller using it alone gets a receiver whose eight dependency fields are
   * null.
   */
  public static MasterReceiver newInstance() {
    return new MasterReceiver();
  }
}
