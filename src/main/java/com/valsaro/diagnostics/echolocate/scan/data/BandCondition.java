/*
 * Base for scan records stored through ORMLite, adding an event type column and a nullable
 * measurement date column to what HsReportBaseData holds. Subclasses pass their measurement
 * interval up through these constructors. Only the two-argument form fills in the date.
 */
package com.valsaro.diagnostics.echolocate.scan.data;

import com.j256.ormlite.field.DatabaseField;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

public class BandCondition extends HsReportBaseData {
    public static final String BASE_CONDITION_REPORT_EVENT_TYPE = "echolocate.u5.raw";

    public static final String COLUMN_NAME_EVENT_TYPE = "eventType";
    public static final String COLUMN_NAME_MEASURE_DATE = "measureDate";

    @DatabaseField(columnName = COLUMN_NAME_EVENT_TYPE)
    public String eventType = BASE_CONDITION_REPORT_EVENT_TYPE;

    @DatabaseField(columnName = COLUMN_NAME_MEASURE_DATE)
    public Long measureDate;

    /**
     * ORMLite needs a no-argument constructor to create instances from rows; eventType still
     * starts at the fixed default.
     */
    public BandCondition() { }

    public String getEventType() {
        return eventType;
    }

    public Long getMeasureDate() {
        return measureDate;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setMeasureDate(Long measureDate) {
        this.measureDate = measureDate;
    }

    public BandCondition(long measureInterval) {
        super(measureInterval);
    }

    public BandCondition(long measureInterval, long measureDate) {
        super(measureInterval);
        this.measureDate = measureDate;
    }
}
