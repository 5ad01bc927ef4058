/*
 * Immutable, serializable record of a failed data session, holding its initiator plus termination
 * and error codes as strings; the constructor takes the initiator first.
 */
package com.valsaro.diagnostics.issueassist.issues.model;

import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.issueassist.oem.ContextInitiator;

import java.io.Serializable;

@ProtocolData
public class FailedDataSessionDetails implements Serializable {

  private static final long serialVersionUID = 1;

  private final String terminationCode;

  private final String errorCode;

  private final ContextInitiator initiator;

  public FailedDataSessionDetails(ContextInitiator initiator, String terminationCode, String errorCode) {
    this.initiator = initiator;
    this.terminationCode = terminationCode;
    this.errorCode = errorCode;
  }
}
