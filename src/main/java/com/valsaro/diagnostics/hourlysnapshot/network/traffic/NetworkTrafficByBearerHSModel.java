/*
 * One per-bearer traffic row in ORMLite: received and sent byte counts, network type, connectivity
 * state, a duration field and a roaming flag, each tied to a required aggregate parent.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.traffic;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;

@DatabaseTable(tableName = "NetworkTrafficByBearerHSModelDCF")
public class NetworkTrafficByBearerHSModel extends StoredData {
    @DatabaseField
    public long rx_bytes;

    @DatabaseField
    public long tx_bytes;

    @DatabaseField
    public int network_type;

    //WIFI, DATA, none
    @DatabaseField
    public int connectivity_state;

    @DatabaseField
    public long miliseconds;

    /**
     * This cannot be null, so the row needs a parent before it is saved; foreignAutoRefresh loads
     * the parent when the row is queried.
     */
    @DatabaseField(canBeNull = false, foreign = true, foreignAutoRefresh = true)
    public NetworkTrafficByBearerHSAggregateModel parent;

    @DatabaseField
    public boolean isRoaming;

    public NetworkTrafficByBearerHSModel() {
        //ormlite needs empty constructor
    }

    public NetworkTrafficByBearerHSModel(long timestamp) {
        super(timestamp);
    }

    /**
     * The copy keeps the timestamp, id and every scalar field but leaves parent null, so it needs
     * a parent before it can be saved.
     */
    public NetworkTrafficByBearerHSModel(NetworkTrafficByBearerHSModel copy) {
        super(copy.getTimestamp());
        setId(copy.getId());
        this.rx_bytes = copy.rx_bytes;
        this.tx_bytes = copy.tx_bytes;
        this.network_type = copy.network_type;
        this.connectivity_state = copy.connectivity_state;
        this.miliseconds = copy.miliseconds;
        this.isRoaming = copy.isRoaming;
    }
}
