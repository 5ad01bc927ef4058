/*
 * Base record for NR5G rows that links each row to its EchoLocateNr5gId entry through a
 * foreign-key column.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data;

import com.j256.ormlite.field.DatabaseField;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

public class EchoLocateNr5gBaseData extends HsReportBaseData
{

    public static final String ECHO_LOCATE_NR5G_ID_COLUMN = "EchoLocateNr5gId";

    /**
     * foreignAutoRefresh makes ORMLite load the referenced EchoLocateNr5gId's fields when this row
     * is read, not just its id.
     */
    @DatabaseField(columnName = ECHO_LOCATE_NR5G_ID_COLUMN,
                   foreign = true,
                   foreignAutoRefresh = true)
    private EchoLocateNr5gId echoLocateNr5gId;

    public EchoLocateNr5gId getEchoLocateNr5gId() {
        return echoLocateNr5gId;
    }

    public void setEchoLocateNr5gId(EchoLocateNr5gId echoLocateNr5gId) {
        this.echoLocateNr5gId = echoLocateNr5gId;
    }

    /**
     * No-argument constructor lets ORMLite create instances when reading rows.
     */
    public EchoLocateNr5gBaseData() { }

    public EchoLocateNr5gBaseData(long timestamp) {
        super(timestamp);
    }
}
