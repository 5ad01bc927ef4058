/*
 * Checks total CPU usage against a maximum percent. performTest runs a CpuStatsCollector and fills
 * in each app entry's label from its package name. It returns SUCCESS when the total is at or
 * below maxCpuUsage and FAILURE otherwise, attaching the CpuUsage as report data.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.memory;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.exception.InvalidTestParametersException;
import com.valsaro.diagnostics.devicehealth.test.exception.TestExecutionException;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PackageUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PercentageUtils;
import com.valsaro.diagnosticsdk.R;

public class CpuTest extends AbstractTest<CpuParameters>
{
  public CpuTest(Context context)
  {
    super(context, CpuParameters.class);
  }

  @Override
  public void checkTestParameters(@NonNull CpuParameters testParameters)
      throws InvalidTestParametersException
  {
    super.checkTestParameters(testParameters);
    // The limit must be accepted by PercentageUtils.isValidPercentValue, and checkParameter
    // receives the value for its message.
    checkParameter(PercentageUtils.isValidPercentValue(testParameters.maxCpuUsage),
                   "Invalid value for maximum cpu usage: %d", testParameters.maxCpuUsage);
  }

  @NonNull
  @Override
  public TestResult performTest(@NonNull CpuParameters testParameters)
      throws TestExecutionException
  {
    CpuStatsCollector statsCollector = new CpuStatsCollector();
    // Failures while running or parsing top leave this method as TestExecutionException.
    statsCollector.collectStatistics();

    CpuUsage cpuUsage = statsCollector.getCpuUsage();
    // Resolving a label needs a Context, which the collector does not have, so labels are filled
    // in here after parsing.
    for (AppCpuUsage app : cpuUsage.apps) {
      app.label = PackageUtils.getPackageLabel(context, app.packageName);
    }

    final int cpuUsagePercent = cpuUsage.total;
    // The limit is inclusive. With maxCpuUsage 80, a total of 80 passes and a total of 81 fails.
    return new TestResult(cpuUsagePercent <= testParameters.maxCpuUsage ?
                          TestStatus.SUCCESS : TestStatus.FAILURE,
                          context.getString(R.string.cpu_usage, cpuUsagePercent),
                          testParameters, cpuUsage);
  }
}
