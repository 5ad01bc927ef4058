/*
 * Kinds of issue a report can describe, each with a report-name key and a flag for whether an
 * Environment must accompany it. SELF_CRASH and APP_CRASH share one key.
 */
package com.valsaro.diagnostics.issueassist.issues.model;

public enum IssueType {

  /**
   * IssueReport stores the type by ordinal, so reordering these constants would change what stored
   * rows mean.
   */
  DROPPED_CALL(true, "postdata2.ia.issue_droppedcall"),
  FAILED_DATA_SESSION(true, "postdata2.ia.issue_faileddatasession"),
  COVERAGE_LOSS(false, "postdata2.ia.issue_coverageloss"),
  SELF_CRASH(false, "postdata2.ia.issue_crashdetails"),
  APP_CRASH(false, "postdata2.ia.issue_crashdetails"),
  SYSTEM_CRASH(true, "postdata2.ia.issue_systemcrash");

  private final transient boolean environmentRequired;
  private final transient String reportName;

  IssueType(boolean environmentRequired, String reportName) {
    this.environmentRequired = environmentRequired;
    this.reportName = reportName;
  }

  public String getReportName() {
    return reportName;
  }

  public boolean requiresEnvironment() {
    return environmentRequired;
  }
}
