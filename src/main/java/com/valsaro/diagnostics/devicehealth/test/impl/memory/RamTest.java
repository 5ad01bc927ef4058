/*
 * Checks RAM usage against a maximum percent. performTest gets a RamUsage from RamStatsCollector
 * and computes the busy share as 100 minus the free percent. It returns FAILURE when that share
 * exceeds maxRamUsage and SUCCESS otherwise, attaching the RamUsage as report data. A collection
 * failure is rethrown as TestExecutionException.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.memory;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.exception.InvalidTestParametersException;
import com.valsaro.diagnostics.devicehealth.test.exception.TestExecutionException;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PercentageUtils;
import com.valsaro.diagnosticsdk.R;

public class RamTest extends AbstractTest<RamParameters>
{
  public RamTest(Context context)
  {
    super(context, RamParameters.class);
  }

  @Override
  public void checkTestParameters(@NonNull RamParameters testParameters)
      throws InvalidTestParametersException
  {
    super.checkTestParameters(testParameters);
    // The limit must be accepted by PercentageUtils.isValidPercentValue, and checkParameter
    // receives the value for its message.
    checkParameter(PercentageUtils.isValidPercentValue(testParameters.maxRamUsage),
                   "Invalid value for maximum ram usage: %d", testParameters.maxRamUsage);
  }

  @NonNull
  @Override
  public TestResult performTest(@NonNull RamParameters testParameters)
      throws TestExecutionException
  {
    RamStatsCollector statsCollector = new RamStatsCollector(context);

    try {
      RamUsage ram = statsCollector.getRamUsage();
      // Free already includes cached memory, so cached pages do not count as busy. If toPercents
      // yields 25 for 1 GB free out of 4 GB, busyRam is 75.
      int busyRam = 100 - PercentageUtils.toPercents(ram.getFree(), ram.getTotal());
      // Only a value strictly above the limit fails. With a limit of 75, a busy share of 75 passes
      // and 76 fails.
      return new TestResult(busyRam > testParameters.maxRamUsage ?
                            TestStatus.FAILURE : TestStatus.SUCCESS,
                            context.getString(R.string.ram_usage, busyRam),
                            testParameters, ram);
    }
    catch (RamStatsCollector.CollectingException e) {
      throw new TestExecutionException(e);
    }
  }
}
