/*
 * Wraps a list of voice-call reports as a statistics report holding one package entry under
 * PACKAGE_ID_IA2_VOICE_CALLS, and records each report's id in the order the reports were given.
 */
package com.valsaro.diagnostics.issueassist.call.storage;

import com.valsaro.diagnostics.issueassist.call.model.VoiceCallReport;
import com.valsaro.diagnostics.issueassist.reports.PackageReport;
import com.valsaro.diagnostics.issueassist.reports.StatisticsReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class VoiceCallReportBatch extends StatisticsReport {

    public static final long MAX_SIZE = 50;
    private static final String PACKAGE_ID_IA2_VOICE_CALLS = "ia2/calls";

    private final List<Long> reportIds = new ArrayList<>();

    public VoiceCallReportBatch(List<VoiceCallReport> reports) {
        super(Collections.singletonList(new PackageReport(PACKAGE_ID_IA2_VOICE_CALLS, reports)));
        for (VoiceCallReport report : reports) {
            reportIds.add(report.getId());
        }
    }

    /**
     * Returns the internal list itself rather than a copy, so any change a caller makes to it also
     * shows up here.
     */
    public List<Long> getReportIds() {
        return reportIds;
    }
}
