/*
 * Maps a feature flag's action onto a three-valued state and publishes it through a StateFlow.
 * Callers can observe changes or read the current value synchronously. The state stays UNKNOWN
 * until setSilentNetAuthFeatureState is called, and only ON makes isSilentNetAuthFeatureOn true.
 */
package com.valsaro.pr.mytmobile.networkauth

import androidx.annotation.VisibleForTesting
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent

/**
 * Provider to determine network authentication-enabled state
 */
object NetAuthSettings : KoinComponent {

    enum class FeatureState {
        ON, OFF, UNKNOWN
    }

    private val mutableFeatureState: MutableStateFlow<FeatureState> = MutableStateFlow(FeatureState.UNKNOWN)

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val silentNetAuthFeature: StateFlow<FeatureState> = mutableFeatureState.asStateFlow()

    val isSilentNetAuthFeatureOn get() = silentNetAuthFeature.value == FeatureState.ON

    fun setSilentNetAuthFeatureState(flag: FeatureFlag?) {
        val action = flag?.action
        // A null flag, a null action or any other action gives UNKNOWN rather than OFF.
        val state = when (action) {
            FeatureFlag.Action.ON -> FeatureState.ON
            FeatureFlag.Action.OFF -> FeatureState.OFF
            else -> FeatureState.UNKNOWN
        }
        TmoLog.d("Heimdall networkAuthInBackground: $state, action: $action")
        mutableFeatureState.value = state
    }
}
