/*
 * Waits for the device to get a network, then broadcasts ACTIVE on the app event bus.
 * startListening picks the mechanism from DeviceUtils.isNougatDevice: a default-network callback
 * when true, and a CONNECTIVITY_ACTION broadcast receiver otherwise. The static listening flag
 * stops double registration and lets stopListening undo whichever mechanism was chosen. Both
 * listeners broadcast and then call stopListening themselves, so a caller must call startListening
 * again to hear about a later connection.
 */
package com.valsaro.pr.mytmobile.common.network;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.intent.TMobileIntent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;

/**
 * Listens for connectivity changes and broadcasts {@link BusEventsNetwork#ACTIVE} once online.
 * Uses a default network callback on Nougat devices and a broadcast receiver otherwise.
 */
public final class NetworkConnectivity
{
  /**
   * The broadcast can also signal a lost connection, so the receiver checks Network.isOnline and
   * stays registered until that check is true.
   */
  public static final BroadcastReceiver connectivityReceiver = new BroadcastReceiver()
  {
    @Override
    public void onReceive(final Context context, final Intent intent)
    {
      TmoLog.v(TMobileIntent.toString(intent));

      if (Network.isOnline(context))
      {
        AppInstances.Companion.getEventBus().broadcast(new BusEvent(BusEventsNetwork.ACTIVE));
        stopListening(context);
      }
    }
  };

  /**
   * A single shared instance, because register and unregister must be given the same callback
   * object.
   */
  public static final NetworkCallbackListener callback = new NetworkCallbackListener();

  /**
   * True from startListening until stopListening; it prevents a second registration and skips
   * unregistering when nothing is registered.
   */
  public static boolean listening;

  public static class NetworkCallbackListener extends ConnectivityManager.NetworkCallback
  {
    private NetworkCallbackListener() {}

    @TargetApi(Build.VERSION_CODES.N)
    public void register(@NonNull final Context context)
    {
      final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
      // registerDefaultNetworkCallback needs API 24, which is why this method is marked TargetApi
      // N and is called only on the Nougat branch.
      connectivityManager.registerDefaultNetworkCallback(this);
    }

    public void unregister(@NonNull final Context context)
    {
      final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
      connectivityManager.unregisterNetworkCallback(this);
    }

    @Override
    public void onAvailable(android.net.Network network)
    {
      super.onAvailable(network);
      AppInstances.Companion.getEventBus().broadcast(new BusEvent(BusEventsNetwork.ACTIVE));
      // The callback is not given a context, so the application context is used to unregister.
      stopListening(TMobileApplication.tmoapp);
    }
  }

  public static void registerReceiver(@NonNull final Context context)
  {
    final IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    // Does not set listening, and stopListening unregisters only when listening is true, so start
    // through startListening to keep the two paired.
    context.registerReceiver(connectivityReceiver, intentFilter);
  }

  public static void startListening(@NonNull final Context context)
  {
    if (!listening)
    {
      listening = true;

      // stopListening repeats this same check, so it unregisters the same kind of listener that
      // was registered here.
      if (DeviceUtils.isNougatDevice())
      {
        callback.register(context);
      }
      else
      {
        registerReceiver(context);
      }
    }
  }

  public static void stopListening(@NonNull final Context context)
  {
    if (listening)
    {
      if (DeviceUtils.isNougatDevice())
      {
        callback.unregister(context);
      }
      else
      {
        context.unregisterReceiver(connectivityReceiver);
      }
      // Cleared after unregistering so that a later startListening registers again.
      listening = false;
    }
  }
}
