/*
 * Pairs an application identifier with a free-text message, as plain public fields with no logic.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.app;

import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

public class TerminatedApp {

    public ApplicationIdentifier application;
    public String message;

}
