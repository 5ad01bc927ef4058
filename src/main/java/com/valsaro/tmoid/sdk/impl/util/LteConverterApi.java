/*
 * Obtains a cellular network with internet capability for a listener through
 * ConnectivityManager.requestNetwork. getLteNetwork resets the retry counter and calls
 * alwaysPreferNetworksWith, which registers an LteConverterApiCallback and records it in
 * registeredCallbacks keyed by the listener. When the system offers a network, the callback
 * briefly binds the process to it, reports the network if its type is mobile (otherwise null) and
 * releases the binding; losing, lost and unavailable events report null. clear, unRegisterNetwork
 * and unRegisterBoundNetwork unregister callbacks and drop them from the map while holding the
 * map's lock.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public class LteConverterApi {

  public final int[] capabilities = new int[] {
      NetworkCapabilities.NET_CAPABILITY_INTERNET};
  public final int[] transportTypes = new int[] {NetworkCapabilities
      .TRANSPORT_CELLULAR};

  /**
   * Shared by the request and unregister paths; every access in this class happens inside
   * synchronized (registeredCallbacks).
   */
  public HashMap<LteForceCallbacks, LteConverterApiCallback>
      registeredCallbacks = new HashMap<>();
  public ConnectivityManager connectivityManager;

  /**
   * Set to a fresh counter by getLteNetwork before each request; alwaysPreferNetworksWith
   * dereferences it, so it must not run before that.
   */
  public AtomicInteger retryOnExceptionCounter;

  public LteConverterApi(Context appContext) {
    connectivityManager = (ConnectivityManager) appContext
        .getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private void alwaysPreferNetworksWith(@NonNull int[] capabilities,
      @NonNull int[] transportTypes,
      LteForceCallbacks callbacks) {
    // The lock is reentrant, so the retry below can call unRegisterNetwork and this method again
    // while still holding it.
    synchronized (registeredCallbacks) {
      NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder();

      for (int capability : capabilities) {
        requestBuilder.addCapability(capability);
      }

      for (int transportType : transportTypes) {
        requestBuilder.addTransportType(transportType);
      }

      try {
        LteConverterApiCallback lteConverterApiCallback =
            new LteConverterApiCallback(connectivityManager, callbacks);
        connectivityManager.requestNetwork(requestBuilder.build(),
            lteConverterApiCallback);
        Timber.d("Registered LTE Callback Size : %d", registeredCallbacks.size());
        registeredCallbacks.put(callbacks, lteConverterApiCallback);
      } catch (IllegalArgumentException ex) {
        // Give up after repeated failures, otherwise retry
        if (retryOnExceptionCounter.getAndIncrement() > 1) {
          callbacks.onForceConvertLteResult(null);
          return;
        }
        // Before each retry every registered callback is unregistered, then the calling thread
        // sleeps one second while still holding the lock.
        unRegisterNetwork();
        retrySleep(1);
        alwaysPreferNetworksWith(capabilities, transportTypes, callbacks);
      }
    }
  }

  /**
   * Blocks the calling thread for the given number of seconds; an interrupt ends the sleep early
   * and is only logged.
   */
  public static void retrySleep(int duration) {
    try {
      TimeUnit.SECONDS.sleep(duration);
    } catch (InterruptedException ie) {
      Timber.w("While retrying (sleep) interrupted");
    }
  }

  private void unBindAndUnRegister(UnRegisterType type) {
    synchronized (registeredCallbacks) {
      // Iterating over a copy lets unRegister remove entries from registeredCallbacks without a
      // ConcurrentModificationException.
      for (Map.Entry<LteForceCallbacks, LteConverterApiCallback> entry :
          new HashMap<>(registeredCallbacks)
          .entrySet()) {
        LteConverterApiCallback callback = entry.getValue();
        // Ensure that previous bindings are removed
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build
            .VERSION_CODES.LOLLIPOP) {
          // ALL unregisters every callback; BOUND picks only callbacks whose onAvailable bound the
          // process, clearing the process binding first. Below Lollipop nothing happens.
          if (type == UnRegisterType.ALL) {
            unRegister(entry, callback);
          } else if (callback.isBoundNetwork) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              connectivityManager.bindProcessToNetwork(null);
            } else {
              //This method was deprecated in API level 23.
              ConnectivityManager.setProcessDefaultNetwork(null);
            }
            unRegister(entry, callback);
          }
        }
      }
    }
  }

  @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
  private void unRegister(Map.Entry<LteForceCallbacks, LteConverterApiCallback>
      entry, LteConverterApiCallback callback) {
    try {
      connectivityManager.unregisterNetworkCallback(callback);
    } catch (IllegalArgumentException ex) {
      Timber.e(ex.getLocalizedMessage());
    }
    // Removes the listener key of this entry.
    registeredCallbacks.remove(entry.getKey());
  }

  public void clear() {
    unBindAndUnRegister(UnRegisterType.ALL);
  }

  /**
   * Synchronized on this instance, so concurrent requests start one at a time; resetting the
   * counter here bounds the retries of each call.
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public synchronized void getLteNetwork(LteForceCallbacks listener) {

    retryOnExceptionCounter = new AtomicInteger(0);

    alwaysPreferNetworksWith(capabilities, transportTypes, listener);
  }

  /**
   * Clears ConnectivityManager bound networks.
   */
  public void unRegisterBoundNetwork() {
    unBindAndUnRegister(UnRegisterType.BOUND);
  }


  public void unRegisterNetwork() {
    unBindAndUnRegister(UnRegisterType.ALL);
  }

  public interface LteForceCallbacks {

    void onForceConvertLteResult(Network network);

  }

  public enum UnRegisterType {
    ALL, BOUND
  }

  /**
   * Receives network events for one listener, which can be notified more than once, e.g. first
   * with a network and later with null when that network is lost.
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public static class LteConverterApiCallback extends ConnectivityManager
      .NetworkCallback {

    public final ConnectivityManager connectivityManager;
    public final LteForceCallbacks callbacks;

    /**
     * Holds the result of the bind in onAvailable and is not cleared when
     * verifyNetworkConnectivity releases the binding, so unRegisterBoundNetwork still selects this
     * callback.
     */
    public boolean isBoundNetwork;

    public LteConverterApiCallback(ConnectivityManager connectivityManager,
                                   LteForceCallbacks callbacks) {
      this.connectivityManager = connectivityManager;
      this.callbacks = callbacks;
    }

    @Override
    public void onAvailable(Network network) {
      try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          isBoundNetwork = connectivityManager.bindProcessToNetwork(network);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          //This method was deprecated in API level 23.
          isBoundNetwork = ConnectivityManager.setProcessDefaultNetwork
              (network);
        }
        verifyNetworkConnectivity(network);
      } catch (IllegalStateException ise) {
        Log.e("main", "ConnectivityManager.NetworkCallback.onAvailable: ",
            ise);
      }
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
      super.onLosing(network, maxMsToLive);
      callbacks.onForceConvertLteResult(null);
    }

    @Override
    public void onLost(Network network) {
      super.onLost(network);
      callbacks.onForceConvertLteResult(null);
    }

    @Override
    public void onUnavailable() {
      super.onUnavailable();
      callbacks.onForceConvertLteResult(null);
    }

    /**
     * getNetworkInfo can return null for a network that has gone; that case and any non-mobile
     * type report null. The process binding is reset to the default whichever result was sent.
     */
    private void verifyNetworkConnectivity(Network network) {
      NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
      if (networkInfo != null && networkInfo.getType() == ConnectivityManager
          .TYPE_MOBILE) {
        callbacks.onForceConvertLteResult(network);
      } else {
        callbacks.onForceConvertLteResult(null);
      }

      //Reset the process bound entity.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        connectivityManager.bindProcessToNetwork(null);
      } else {
        //This method was deprecated in API level 23.
        ConnectivityManager.setProcessDefaultNetwork(null);
      }
    }
  }
}
