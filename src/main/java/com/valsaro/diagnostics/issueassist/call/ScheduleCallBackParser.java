package com.valsaro.diagnostics.issueassist.call;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The name DiagnosticSdk, CallStateTracker and the injection component use for the rep callback
 * parser: the care numbers come from the configuration's config.rep_callback section.
 */
@Singleton
public class ScheduleCallBackParser extends RepCallBackParser {

    @Inject
    public ScheduleCallBackParser() {
    }
}
