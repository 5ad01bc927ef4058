/*
 * Turns stored cumulative per-uid traffic counters and fresh reference readings into per-interval
 * usage records. It also looks up app identity data through ORMLite DAOs taken from an
 * IDaoContainer that the caller supplies. calculateUsages indexes the cumulative models by uid,
 * pairs each reference model with its match through calculateUsage, and keeps only results with
 * nonzero traffic. The uid-set helpers combine installed apps with apps uninstalled in a time
 * window, while the package and relation helpers resolve a uid or app name to app identifier rows.
 * Each lookup that reaches the database catches SQLException, logs it and returns an empty
 * collection or null instead of throwing.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.util.Collections2;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModel;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModule;
import com.valsaro.diagnostics.hourlysnapshot.appinstall.AppInstallData;

import io.reactivex.functions.Function;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class NetworkTrafficByAppDataUtils {

    /**
     * Filled by member injection and null until the inject call at the end of the constructor has
     * run; it must stay public so the injector can write it.
     */
    @Inject
    public Collections2 collections2;

    /**
     * DataType keys handed to IDaoContainer.getDao to obtain the app identifier and install-event
     * DAOs.
     */
    private DataType<AppIdentifierModel> appIdentifierDataType;
    private DataType<AppInstallData> appInstallDataType;

    @Inject
    public NetworkTrafficByAppDataUtils() {
        appIdentifierDataType = DataType.of(AppIdentifierModel.class);
        appInstallDataType = DataType.of(AppInstallData.class);
        // The DataType keys are set before this call, and the component's inject then fills
        // collections2 on this instance.
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Use cumulative model of Network traffic by App Data and other referenceData model to derive
     * the usage model
     *
     * @param referenceData - current reference data.
     * @param cumulativeData - cumulative model data as available from the database.
     * @return derived usage data.
     */
    private NetworkTrafficByAppModel calculateUsage(
            @NonNull NetworkTrafficByAppModel referenceData,
            @Nullable NetworkTrafficByAppModel cumulativeData) {

        // A missing cumulative entry becomes an empty model whose counters are all zero, so each
        // used value equals the reference value; for example, reference Rx WiFi 500 gives used
        // 500.
        if (cumulativeData == null) {
            cumulativeData = new NetworkTrafficByAppModel();
        }

        // The result takes its timestamp and uid from the reference model; its reference counters
        // stay zero.
        NetworkTrafficByAppModel usage = new NetworkTrafficByAppModel(referenceData.getTimestamp());
        usage.uId = referenceData.uId;
        // Each used counter is the previous used total plus the growth of the reference counter
        // since the cumulative snapshot: cumulative used 100, cumulative reference 1000 and new
        // reference 1250 give 100 + 250 = 350.
        usage.usedRxWiFiBytes = cumulativeData.usedRxWiFiBytes + (referenceData.referenceRxWiFiBytes - cumulativeData.referenceRxWiFiBytes);
        usage.usedTxWiFiBytes = cumulativeData.usedTxWiFiBytes + (referenceData.referenceTxWiFiBytes - cumulativeData.referenceTxWiFiBytes);
        usage.usedRxMobileBytes = cumulativeData.usedRxMobileBytes + (referenceData.referenceRxMobileBytes - cumulativeData.referenceRxMobileBytes);
        usage.usedTxMobileBytes = cumulativeData.usedTxMobileBytes + (referenceData.referenceTxMobileBytes - cumulativeData.referenceTxMobileBytes);

        return usage;
    }

    /**
     * Calculate Network Traffic by App Usage data using the cumulative data and reference responses
     *
     * @param cumulativeDatas - cumulative data to be considered
     * @param referenceDatas  - Current data to be considered
     * @return usage data as a result of the difference of the 2
     */
    public List<NetworkTrafficByAppModel> calculateUsages(Collection<NetworkTrafficByAppModel> cumulativeDatas,
                                                          Collection<NetworkTrafficByAppModel> referenceDatas) {
        // Indexes cumulative models by uid so each reference can find its previous snapshot in one
        // lookup.
        Map<Integer, NetworkTrafficByAppModel> trafficMap = collections2.transformToMap(cumulativeDatas, new Function<NetworkTrafficByAppModel, Integer>() {
            @Override
            public Integer apply(NetworkTrafficByAppModel networkTrafficByAppModel) throws Exception {
                return networkTrafficByAppModel.uId;
            }
        });

        List<NetworkTrafficByAppModel> result = new ArrayList<NetworkTrafficByAppModel>();
        for (NetworkTrafficByAppModel reference : referenceDatas) {
            // A uid with no cumulative entry gets null here, which calculateUsage treats as a zero
            // baseline.
            NetworkTrafficByAppModel trafficUsage = calculateUsage(reference, trafficMap.get(reference.uId));
            // Results whose four used counters are all zero are logged and dropped; a negative
            // counter still counts as usage because the check is only for nonzero. Output order
            // follows the iteration order of referenceDatas.
            if (trafficUsage.hasAnyUsage()) {
                result.add(trafficUsage);
            } else {
                Timber.d("ignoring usage %s because has no usage", trafficUsage);
            }
        }

        return result;
    }

    /**
     * Resolves appName to its app identifier row and wraps it, with the traffic model and
     * timestamp, in a relation object that is built here but not stored. It returns null when the
     * name is null, when no identifier matches, or when the lookup throws SQLException.
     */
    public NetworkTrafficByAppHSModelToAppRelation getAppModelRelationByAppName(String appName, NetworkTrafficByAppHSModel networkTrafficByAppHSModel, IDaoContainer daoContainer, long timestamp) {
        if (appName != null) {
            try {
                AppIdentifierModel appIdentifier = AppIdentifierModule.getAppIdentifierModel(daoContainer, appName);
                if (appIdentifier == null) return null;
                return new NetworkTrafficByAppHSModelToAppRelation(networkTrafficByAppHSModel, appIdentifier, timestamp);
            } catch (SQLException e) {
                Timber.e(e);
                return null;
            }
        }
        return null;
    }

    /**
     * Returns one package name per app identifier row whose uid column equals uid, or an empty
     * list when the query fails.
     */
    public List<String> getPackagesForUid(int uid, IDaoContainer daoContainer) {
        Dao<AppIdentifierModel, ?> dao = daoContainer.getDao(appIdentifierDataType);
        QueryBuilder<AppIdentifierModel, ?> queryBuilder = dao.queryBuilder();
        try {
            queryBuilder.where().eq("uid", uid);
            List<AppIdentifierModel> results = queryBuilder.query();

            return collections2.transform(results, new Function<AppIdentifierModel, String>() {
                @Override
                public String apply(AppIdentifierModel appIdentifierModel) throws Exception {
                    return appIdentifierModel.packageName;
                }
            });
        } catch (SQLException e) {
            Timber.e(e);
        }
        return Collections.emptyList();
    }

    /**
     * Union of the uids of installed apps and of apps uninstalled between from and to; the HashSet
     * keeps a uid found in both only once.
     */
    public Set<Integer> getSetOfAllUids(long from, long to, IDaoContainer daoContainer) {
        Set<Integer> result = new HashSet<>();
        result.addAll(getSetOfInstalledUids(daoContainer));
        result.addAll(getSetOfUninstalledUids(from, to, daoContainer));

        return result;
    }

    public Set<Integer> getSetOfInstalledUids(IDaoContainer daoContainer) {
        try {
            Dao<AppIdentifierModel, ?> dao = daoContainer.getDao(appIdentifierDataType);
            QueryBuilder<AppIdentifierModel, ?> queryBuilder = dao.queryBuilder();
            // Only rows whose uninstalled flag is false count as installed, and their uids are
            // narrowed to int to match the traffic models' uid type.
            queryBuilder.where().eq("uninstalled", false);

            List<AppIdentifierModel> result = queryBuilder.query();

            return new HashSet<>(collections2.transform(result, new Function<AppIdentifierModel, Integer>() {
                @Override
                public Integer apply(AppIdentifierModel appIdentifierModel) throws Exception {
                    return (int) appIdentifierModel.uid;
                }
            }));
        } catch (SQLException e) {
            Timber.e(e);
        }
        return Collections.emptySet();
    }

    public Set<Integer> getSetOfUninstalledUids(long from, long to, IDaoContainer daoContainer) {
        Dao<AppInstallData, ?> dao = daoContainer.getDao(appInstallDataType);
        QueryBuilder<AppInstallData, ?> queryBuilder = dao.queryBuilder();
        try {
            // Matches uninstall events whose timestamp lies in the range from to to, including
            // both bounds because ge and le are inclusive.
            queryBuilder.where().
                    eq("action", "event.application.uninstalled")
                    .and()
                    .ge("timestamp", from)
                    .and()
                    .le("timestamp", to);
            List<AppInstallData> results = queryBuilder.query();

            return new HashSet<Integer>(collections2.transform(results, new Function<AppInstallData, Integer>() {
                @Override
                public Integer apply(AppInstallData appInstallData) throws Exception {
                    // The uid is read from the identifier attached to each install event.
                    return (int) appInstallData.identifier.uid;
                }
            }));
        } catch (SQLException e) {
            Timber.e(e);
        }
        return Collections.emptySet();
    }

    /**
     * Sorts the list in place, using the ordering that NetworkTrafficComparator defines.
     */
    public void sort(List<NetworkTrafficByAppModel> networkData) {
        Collections.sort(networkData, new NetworkTrafficComparator());
    }
}
