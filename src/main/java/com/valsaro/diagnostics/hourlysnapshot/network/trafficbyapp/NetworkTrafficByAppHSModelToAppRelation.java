/*
 * Join row linking one snapshot traffic row to one app identifier, so a uid's traffic can be
 * attributed to each package behind it. Both links are foreign fields that are refreshed
 * automatically on read. The column holding the traffic-row link has the fixed name
 * NETWORK_TRAFFIC_MODEL_COLUMN_NAME so that queries can filter on it. getAppModelRelationByAppName
 * builds instances of this class.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModel;

@DatabaseTable
public class NetworkTrafficByAppHSModelToAppRelation extends HsReportBaseData {
    public static final String NETWORK_TRAFFIC_MODEL_COLUMN_NAME = "networkTrafficModel";

    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = NETWORK_TRAFFIC_MODEL_COLUMN_NAME)
    public NetworkTrafficByAppHSModel networkTrafficByAppHSModel;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public AppIdentifierModel appIdentifier;

    /**
     * Links the given traffic row and app identifier under the given timestamp.
     */
    public NetworkTrafficByAppHSModelToAppRelation(NetworkTrafficByAppHSModel model, AppIdentifierModel appIdentifier, long timestamp) {
        super(timestamp);
        networkTrafficByAppHSModel = model;
        this.appIdentifier = appIdentifier;
    }

    public NetworkTrafficByAppHSModelToAppRelation(long timestamp) {
        super(timestamp);
    }

    /**
     * Needed by ORMLite to build objects read from the table.
     */
    public NetworkTrafficByAppHSModelToAppRelation() {
    }

}
