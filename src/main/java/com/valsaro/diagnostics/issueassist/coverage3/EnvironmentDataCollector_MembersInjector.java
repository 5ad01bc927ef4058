/*
 * Copies dependencies supplied by javax.inject Providers into the fields of an
 * EnvironmentDataCollector, following Dagger's MembersInjector contract. The six providers are
 * captured once, either by the constructor or through create. Each injectMembers call then asks
 * every provider for a value and writes it into the matching field. The static inject methods
 * assign one field each, so injectMembers is just those six assignments in a fixed order, and code
 * holding a ready value can set a single field without a provider.
 */
package com.valsaro.diagnostics.issueassist.coverage3;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnvironmentDataCollector_MembersInjector
        implements MembersInjector<EnvironmentDataCollector> {

    /**
     * Each provider is queried on every injectMembers call, so whether the collector receives a
     * shared or a fresh object is decided by the provider, not here.
     */
    private final Provider<Context> contextProvider;
    private final Provider<SharedLocationManager> locationManagerProvider;
    private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;
    private final Provider<CommonNetworkUtils> commonNetworkUtilsProvider;
    private final Provider<CellsMonitor> cellsMonitorProvider;
    private final Provider<SoftwareVersionUtil> softwareVersionUtilProvider;


    public EnvironmentDataCollector_MembersInjector(
            Provider<Context> contextProvider,
            Provider<SharedLocationManager> locationManagerProvider,
            Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
            Provider<CommonNetworkUtils> commonNetworkUtilsProvider,
            Provider<CellsMonitor> cellsMonitorProvider,
            Provider<SoftwareVersionUtil> softwareVersionUtilProvider) {

        this.contextProvider = contextProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
        this.commonNetworkUtilsProvider = commonNetworkUtilsProvider;
        this.cellsMonitorProvider = cellsMonitorProvider;
        this.softwareVersionUtilProvider = softwareVersionUtilProvider;
    }

    /**
     * Static factory with the same effect as the constructor; it returns the MembersInjector
     * interface, so callers only depend on that type.
     */
    public static MembersInjector<EnvironmentDataCollector> create(
            Provider<Context> contextProvider,
            Provider<SharedLocationManager> locationManagerProvider,
            Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
            Provider<CommonNetworkUtils> commonNetworkUtilsProvider,
            Provider<CellsMonitor> cellsMonitorProvider,
            Provider<SoftwareVersionUtil> softwareVersionUtilProvider) {
        return new EnvironmentDataCollector_MembersInjector(
                contextProvider,
                locationManagerProvider,
                sharedTelephonyManagerProvider,
                commonNetworkUtilsProvider,
                cellsMonitorProvider,
                softwareVersionUtilProvider);
    }

    @Override
    public void injectMembers(EnvironmentDataCollector instance) {
        // Each call writes a distinct field, so the order does not change the result, but a
        // provider that throws stops the sequence and leaves the later fields unassigned.
        injectContext(instance, contextProvider.get());
        injectLocationManager(instance, locationManagerProvider.get());
        injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
        injectCommonNetworkUtils(instance, commonNetworkUtilsProvider.get());
        injectCellsMonitor(instance, cellsMonitorProvider.get());
        injectSoftwareVersionUtil(instance, softwareVersionUtilProvider.get());
    }

    /**
     * The static setters write straight into the collector's fields, so those fields must stay
     * visible to this package; making them private would break these assignments.
     */
    public static void injectContext(EnvironmentDataCollector instance, Context context) {
        instance.context = context;
    }

    public static void injectLocationManager(EnvironmentDataCollector instance, SharedLocationManager locationManager) {
        instance.locationManager = locationManager;
    }

    public static void injectSharedTelephonyManager(EnvironmentDataCollector instance, SharedTelephonyManager sharedTelephonyManager) {
        instance.sharedTelephonyManager = sharedTelephonyManager;
    }

    public static void injectCommonNetworkUtils(EnvironmentDataCollector instance, CommonNetworkUtils commonNetworkUtils) {
        instance.commonNetworkUtils = commonNetworkUtils;
    }

    public static void injectCellsMonitor(EnvironmentDataCollector instance, CellsMonitor cellsMonitor) {
        instance.cellsMonitor = cellsMonitor;
    }

    public static void injectSoftwareVersionUtil(EnvironmentDataCollector instance, SoftwareVersionUtil softwareVersionUtil) {
        instance.softwareVersionUtil = softwareVersionUtil;
    }
}
