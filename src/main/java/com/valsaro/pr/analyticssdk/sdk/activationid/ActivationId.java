package com.valsaro.pr.analyticssdk.sdk.activationid;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * This class is used to capture and save UUID values in SDK. It is a singleton class.
 */
public class ActivationId {

  /**
   * Volatile, so a UUID set on one thread is visible to readers on other threads.
   */
  private volatile UUID activationUuid = null;

  private static volatile ActivationId activationId = null;

  private ActivationId() {
  }

  public static ActivationId getInstance() {
    if (activationId == null) {
      synchronized (ActivationId.class) {
        activationId = new ActivationId();
      }
    }
    return activationId;
  }

  /**
   * Returns null until setActivationUuid has been called.
   */
  public UUID getActivationUuid() {
    return activationUuid;
  }

  public void setActivationUuid(@NonNull UUID activationUuid) {
    this.activationUuid = activationUuid;
  }
}
