/*
 * Counts overlapping operations in progress and publishes whether a progress indicator should
 * show: true when the count goes from 0 to 1, and false when it returns to 0. suspend and resume
 * hide and restore the indicator without changing the count. One shared instance comes from
 * getInstance.
 */
package com.dorrotro.android.client.utils;

import androidx.lifecycle.MutableLiveData;

public class ProgressIndicator {

  public static ProgressIndicator instance;

  public final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
  public int counter = 0;
  public boolean suspended = false;

  public ProgressIndicator() {
    // setValue must run on the main thread, so the first getInstance call has to happen there;
    // later updates use postValue, which any thread may call.
    liveData.setValue(false);
  }

  public static ProgressIndicator getInstance() {
    if (instance == null) {
      synchronized (ProgressIndicator.class) {
        if (instance == null) {
          instance = new ProgressIndicator();
        }
      }
    }
    return instance;
  }

  public void incCounter() {
    ++counter;
    if (counter == 1 && !suspended) {
      liveData.postValue(true);
    }
  }

  public void decCounter() {
    if (counter == 0) {
      throw new IllegalStateException("Counter cannot be decremented");
    }
    --counter;
    if (counter == 0 && !suspended) {
      liveData.postValue(false);
    }
  }

  public MutableLiveData<Boolean> getLiveData() {
    return liveData;
  }

  public void suspend() {
    if (suspended) {
      return;
    }

    suspended = true;

    if (counter > 0) {
      liveData.postValue(false);
    }
  }

  public void resume() {
    if (!suspended) {
      return;
    }

    suspended = false;

    if (counter > 0) {
      liveData.postValue(true);
    }
  }
}
