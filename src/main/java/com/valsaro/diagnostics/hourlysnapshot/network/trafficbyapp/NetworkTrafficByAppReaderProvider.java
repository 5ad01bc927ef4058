/*
 * Picks how per-app traffic is read: a reader backed by the system network-stats manager when
 * usage-access permission is granted, otherwise a dummy reader. A new reader is built on every
 * call, so each caller sees the permission state at that moment. The real reader gets a
 * subscriber-ID callback that looks up the telephony manager each time it is asked.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.TmoCommons;
import com.valsaro.diagnostics.frameworks.tmocommons.system.managers.NetworkStatsManager;
import com.valsaro.diagnostics.frameworks.tmocommons.system.managers.UsageAccessSettingManager;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

public class NetworkTrafficByAppReaderProvider {
    private final Context context;

    public NetworkTrafficByAppReaderProvider(Context context) {
        this.context = context;
    }

    public INetworkTrafficByAppReader getReader(UsageAccessSettingManager usageAccessSettingManager) {
        // A null setting manager is treated the same as missing permission and yields the dummy
        // reader.
        if (usageAccessSettingManager != null &&
                usageAccessSettingManager.hasReadUsageStatsPermission()) {
            INetworkTrafficByAppReader reader = new NetworkStatsManagerReader(
                    NetworkStatsManager.getManager(context),
                    new NetworkTrafficByAppDataUtils(),
                    getSubscriberIdProvider());
            return reader;
        } else {
            return new DummyNetworkTrafficByAppReader();
        }
    }

    private INetworkTrafficByAppReader.ISubscriberIdProvider getSubscriberIdProvider() {
        // The telephony manager is looked up on each call rather than once. A missing manager
        // gives an empty subscriber ID instead of null; otherwise the value comes straight from
        // getImsi.
        return new INetworkTrafficByAppReader.ISubscriberIdProvider() {
            @Override
            public String getSubscriberId() {
                SharedTelephonyManager telephonyManager = SharedTelephonyManager.getManager(context, new TmoCommons().getConfiguration());
                if (telephonyManager == null) {
                    return "";
                } else {
                    return telephonyManager.getImsi();
                }
            }
        };

    }
}
