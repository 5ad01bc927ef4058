/*
 * Callback that NetworkUtils.networkListener calls once when a network becomes available.
 */
package com.valsaro.commonssdk.network;

public interface NetworkStateListener {
    void onAvailable();
}
