/*
 * Builds a RamUsage from two sources: per-process PSS from ActivityManager, and device totals from
 * /proc/meminfo read through cat. getRamUsage sets the process list first. readTotalRamUsage then
 * parses meminfo and calls refreshRamData, which sorts that list, so the process list must already
 * be present. Parse errors, IO errors, and a total or free value of zero all become
 * CollectingException.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import androidx.collection.SparseArrayCompat;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PackageUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class RamStatsCollector
{
  private static final String CAT = "cat";
  private static final int KILOBYTE = 1024;
  private static final String PROC_MEMINFO_PATH = "/proc/meminfo";
  private static final String TOTAL = "MemTotal:";
  private static final String FREE = "MemFree:";
  private static final String CACHED = "Cached:";

  private final Context context;

  public RamStatsCollector(Context context)
  {
    this.context = context.getApplicationContext();
  }

  /**
   * Returns one entry per running app process, in the order ActivityManager lists them, or an
   * empty list when the system returns null.
   */
  private List<RamUsage.ProcessRamUsage> getAppsRamUsage()
  {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
    if (processes != null) {
      final int processCount = processes.size();
      SparseArrayCompat<ActivityManager.RunningAppProcessInfo> processPidMap =
              new SparseArrayCompat<ActivityManager.RunningAppProcessInfo>(processCount);
      int[] processPids = new int[processCount];
      for (int i = 0; i < processCount; i++) {
        ActivityManager.RunningAppProcessInfo process = processes.get(i);
        processPidMap.put(process.pid, process);
        processPids[i] = process.pid;
      }
      // getProcessMemoryInfo returns its results in the same order as the pid array, so index i
      // below pairs each process with its own memory info.
      Debug.MemoryInfo[] processesMemoryInfo = am.getProcessMemoryInfo(processPids);

      List<RamUsage.ProcessRamUsage> result = new ArrayList<RamUsage.ProcessRamUsage>();
      for (int i = 0; i < processCount; i++) {
        ActivityManager.RunningAppProcessInfo process = processes.get(i);
        Debug.MemoryInfo memoryInfo = processesMemoryInfo[i];
        // getTotalPss is in kilobytes. The cast to long before multiplying avoids int overflow,
        // for example 3,000,000 kB becomes 3,072,000,000 bytes, which is past the int range.
        long totalPss = ((long) memoryInfo.getTotalPss()) * 1024;

        List<RamUsage.PackageInfo> packages = new ArrayList<RamUsage.PackageInfo>();
        // One process can host several packages, and each of them gets its own labelled entry.
        for (String packageName : process.pkgList) {
          String label = PackageUtils.getPackageLabel(context, packageName);
          packages.add(new RamUsage.PackageInfo(packageName, label));
        }

        RamUsage.ProcessRamUsage processRamUsage = new RamUsage.ProcessRamUsage(context, totalPss, packages);
        result.add(processRamUsage);
      }
      return result;
    }
    return Collections.emptyList();
  }

  /**
   * Reads the MemTotal, MemFree and Cached lines, converts their kB values to bytes, and stores
   * free plus cached as the free memory.
   */
  private void readMemInfo(RamUsage ram) throws IOException
  {
    Process topProcess = Runtime.getRuntime().exec(new String[] { CAT, PROC_MEMINFO_PATH });
    BufferedReader reader = new BufferedReader(new InputStreamReader(topProcess.getInputStream(), "UTF-8"));
    try {
      long total = 0;
      long free = 0;
      long cached = 0;

      String line;
      while ((line = reader.readLine()) != null) {
        // A line such as "MemTotal:   4000 kB" splits on runs of whitespace into title, value and
        // unit. Lines with fewer than two parts are skipped.
        String[] parts = line.split("\\s+");
        if (parts.length < 2) {
          continue;
        }

        String title = parts[0];
        String valueStr = parts[1];
        // The whole title, including its colon, is compared, so a line like "SwapCached:" does not
        // match "Cached:".
        if (TOTAL.equalsIgnoreCase(title)) {
          total = Long.parseLong(valueStr) * KILOBYTE;
        }
        else if (FREE.equalsIgnoreCase(title)) {
          free = Long.parseLong(valueStr) * KILOBYTE;
        }
        else if (CACHED.equalsIgnoreCase(title)) {
          cached = Long.parseLong(valueStr) * KILOBYTE;
        }
      }

      ram.setTotal(total);
      // Cached pages count as free. For example, 200 MB of MemFree and 800 MB of Cached give 1000
      // MB free.
      ram.setFree(free + cached);
      // This call must come after setTotal and setFree, because it formats both values and derives
      // the free percent from them.
      ram.refreshRamData(context);
    }
    finally {
      // The reader is closed in finally whether parsing finished normally or threw.
      new FileUtils().closeSafely(reader);
    }
  }

  private void readTotalRamUsage(RamUsage ram) throws CollectingException
  {
    try {
      readMemInfo(ram);
    }
    catch (NumberFormatException | IOException e) {
      Timber.e(e);
      throw new CollectingException(e);
    }

    // A missing MemTotal line, or missing MemFree and Cached lines, leaves the value at 0, and
    // that is treated as a failed read.
    if (ram.getTotal() == 0 || ram.getFree() == 0) {
      throw new CollectingException("can't read total and free memory");
    }
  }

  /**
   * Returns a RamUsage only when both the process list and the meminfo totals were collected.
   * Otherwise it throws.
   */
  public RamUsage getRamUsage() throws CollectingException
  {
    RamUsage ram = new RamUsage();
    ram.setProcesses(getAppsRamUsage());
    readTotalRamUsage(ram);
    return ram;
  }

  /**
   * Checked exception for failed collection. RamTest wraps it in TestExecutionException.
   */
  public static class CollectingException extends Exception
  {
    private static final long serialVersionUID = 3675973582957960039L;

    public CollectingException(String message)
    {
      super(message);
    }

    public CollectingException(Throwable cause)
    {
      super(cause);
    }
  }
}
