/*
 * Orders traffic models by total mobile plus Wi-Fi bytes, largest first, like
 * NetworkTrafficComparator. Every instance also injects itself through the shared Dagger component
 * when it is built.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp;

import com.valsaro.diagnostics.dagger.Injection;

import java.util.Comparator;

import javax.inject.Inject;

public class NetworkTraficComparator implements Comparator<NetworkTrafficByAppModel> {

    @Inject
    public NetworkTraficComparator() {
        // Injection runs in every construction, including those made by the factory, so the
        // component from Injection.instance() must exist before any instance is created.
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public int compare(NetworkTrafficByAppModel first, NetworkTrafficByAppModel second) {

        // Summing the four counters as long means a model with 300 mobile and 300 Wi-Fi bytes
        // ranks above one with 500 mobile bytes alone.
        final long traffic1 = first.usedRxMobileBytes + first.usedTxMobileBytes + first.usedRxWiFiBytes + first.usedTxWiFiBytes;
        final long traffic2 = second.usedRxMobileBytes + second.usedTxMobileBytes + second.usedRxWiFiBytes + second.usedTxWiFiBytes;
        // Reversed order brings Traffic used by app in descending order
        if (traffic1 > traffic2) {
            return -1;
        } else if (traffic1 < traffic2) {
            return 1;
        }
        return 0;
    }
}
