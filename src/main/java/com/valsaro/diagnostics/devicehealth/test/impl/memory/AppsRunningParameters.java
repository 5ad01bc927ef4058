/*
 * Parameter object for AppsRunningTest. maxRunningApps is the count above which running processes
 * plus services produce a warning.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.memory;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;

public class AppsRunningParameters extends AbstractTest.TestParameters
{
  private static final long serialVersionUID = -7853672948876491855L;

  public int maxRunningApps;
}
