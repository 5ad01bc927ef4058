/*
 * ORMLite entity, stored in table TerminatedAppModelDCF, that records a terminated app by
 * termReson and package name and links it to an AppIdentifierModel and an
 * AppsLifecycleAggregateModel, both loaded automatically when the row is read.
 */
package com.valsaro.diagnostics.hourlysnapshot.applifecycle;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModel;

@DatabaseTable(tableName = "TerminatedAppModelDCF")
public class TerminatedAppModel extends HsReportBaseData
{

    @DatabaseField
    public String termReson;

    @DatabaseField
    public String packageName;

    /**
     * Auto-refresh follows foreign links at most two levels deep from here, which limits how much
     * of the object graph one query pulls in.
     */
    @DatabaseField(foreign = true, maxForeignAutoRefreshLevel = 2, foreignAutoRefresh = true)
    public AppIdentifierModel appIndentifier;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public AppsLifecycleAggregateModel aggregateModel;

    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public TerminatedAppModel()
    {
    }

    public TerminatedAppModel(long timestamp)
    {
        super(timestamp);
    }
}
