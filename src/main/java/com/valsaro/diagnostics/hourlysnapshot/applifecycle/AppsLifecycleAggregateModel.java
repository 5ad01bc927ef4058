package com.valsaro.diagnostics.hourlysnapshot.applifecycle;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

/**
 * Aggregated application lifecycle data for one snapshot cycle.
 */

@DatabaseTable(tableName = "AppsLifecycleAggregateModelDCF")
public class AppsLifecycleAggregateModel extends HsReportBaseData {
    /**
     * Counts cover only this aggregate's cycle. terminatedCount counts only valid exits that were
     * added to terminatedApps.
     */
    @DatabaseField
    public int launchedCount;

    @DatabaseField
    public int terminatedCount;

    /**
     * Terminated apps load with the aggregate, and eager loading reaches two foreign levels deep.
     */
    @ForeignCollectionField(eager = true, maxEagerLevel = 2)
    public ForeignCollection<TerminatedAppModel> terminatedApps;

    // Running process count snapped at snapshot start
    @DatabaseField
    public int pidsAtStart;

    // Running process count snapped at snapshot end
    @DatabaseField
    public int pidsAtEnds;

    public AppsLifecycleAggregateModel() {
    }

    public AppsLifecycleAggregateModel(long timestamp) {
        super(timestamp);
    }
}
