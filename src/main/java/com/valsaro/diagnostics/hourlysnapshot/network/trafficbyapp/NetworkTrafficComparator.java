/*
 * Orders traffic models by total bytes, largest first, so a sorted list begins with the heaviest
 * app. The total is mobile and Wi-Fi receive plus transmit.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp;

import java.util.Comparator;

public class NetworkTrafficComparator implements Comparator<NetworkTrafficByAppModel> {

    @Override
    public int compare(NetworkTrafficByAppModel first, NetworkTrafficByAppModel second) {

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
