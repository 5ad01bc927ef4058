/*
 * Parameter object for CpuTest. maxCpuUsage is the highest total CPU percent that still passes.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.memory;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;

public class CpuParameters extends AbstractTest.TestParameters
{
  private static final long serialVersionUID = 7698257044982362740L;
  public int maxCpuUsage;
}
