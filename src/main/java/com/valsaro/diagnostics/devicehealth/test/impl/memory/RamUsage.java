/*
 * Report data for RamTest: total and free bytes, plus per-process PSS entries that each list their
 * packages. The transient display fields are rebuilt by refreshRamData, which needs a Context and
 * must run after total, free and processes are set. Those fields are the formatted sizes, the free
 * percent and the sorted list. Each ProcessRamUsage computes its own formatted size and HTML label
 * in its constructor, and those fields are transient as well.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.memory;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Format;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PackageUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PercentageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RamUsage extends AbstractTest.TestReportData
{
  private static final long serialVersionUID = -8383632839997464674L;

  public long total;
  public long free;

  /**
   * Set by RamStatsCollector and read by getSortedProcesses, so it must be non-null before
   * refreshRamData runs.
   */
  private List<ProcessRamUsage> processes;

  /**
   * Java serialization and Gson both skip transient fields, so these values are present only after
   * refreshRamData or on the original object.
   */
  public transient List<ProcessRamUsage> sortedProcesses;
  public transient String formattedTotalRam;
  public transient String formattedFreeRam;
  public transient int freeRamPercents;

  /**
   * Removes the first process that hosts this app's own package and then stops. Returning right
   * after the removal keeps the for-each loop from continuing over a list it has just modified.
   */
  private void removeThisPackage(Context context, List<ProcessRamUsage> processes)
  {
    final String packageName = context.getPackageName();
    for (ProcessRamUsage process : processes) {
      for (PackageInfo info : process.getPackages()) {
        if (packageName.equals(info.getPackageName())) {
          processes.remove(process);
          return;
        }
      }
    }
  }

  public String getFormattedFreeRam() { return formattedFreeRam; }

  public String getFormattedTotalRam() { return formattedTotalRam; }

  public long getFree() { return free; }

  public List<ProcessRamUsage> getProcesses() { return processes; }

  /**
   * Works on a copy, so the stored list keeps its original order and still includes this app's
   * process. The copy is sorted by ram in descending order, for example 300, 120, 50.
   */
  public List<ProcessRamUsage> getSortedProcesses(Context context)
  {
    List<ProcessRamUsage> sortedList = new ArrayList<ProcessRamUsage>(processes);
    removeThisPackage(context, sortedList);

    Collections.sort(sortedList, new Comparator<ProcessRamUsage>() {
      @Override public int compare(ProcessRamUsage lhs, ProcessRamUsage rhs)
      {
        // Putting rhs before lhs gives descending order, and Long.compare avoids the overflow that
        // subtracting two longs could cause.
        return Long.compare(rhs.ram, lhs.ram);
      }
    });
    return sortedList;
  }

  public long getTotal() { return total; }

  /**
   * Call this after setTotal, setFree and setProcesses. freeRamPercents is derived from free over
   * total.
   */
  public void refreshRamData(Context context)
  {
    formattedTotalRam = Format.size(context, total);
    formattedFreeRam = Format.size(context, free);
    freeRamPercents = PercentageUtils.toPercents(free, total);
    sortedProcesses = getSortedProcesses(context);
  }

  public void setFree(long free) { this.free = free; }

  public void setProcesses(List<ProcessRamUsage> processes) { this.processes = processes; }

  public void setTotal(long total) { this.total = total; }

  /**
   * A package name paired with its display label. Gson uses the key "package" for packageName.
   */
  public static class PackageInfo implements Serializable
  {
    private static final long serialVersionUID = -1596197363337007075L;

    private final String label;
    @SerializedName("package")
    private final String packageName;

    public PackageInfo(String packageName, String label)
    {
      this.packageName = packageName;
      this.label = label;
    }

    public String getLabel() { return label; }

    public String getPackageName() { return packageName; }
  }

  public static class ProcessRamUsage implements Serializable
  {
    private static final long serialVersionUID = 2879131515376923593L;

    /**
     * PSS in bytes, as computed by RamStatsCollector.
     */
    private final long ram;
    private final List<PackageInfo> packages;

    public transient String formattedRam;
    public transient String labelHtml;

    public ProcessRamUsage(Context context, long ram, List<PackageInfo> packages)
    {
      this.ram = ram;
      this.packages = packages;
      this.formattedRam = getFormattedRam(context);
      // Each label is HTML-escaped and the labels are joined with a line break for display.
      this.labelHtml = getLabelHtml("<br />");
    }

    public String getFormattedRam(Context context)
    {
      return Format.size(context, ram);
    }

    /**
     * Joins the plain labels with the separator. For example, labels "A" and "B" with ", " give
     * "A, B".
     */
    public String getLabel(String separator)
    {
      List<String> labels = new ArrayList<String>(packages.size());
      for (PackageInfo pkg : packages) {
        labels.add(pkg.getLabel());
      }
      return TextUtils.join(separator, labels);
    }

    /**
     * Same as getLabel, but HTML-encodes each label first, so a label containing < or & cannot
     * break the surrounding markup.
     */
    public String getLabelHtml(String separator)
    {
      List<String> labels = new ArrayList<String>(packages.size());
      for (PackageInfo pkg : packages) {
        labels.add(TextUtils.htmlEncode(pkg.getLabel()));
      }
      return TextUtils.join(separator, labels);
    }

    public List<PackageInfo> getPackages() { return packages; }

    public long getRam() { return ram; }

    /**
     * Returns true as soon as any hosted package is a system application. An empty package list
     * gives false.
     */
    public boolean isSystem(Context context)
    {
      for (PackageInfo pkg : packages) {
        if (PackageUtils.isApplicationSystem(context, pkg.getPackageName())) {
          return true;
        }
      }
      return false;
    }
  }
}
