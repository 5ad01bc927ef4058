/*
 * Immutable value of four strings; Store's default instance sets each of them to an empty string.
 */
package com.valsaro.tmoid.sdk.impl.store;

import org.immutables.value.Value;

@Value.Immutable
public abstract class SitInfo {
  public abstract String akaToken();
  public abstract String msisdn();
  public abstract String appToken();
  public abstract String fingerprint();
}
