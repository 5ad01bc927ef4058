/*
 * Database row that groups the per-uid snapshot traffic rows under one timestamp. ORMLite fills
 * its foreign collection from NetworkTrafficByAppHSModel rows that reference this aggregate,
 * loading them eagerly up to two levels deep. eventType stores a fixed tag naming the aggregate
 * kind, and printData logs a short summary with the collection size.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

import timber.log.Timber;

@DatabaseTable
public class NetworkTrafficByAppHSAggregateModel extends HsReportBaseData {

    public static final String APPLICATIONS_NETWORK_TRAFFIC_COLUMN_NAME = "applicationNetworkTraffic";
    public static final String AGGREGATE_EVENT_NETWORK_TRAFFIC_MODEL = "aggregate_event.app_network_traffic";

    /**
     * eager loads the child rows whenever the aggregate is read; the child side of the link is the
     * networkTrafficByAppHSAggregateModel field of NetworkTrafficByAppHSModel.
     */
    @ForeignCollectionField(maxEagerLevel = 2, columnName = APPLICATIONS_NETWORK_TRAFFIC_COLUMN_NAME, eager = true)
    public ForeignCollection<NetworkTrafficByAppHSModel> networkTrafficModels;

    /**
     * Holds the same constant value in every row.
     */
    @DatabaseField
    public final String eventType = AGGREGATE_EVENT_NETWORK_TRAFFIC_MODEL;

    public NetworkTrafficByAppHSAggregateModel(long timestamp) {
        super(timestamp);
    }

    /**
     * No-argument constructor that ORMLite uses to build objects read from the table.
     */
    public NetworkTrafficByAppHSAggregateModel() {
    }

    public void printData(String tag){
        StringBuilder sb = new StringBuilder();
        sb.append("######### NetworkTrafficByAppHSAggregateModel\n");
        sb.append("event_type: ").append(AGGREGATE_EVENT_NETWORK_TRAFFIC_MODEL);
        sb.append("\nstartTime: ").append(", endTime: ").append(getTimestamp());
        // The collection is null on an instance built in code that the DAO has not yet filled, so
        // it is checked before size is called.
        if (networkTrafficModels != null) {
            sb.append("\nnetworkTrafficModels size=").append(networkTrafficModels.size());
        } else {
            sb.append("\nnetworkTrafficModels=null");
        }
        Timber.d(tag, sb.toString());
    }
}
