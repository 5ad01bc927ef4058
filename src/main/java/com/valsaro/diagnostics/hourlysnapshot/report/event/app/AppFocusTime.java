/*
 * Pairs one application identifier with a whole-number focus time, as plain public fields with no
 * logic.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.app;

import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

public class AppFocusTime {

    public int focus_time;

    public ApplicationIdentifier application;

}
