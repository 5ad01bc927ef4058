/*
 * Immutable, serializable record of one application crash. It holds the package, version name and
 * code, and termination reason, all set once in the constructor. It has no getters, so the fields
 * are read only through serialization.
 */
package com.valsaro.diagnostics.issueassist.issues.model;

import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.issueassist.oem.AppTerminationReason;

import java.io.Serializable;

@ProtocolData
public class ApplicationCrashDetails implements Serializable {

  private static final long serialVersionUID = 1;

  private final String packageName;

  private final String versionName;

  private final int versionCode;

  private final AppTerminationReason terminationReason;

  public ApplicationCrashDetails(String packageName, String versionName, int versionCode, AppTerminationReason terminationReason) {
    this.packageName = packageName;
    this.versionName = versionName;
    this.versionCode = versionCode;
    this.terminationReason = terminationReason;
  }
}
