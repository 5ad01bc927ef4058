/*
 * Holds the logger names and a process-wide on/off state for the remote logger feature. The state
 * starts as UNKNOWN and changes only through `setFeatureState`. That method maps a feature flag to
 * the state and then asks `Logger` to check whether to initialize.
 */
package com.valsaro.pr.mytmobile.analytics.logger

import androidx.annotation.VisibleForTesting
import com.valsaro.coredata.config.model.Config
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object LogSettings {
    internal const val appLoggerId = "TMOApp"
    const val analyticsLoggerName = "analytics-logger"
    const val networkLoggerName = "network-logger"

    enum class FeatureState { ON, OFF, UNKNOWN }

    /**
     * The mutable flow stays private; outside code sees only the read-only view, so
     * `setFeatureState` is the single writer.
     */
    private val mutableLoggerFeature = MutableStateFlow(FeatureState.UNKNOWN)
    private val loggerFeatureState = mutableLoggerFeature.asStateFlow()

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val loggerFeature: StateFlow<FeatureState> get() = loggerFeatureState

    fun isLoggerFeatureOn(): Boolean = loggerFeatureState.value == FeatureState.ON

    fun setFeatureState(flag: FeatureFlag?, appConfig: Config? = null) {
        // A null flag or any action other than ON or OFF maps to UNKNOWN, which
        // `isLoggerFeatureOn` treats as off.
        val featureValue = when(flag?.action) {
            FeatureFlag.Action.ON -> FeatureState.ON
            FeatureFlag.Action.OFF -> FeatureState.OFF
            else -> FeatureState.UNKNOWN
        }
        TmoLog.d("<LoggerSDK> Heimdall webSplunk loggerFeature: $featureValue, action: ${flag?.action}")
        mutableLoggerFeature.update { featureValue }
        // Called after the state update, passing `appConfig`, which is null unless the caller
        // supplies it.
        Logger.checkAndInitialize(appConfig)
    }
}
