/*
 * Holds a stored snapshot of device location and cellular network state, read through the
 * ICellularData getters. The timestamp constructor injects SharedLocationManager and NetworkUtils
 * from the app component. The no-argument constructor, used by ORMLite to restore rows, skips
 * injection, so takeCellularSnapshot needs an instance from the timestamp constructor.
 * takeCellularSnapshot copies the current location and network info into the persisted fields.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience;

import android.location.Location;

import com.j256.ormlite.field.DatabaseField;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.util.NetworkUtils;
import com.valsaro.diagnostics.frameworks.data.CallInfoData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;

import javax.inject.Inject;

public class CellularData extends StoredData implements ICellularData {
    @DatabaseField(columnName = COLUMN_NAME_LATITUDE)
    public float latitude;
    @DatabaseField(columnName = COLUMN_NAME_LONGITUDE)
    public float longitude;
    @DatabaseField(columnName = COLUMN_NAME_ACCURACY)
    public float accuracy;
    @DatabaseField(columnName = COLUMN_NAME_PROVIDER)
    public String provider;
    @DatabaseField(columnName = COLUMN_NAME_DBM)
    public int dBm;
    @DatabaseField(columnName = COLUMN_NAME_ASU)
    public int asu;
    @DatabaseField(columnName = COLUMN_NAME_MCC)
    public String mcc;
    @DatabaseField(columnName = COLUMN_NAME_MNC)
    public String mnc;
    @DatabaseField(columnName = COLUMN_NAME_LAC)
    public int lac;
    @DatabaseField(columnName = COLUMN_NAME_ROAMING_STATE)
    public boolean roamingState;
    @DatabaseField(columnName = COLUMN_NAME_DATA_STATE)
    public int dataState;
    @DatabaseField(columnName = COLUMN_NAME_SIM_STATE)
    public int simState;
    @DatabaseField(columnName = ICellularData.COLUMN_NAME_NETWORK_TYPE)
    public int networkType;
    @DatabaseField(columnName = COLUMN_NAME_WIFI_CONNECTED_STATE)
    public boolean wifiConnectedState;
    @DatabaseField(columnName = COLUMN_NAME_CELL_ID)
    public long cellId;
    /**
     * These collaborators carry no DatabaseField annotation, so they are never persisted.
     */
    @Inject
    public SharedLocationManager sharedLocationManager;
    @Inject
    public NetworkUtils networkUtils;
    public CellularData(long timestamp) {
        super(timestamp);
        // Injection runs after the timestamp is set and fills both collaborator fields through the
        // component's inject method.
        Injection.instance().getComponent().inject(this);
    }
    /**
     * Required by ORMLite for restoring data from the database.
     */
    public CellularData() {
    }
    @Override
    public float getLatitude() {
        return latitude;
    }
    @Override
    public float getLongitude() {
        return longitude;
    }
    @Override
    public float getAccuracy() {
        return accuracy;
    }
    @Override
    public String getProvider() {
        return provider;
    }
    @Override
    public int getdBm() {
        return dBm;
    }
    @Override
    public int getAsu() {
        return asu;
    }
    @Override
    public String getMcc() {
        return mcc;
    }
    @Override
    public String getMnc() {
        return mnc;
    }
    @Override
    public int getLac() {
        return lac;
    }
    @Override
    public boolean isRoamingState() {
        return roamingState;
    }
    @Override
    public int getDataState() {
        return dataState;
    }
    @Override
    public int getSimState() {
        return simState;
    }
    @Override
    public int getNetworkType() {
        return networkType;
    }
    @Override
    public boolean isWifiConnectedState() {
        return wifiConnectedState;
    }
    @Override
    public long getCellId() {
        return cellId;
    }
    /**
     * Method to capture gps and cellular snapshot.
     */
    public void takeCellularSnapshot() {
        // When no location is available, the four location fields keep their previous values,
        // which are zero and null on a fresh instance.
        Location location = sharedLocationManager.getLocation();
        if (location != null) {
            // Location returns doubles, and they are cast to float to match the float columns.
            this.latitude = (float) location.getLatitude();
            this.longitude = (float) location.getLongitude();
            this.accuracy = location.getAccuracy();
            this.provider = location.getProvider();
        }
        CallInfoData callInfoData;
        // A null network info likewise leaves every network field untouched, so a snapshot may
        // hold location without network data, or the reverse.
        callInfoData = networkUtils.getNetworkInfoData();
        if (callInfoData != null) {
            dBm = callInfoData.getDbm();
            asu = callInfoData.getAsu();
            mcc = callInfoData.getMcc();
            mnc = callInfoData.getMnc();
            lac = callInfoData.getLac();
            roamingState = callInfoData.getRoamingState();
            dataState = callInfoData.getDataState();
            simState = callInfoData.getSimState();
            networkType = callInfoData.getNetworkType();
            wifiConnectedState = callInfoData.getWifiConnectedState();
            cellId = callInfoData.getCellId();
        }
    }
}
