/*
 * Holds the activity's base state and fills it with feature flags. getFeatureFlag runs in
 * viewModelScope, and FeatureFlagCollector writes each emitted result back into mutableBaseState.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.events.UIState
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

open class PAActivityViewModel(val getFeaturesUseCase: GetFeaturesUseCase) : PABaseViewModel() {

    /**
     * Internal so the collector in this package can set it, while outside code only sees the
     * read-only baseState.
     */
    internal val mutableBaseState = MutableLiveData<BaseState>()
    val baseState: LiveData<BaseState> = mutableBaseState

    sealed class BaseState : UIState() {
        data class Result(val features: Features) : BaseState()
    }

    fun getFeatureFlag() {
        viewModelScope.launch {
            // catch comes before collect, so it handles only exceptions thrown upstream by the
            // use-case flow.
            getFeaturesUseCase(TmoFirebasePerformance.ApiHeimdall.PA_SETUP_VM)
                .catch { handleException(it) }
                .collect(FeatureFlagCollector(this@PAActivityViewModel))
        }
    }
}
