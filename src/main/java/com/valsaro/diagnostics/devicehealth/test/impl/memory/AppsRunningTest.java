/*
 * Counts running app processes and running services through ActivityManager and compares their sum
 * with a configured limit. checkTestParameters rejects a limit of zero or less. performTest
 * gathers both counts and wraps them in a Result. It returns WARNING when the sum exceeds the
 * limit and SUCCESS otherwise, with a message showing the two counts separately.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.memory;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.exception.InvalidTestParametersException;
import com.valsaro.diagnosticsdk.R;

import java.util.List;

public class AppsRunningTest extends AbstractTest<AppsRunningParameters>
{
  public AppsRunningTest(Context context)
  {
    super(context, AppsRunningParameters.class);
  }

  /**
   * A null list from the system counts as zero processes rather than failing the test.
   */
  private int countProcesses(List<ActivityManager.RunningAppProcessInfo> processes)
  {
    if (processes == null) {
      return 0;
    }
    return processes.size();
  }

  /**
   * Counts only services that were started or have a client label, and that do not run in a
   * persistent process. A null list counts as zero.
   */
  private int countServices(List<ActivityManager.RunningServiceInfo> services)
  {
    if (services == null) {
      return 0;
    }

    int count = 0;
    for (ActivityManager.RunningServiceInfo service : services) {
      // For example, a started service in a persistent process is skipped, and so is a service
      // that is neither started nor has a client label.
      if ((service.started || service.clientLabel != 0)
          && ((service.flags & ActivityManager.RunningServiceInfo.FLAG_PERSISTENT_PROCESS) == 0))
      {
        count++;
      }
    }
    return count;
  }

  @Override
  public void checkTestParameters(@NonNull AppsRunningParameters testParameters)
      throws InvalidTestParametersException
  {
    super.checkTestParameters(testParameters);
    int maxRunningApps = testParameters.maxRunningApps;
    // A limit of zero or less is rejected, and checkParameter receives the offending value for its
    // message.
    checkParameter(maxRunningApps > 0,
                   "Invalid value for maximum running app count: %d", maxRunningApps);
  }

  @NonNull
  @Override
  public TestResult performTest(@NonNull AppsRunningParameters testParameters)
  {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    int appsCount = countProcesses(am.getRunningAppProcesses());
    // Integer.MAX_VALUE asks for every running service, with no cap on the list length.
    int servicesCount = countServices(am.getRunningServices(Integer.MAX_VALUE));

    Result result = new Result(appsCount, servicesCount);
    // The comparison is strict. With a limit of 10, 6 apps plus 4 services gives SUCCESS, while 6
    // plus 5 gives WARNING.
    return new TestResult(appsCount + servicesCount > testParameters.maxRunningApps ?
                          TestStatus.WARNING : TestStatus.SUCCESS,
                          context.getString(R.string.apps_services_count, appsCount, servicesCount),
                          testParameters, result);
  }

  /**
   * Report data that keeps the two counts apart, although the status is decided on their sum.
   */
  public static class Result extends AbstractTest.TestReportData
  {
    private static final long serialVersionUID = -4655055879017590802L;

    public final int appsCount;
    public final int servicesCount;

    public Result(int appsCount, int servicesCount)
    {
      this.appsCount = appsCount;
      this.servicesCount = servicesCount;
    }

    public int getAppsCount() { return appsCount; }

    public int getServicesCount() { return servicesCount; }
  }
}
