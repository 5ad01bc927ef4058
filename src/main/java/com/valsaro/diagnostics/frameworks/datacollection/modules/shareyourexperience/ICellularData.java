/*
 * Read-only view of a cellular snapshot, plus the column names that CellularData uses in its
 * DatabaseField annotations. The constants are therefore the actual stored column names. getdBm
 * and the dBm column follow the dBm field name.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience;

public interface ICellularData {
    String COLUMN_NAME_LATITUDE = "latitude";
    String COLUMN_NAME_LONGITUDE = "longitude";
    String COLUMN_NAME_ACCURACY = "accuracy";
    String COLUMN_NAME_PROVIDER = "provider";
    String COLUMN_NAME_DBM = "dBm";
    String COLUMN_NAME_ASU = "asu";
    String COLUMN_NAME_MCC = "mcc";
    String COLUMN_NAME_MNC = "mnc";
    String COLUMN_NAME_LAC = "lac";
    String COLUMN_NAME_ROAMING_STATE = "roamingState";
    String COLUMN_NAME_DATA_STATE = "dataState";
    String COLUMN_NAME_SIM_STATE = "simState";
    String COLUMN_NAME_NETWORK_TYPE = "networkType";
    String COLUMN_NAME_WIFI_CONNECTED_STATE = "wifiConnectedState";
    String COLUMN_NAME_CELL_ID = "cellId";
    float getLatitude();
    float getLongitude();
    float getAccuracy();
    String getProvider();
    int getdBm();
    int getAsu();
    String getMcc();
    String getMnc();
    int getLac();
    boolean isRoamingState();
    int getDataState();
    int getSimState();
    int getNetworkType();
    boolean isWifiConnectedState();
    long getCellId();
}
