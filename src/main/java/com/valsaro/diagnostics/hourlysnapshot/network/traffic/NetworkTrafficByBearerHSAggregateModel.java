/*
 * One ORMLite row per aggregate, holding a start time and the child NetworkTrafficByBearerHSModel
 * rows that point back to it through their parent column.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.traffic;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

@DatabaseTable(tableName = "NetworkTrafficByBearerHSAggregateModelDCF")
public class NetworkTrafficByBearerHSAggregateModel extends HsReportBaseData {
    public static final String COLUMN_NAME_NETWORK_TRAFFIC_BY_BEARER_LIST = "networkTrafficByBearerList";

    @DatabaseField
    public long startTime;

    /**
     * The children load eagerly whenever the row is read, up to two nested foreign levels, so the
     * children come back together with the aggregate.
     */
    @ForeignCollectionField(columnName = COLUMN_NAME_NETWORK_TRAFFIC_BY_BEARER_LIST, eager = true, maxEagerLevel = 2)
    public ForeignCollection<NetworkTrafficByBearerHSModel> networkTrafficList;

    public NetworkTrafficByBearerHSAggregateModel() {
        //ormlite needs an empty constructor
    }

    public NetworkTrafficByBearerHSAggregateModel(long timestamp) {
        super(timestamp);
    }
}
