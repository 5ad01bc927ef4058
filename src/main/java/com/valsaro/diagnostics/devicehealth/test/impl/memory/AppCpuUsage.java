/*
 * Serializable record of one app's CPU usage inside a CpuUsage report. CpuTest fills label from
 * packageName after collection.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.memory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppCpuUsage implements Serializable
{
  private static final long serialVersionUID = 4659721471652394458L;

  /**
   * Gson reads and writes this field under the key "package".
   */
  @SerializedName("package")
  public String packageName;
  public String label;
  public int cpu;

  public int getCpu() { return cpu; }

  public String getLabel() { return label; }

  public String getPackageName() { return packageName; }
}
