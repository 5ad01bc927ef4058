/*
 * Report data for CpuTest: the total CPU percent and the per-app entries. apps is final and is
 * filled in place, and getApps returns that same list.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.memory;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;

import java.util.ArrayList;
import java.util.List;

public class CpuUsage extends AbstractTest.TestReportData
{
  private static final long serialVersionUID = -1237497558025712570L;

  public int total;
  public final ArrayList<AppCpuUsage> apps = new ArrayList<AppCpuUsage>();

  public List<AppCpuUsage> getApps() { return apps; }

  public int getTotal() { return total; }
}
