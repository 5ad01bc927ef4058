/*
 * Parameter object for RamTest. maxRamUsage is the highest busy-RAM percent that still passes.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.memory;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;

public class RamParameters extends AbstractTest.TestParameters
{
  private static final long serialVersionUID = 1541506594087880417L;
  public int maxRamUsage;
}
