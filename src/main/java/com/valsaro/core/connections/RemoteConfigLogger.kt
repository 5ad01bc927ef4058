/*
 * Terminal collector for RemoteConfig flows. It sends each emitted config to the Android debug log
 * under a fixed tag, using the config's toString, and does nothing else.
 */
package com.valsaro.core.connections

import android.util.Log
import com.valsaro.database.remoteConfig.RemoteConfig
import kotlinx.coroutines.flow.FlowCollector

object RemoteConfigLogger : FlowCollector<RemoteConfig> {
    private const val TAG = "TMO_ConnectionsEnvironmentViewModel"

    override suspend fun emit(value: RemoteConfig) {
        logRemoteConfigUpdate(value)
    }

    suspend fun logRemoteConfigUpdate(config: RemoteConfig) {
        Log.d(TAG, "Remote Config Updated: $config")
    }
}
