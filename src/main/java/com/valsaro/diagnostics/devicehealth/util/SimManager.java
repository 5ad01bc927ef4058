/*
 * Fans one telephony callback out to a list of registered callbacks. Adding the first callback
 * starts listening through the injected shared telephony manager, and removing the last one stops
 * it; the listening flag keeps the start and stop calls from repeating. Each data connection state
 * change then calls every registered callback.
 */
package com.valsaro.diagnostics.devicehealth.util;

import android.content.Context;
import android.telephony.PhoneStateListener;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SimManager {

  public interface OnSimStateChanged {
    void onSimStateChanged();
  }

  @Inject public SharedTelephonyManager telephonyManager;

  private List<OnSimStateChanged> listeners = new ArrayList<>();
  private boolean listening = false;

  private PhoneStateListener listener = new PhoneStateListener() {
    @Override
    public void onDataConnectionStateChanged(int state) {
      super.onDataConnectionStateChanged(state);

      // Iterates over a copy so that a callback which adds or removes callbacks while being called
      // does not change the ArrayList during the loop, which would otherwise throw
      // ConcurrentModificationException.
      OnSimStateChanged[] temp = listeners.toArray(new OnSimStateChanged[listeners.size()]);

      for (OnSimStateChanged listener : temp) {
        listener.onSimStateChanged();
      }
    }
  };

  @Inject
  public SimManager() {
    Injection
        .instance()
        .getComponent()
        .inject(this);
  }

  private void listenDataConnectionState(boolean on) {
    // Passing LISTEN_NONE unregisters the listener, while the OR'd flags request both service
    // state and data connection events for it.
    telephonyManager.listen(listener, on
        ? PhoneStateListener.LISTEN_SERVICE_STATE |
           PhoneStateListener.LISTEN_DATA_CONNECTION_STATE
        : PhoneStateListener.LISTEN_NONE);

    listening = on;
  }

  @SuppressWarnings({ "unused", "RedundantSuppression" })
  public void addListener(Context context, OnSimStateChanged listener) {
    // Null and duplicate callbacks are ignored, so each callback is called at most once per
    // change.
    if (listener != null && !this.listeners.contains(listener)) {
      this.listeners.add(listener);
    }

    if (!this.listeners.isEmpty() && !this.listening) {
      this.listenDataConnectionState(true);
    }
  }

  @SuppressWarnings({ "unused", "RedundantSuppression" })
  public void removeListener(Context context, OnSimStateChanged listener) {
    if (listener != null) {
      this.listeners.remove(listener);
    }

    // Stops only when the list is empty, so removing an unknown callback while others remain keeps
    // listening.
    if (this.listeners.isEmpty() && this.listening) {
      this.listenDataConnectionState(false);
    }
  }
}
