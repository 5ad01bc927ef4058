/*
 * Fills the public dependency fields of a MasterReceiver that already exists. There are two paths:
 * injectMembers resolves each of its eight stored providers and writes the values, while the
 * static inject methods take values already resolved. MasterReceiver_Factory calls those static
 * methods after constructing a receiver. Every setter is a plain field assignment with no null
 * check, so injecting an instance again overwrites its earlier collaborators. This is how a
 * receiver built through its no-argument constructor gets its dependencies afterwards.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MasterReceiver_MembersInjector implements MembersInjector<MasterReceiver> {
  private final Provider<Context> contextProvider;

  private final Provider<OemIntentReceiver> oemIntentReceiverProvider;

  private final Provider<PackageChangedReceiver> packageChangedReceiverProvider;

  private final Provider<ScreenStateListener> screenStateListenerProvider;

  private final Provider<ShutdownReceiver> shutdownReceiverProvider;

  private final Provider<TimeSetReceiver> timeSetReceiverProvider;

  private final Provider<TimeZoneChangedReceiver> timeZoneChangedReceiverProvider;

  private final Provider<BluetoothListener> bluetoothListenerProvider;

  /**
   * Stores the providers without calling them; values are requested only when injectMembers runs.
   */
  public MasterReceiver_MembersInjector(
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

  /**
   * Returns the injector as the MembersInjector interface, so callers depend only on injectMembers
   * and not on the static setters.
   */
  public static MembersInjector<MasterReceiver> create(
      Provider<Context> contextProvider,
      Provider<OemIntentReceiver> oemIntentReceiverProvider,
      Provider<PackageChangedReceiver> packageChangedReceiverProvider,
      Provider<ScreenStateListener> screenStateListenerProvider,
      Provider<ShutdownReceiver> shutdownReceiverProvider,
      Provider<TimeSetReceiver> timeSetReceiverProvider,
      Provider<TimeZoneChangedReceiver> timeZoneChangedReceiverProvider,
      Provider<BluetoothListener> bluetoothListenerProvider) {
    return new MasterReceiver_MembersInjector(contextProvider, oemIntentReceiverProvider, packageChangedReceiverProvider, screenStateListenerProvider, shutdownReceiverProvider, timeSetReceiverProvider, timeZoneChangedReceiverProvider, bluetoothListenerProvider);
  }

  @Override
  public void injectMembers(MasterReceiver instance) {
    // Each provider is called once per injection, in field order; whether a repeated injection
    // reuses or replaces a collaborator depends on how that provider is scoped.
    injectContext(instance, contextProvider.get());
    injectOemIntentReceiver(instance, oemIntentReceiverProvider.get());
    injectPackageChangedReceiver(instance, packageChangedReceiverProvider.get());
    injectScreenStateListener(instance, screenStateListenerProvider.get());
    injectShutdownReceiver(instance, shutdownReceiverProvider.get());
    injectTimeSetReceiver(instance, timeSetReceiverProvider.get());
    injectTimeZoneChangedReceiver(instance, timeZoneChangedReceiverProvider.get());
    injectBluetoothListener(instance, bluetoothListenerProvider.get());
  }

  /**
   * register and unregister both go through this field, so the context in place at unregister
   * should be the one used at register.
   */
  public static void injectContext(MasterReceiver instance, Context context) {
    instance.context = context;
  }

  /**
   * Like the other receiver setters, this one supplies both an intent filter that register passes
   * to the context and the handler that onReceive forwards matching actions to.
   */
  public static void injectOemIntentReceiver(MasterReceiver instance,
      OemIntentReceiver oemIntentReceiver) {
    instance.oemIntentReceiver = oemIntentReceiver;
  }

  public static void injectPackageChangedReceiver(MasterReceiver instance,
      PackageChangedReceiver packageChangedReceiver) {
    instance.packageChangedReceiver = packageChangedReceiver;
  }

  public static void injectScreenStateListener(MasterReceiver instance,
      ScreenStateListener screenStateListener) {
    instance.screenStateListener = screenStateListener;
  }

  public static void injectShutdownReceiver(MasterReceiver instance,
      ShutdownReceiver shutdownReceiver) {
    instance.shutdownReceiver = shutdownReceiver;
  }

  public static void injectTimeSetReceiver(MasterReceiver instance, TimeSetReceiver timeSetReceiver) {
    instance.timeSetReceiver = timeSetReceiver;
  }

  public static void injectTimeZoneChangedReceiver(MasterReceiver instance,
      TimeZoneChangedReceiver timeZoneChangedReceiver) {
    instance.timeZoneChangedReceiver = timeZoneChangedReceiver;
  }

  /**
   * This is the last field written; register reads all eight, and a null passed to any setter is
   * stored as is.
   */
  public static void injectBluetoothListener(MasterReceiver instance,
      BluetoothListener bluetoothListener) {
    instance.bluetoothListener = bluetoothListener;
  }
}
