/*
 * Wraps a CellInfoData so it can be sent as an Intent and rebuilt on the receiving side. toIntent
 * puts the data under the CELL_INFO extra with the GENERATE_CELL_INFO_REPORT_EVENT action, and
 * fromIntent checks for both before reading it back.
 */
package com.valsaro.diagnostics.echolocate.scan.data;

import android.content.Intent;

public class GenerateCellInfoReportEvent {
    public static final String GENERATE_CELL_INFO_REPORT_EVENT = "GENERATE_CELL_INFO_REPORT_EVENT";
    public static final String CELL_INFO = "CELL_INFO";

    private final CellInfoData cellInfoData;

    public GenerateCellInfoReportEvent(CellInfoData cellInfoData) {
        this.cellInfoData = cellInfoData;
    }

    /**
     * Throws IllegalArgumentException when the action differs or the extra is absent; an extra
     * that holds some other Serializable type fails at the cast with a ClassCastException.
     */
    public static GenerateCellInfoReportEvent fromIntent(Intent intent) {
        if (! (GENERATE_CELL_INFO_REPORT_EVENT.equals(intent.getAction())
                && intent.hasExtra(CELL_INFO))) {
            throw new IllegalArgumentException("Not cell info report event, can't create event");
        }
        CellInfoData cellInfoData = (CellInfoData)intent.getSerializableExtra(CELL_INFO);
        return new GenerateCellInfoReportEvent(cellInfoData);
    }

    public CellInfoData getCellInfoData() {
        return cellInfoData;
    }

    public Intent toIntent() {
        Intent intent = new Intent(GENERATE_CELL_INFO_REPORT_EVENT);
        intent.putExtra(CELL_INFO , cellInfoData);
        return intent;
    }
}
