package com.valsaro.tmoid.sdk;

/**
 * Listens for errors.
 */
public interface ErrorListener {

  /**
   * Called with the failure in place of a result.
   */
  void onError(AgentException e);

}
