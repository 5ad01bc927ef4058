package com.valsaro.giffen.ui

import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences

import kotlinx.coroutines.flow.FlowCollector

class AppViewStateCollector(val model: GiffenAppViewModel) : FlowCollector<Boolean?> {

    // The redesign only applies to the prospect trial flow; the debug setting takes precedence over the flag.
    suspend fun updateNetworkPassRedesign(b: Boolean?) {
        // Outside the prospect trial flow the flag is always false. A non-null debug setting
        // overrides the emitted value, and a null flag counts as false.
        model.appViewState =
            model.appViewState.copy(
                enableNPRedesign =
                model.appViewState.currentGiffenFlow == CardProspectProgress.PROSPECT_TRIAL.value &&
                        (DebugSettingsPreferences().networkPassRedesignEnabled ?: b ?: false)
            )
    }

    /**
     * Each emitted value rebuilds the view state through copy, so the last emission wins.
     */
    override suspend fun emit(value: Boolean?) {
        updateNetworkPassRedesign(value)
    }
}
