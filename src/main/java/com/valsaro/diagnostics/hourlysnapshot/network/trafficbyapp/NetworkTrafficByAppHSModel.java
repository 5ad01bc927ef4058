/*
 * Stores one uid's traffic for a snapshot interval as a database row: received and transmitted
 * bytes over WiFi and mobile, a foreign link to its parent aggregate, and a transient list of app
 * relations. from copies the used counters of a NetworkTrafficByAppModel, such as one produced by
 * calculateUsages, into a new row with the same timestamp and uid. toString renders the uid, the
 * package names reached through appRelations and the four counters for logs.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModel;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

@DatabaseTable
public class NetworkTrafficByAppHSModel extends HsReportBaseData {

    @DatabaseField
    public int uId;

    @DatabaseField
    public long rxWiFiBytes;

    @DatabaseField
    public long txWiFiBytes;

    @DatabaseField
    public long rxMobileBytes;

    @DatabaseField
    public long txMobileBytes;

    /**
     * foreignAutoRefresh loads the parent aggregate when this row is read, and the parent's
     * foreign collection finds its children through this link.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public NetworkTrafficByAppHSAggregateModel networkTrafficByAppHSAggregateModel;

    /**
     * Has no DatabaseField, so ORMLite does not store it; the caller must set it before toString
     * can list packages.
     */
    public transient List<NetworkTrafficByAppHSModelToAppRelation> appRelations;

    public NetworkTrafficByAppHSModel(long timestamp) {
        super(timestamp);
    }

    public NetworkTrafficByAppHSModel() {
    }

    /**
     * Only the used counters are copied, and the source model's reference counters and
     * packageNames are dropped.
     */
    public static NetworkTrafficByAppHSModel from(NetworkTrafficByAppModel model) {
        NetworkTrafficByAppHSModel hsModel = new NetworkTrafficByAppHSModel(model.getTimestamp());
        hsModel.uId = model.uId;
        hsModel.rxWiFiBytes = model.usedRxWiFiBytes;
        hsModel.txWiFiBytes = model.usedTxWiFiBytes;
        hsModel.rxMobileBytes = model.usedRxMobileBytes;
        hsModel.txMobileBytes = model.usedTxMobileBytes;

        return hsModel;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // When appRelations is not set, no packages are listed.
        if (appRelations != null)
        for (Iterator<NetworkTrafficByAppHSModelToAppRelation> iterator = appRelations.iterator(); iterator.hasNext(); ) {
            // Each relation contributes its package name, or a marker naming which link was null,
            // followed by a comma and space. A closing bracket follows the last element instead.
            NetworkTrafficByAppHSModelToAppRelation appRelation = iterator.next();
            if (appRelation != null) {
                if (appRelation.appIdentifier != null) {
                    if (appRelation.appIdentifier.packageName != null) {
                        sb.append(appRelation.appIdentifier.packageName);
                    } else {
                        sb.append("packagename_is_empty");
                    }
                } else {
                    sb.append("app_id_is_null");
                }
            } else {
                sb.append("app_relation_is_null");
            }
            if (iterator.hasNext()) {
                sb.append(", ");
            } else {
                sb.append("]");
            }
        }
        // The default locale controls how the numbers are formatted.
        return String.format(Locale.getDefault(), "uId: %d, packages: %s, RxWifi: %db, TxWifi: %db, RxMobile: %db, TxMobile: %db",
                uId, sb.toString(), rxWiFiBytes, txWiFiBytes, rxMobileBytes, txMobileBytes);
    }
}
