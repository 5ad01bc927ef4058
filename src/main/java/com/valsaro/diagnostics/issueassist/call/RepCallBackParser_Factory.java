/*
 * Dagger factory enum whose get builds a new RepCallBackParser, and so reruns its injection, on
 * each call.
 */
package com.valsaro.diagnostics.issueassist.call;

import dagger.internal.Factory;

public enum RepCallBackParser_Factory implements Factory<RepCallBackParser> {
  INSTANCE;

  @Override
  public RepCallBackParser get() {
    return new RepCallBackParser();
  }

  public static Factory<RepCallBackParser> create() {
    return INSTANCE;
  }
}
