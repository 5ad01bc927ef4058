package com.valsaro.diagnostics.devicehealth.test.impl.apps;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;

/**
 * The days value is converted with TimeUnit.DAYS. Zero or less leaves no window for past crashes.
 */
public class AppsCrashedParameters extends AbstractTest.TestParameters {

  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = 5221879582719007959L;
  //Number of days for which app crashes are gathered
  public int appRecentlyCrashedDays;
}
