/*
 * Holds the app-level screen state for the Giffen flows as one AppViewState inside Compose state,
 * so composables that read appViewState recompose when a new copy is assigned. Construction seeds
 * that state from the current flow name and then starts loading a feature flag from the Heimdall
 * repository. Each update method replaces the whole state with a copy that changes only its own
 * fields. Help-icon clicks send one of three analytics events, chosen by the current flow.
 */
package com.valsaro.giffen.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.giffen.core.aem.model.SwitchNeedHelpInfo
import com.valsaro.giffen.core.aem.model.networkpassport.NeedHelpInfo
import com.valsaro.giffen.core.aem.model.networkpassport.NeedHelpScorecard
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.heimdall.HeimdallRepository
import com.valsaro.giffen.data.update.GiffenAppUpdateRepository
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class GiffenAppViewModel(
    private val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    private val giffenAppUpdateRepository: GiffenAppUpdateRepository,
    private val heimdallRepository: HeimdallRepository,
    currentGiffenFlow: String?,
    val orderNumber: String?,
    val invitationCode: String?,
) : BaseViewModel() {
    /**
     * The go-back-container flag is computed once here from the constructor's flow, and later
     * calls to onCurrentGiffenFlowUpdate leave it unchanged.
     */
    private val appViewStateHolder = mutableStateOf(
        AppViewState(
            currentGiffenFlow = currentGiffenFlow,
            fullScreenErrorState = FullScreenErrorState(
                isNetworkPassportButtonsInGoBackContainer = CardProspectProgress.onNetworkPassportFlow(
                    currentGiffenFlow
                )
            )
        )
    )

    /**
     * Every write replaces the held value, and Compose observes that replacement; changing a var
     * of the current AppViewState in place would not count as a state write.
     */
    var appViewState: AppViewState
        get() = appViewStateHolder.value
        set(viewState) {
            appViewStateHolder.value = viewState
        }

    init {
        // This runs during construction, so the feature-flag load starts as soon as the ViewModel
        // exists.
        initAppViewState()
    }

    fun analyticsHelpIconClick() {
        // The passport check comes before the scorecard check, so a flow that matches both reports
        // the passport overlay; a flow that matches neither sends the switching event.
        if (CardProspectProgress.onNetworkPassportFlow(appViewState.currentGiffenFlow)) {
            analyticsNetworkPassUseCase.networkPassportHelpOverlay()
        } else if (CardProspectProgress.onNetworkScorecard(appViewState.currentGiffenFlow)) {
            analyticsNetworkPassUseCase.scorecardHelpOverlay()
        } else {
            analyticsSwitchingUseCase.switchHelpOverlay()
        }
    }

    fun checkNeedForceUpdate() {
        // The check is launched in viewModelScope, so it is cancelled if the ViewModel is cleared
        // before it finishes.
        viewModelScope.launch {
            val keys = listOf(
                Features.FeatureFlagName.PROSPECT_SWITCHING,
                Features.FeatureFlagName.PROSPECT_TRIAL
            )
            giffenAppUpdateRepository.checkAppForceUpdate(keys)
        }
    }

    fun initAppViewState() {
        viewModelScope.launch {
            // The flow emits the single result of getFeatureFlag. onStart turns loading on before
            // that call, catch receives any exception it throws, and onCompletion runs after a
            // normal end, an error or a cancellation.
            flow {
                with(heimdallRepository.getFeatureFlag(Features.FeatureFlagName.PROSPECT_ENABLE_NP_REDESIGN)) {
                    emit(this)
                }
            }
                .onStart { onLoading(true) }
                .catch(GiffenAppViewModelInitAppViewStateClosure1x3())
                .onCompletion(GiffenAppViewModelInitAppViewStateClosure1x4(this@GiffenAppViewModel))
                .collect(AppViewStateCollector(this@GiffenAppViewModel))
        }
    }

    fun onCurrentGiffenFlowUpdate(currentFlow: String) {
        appViewState = appViewState.copy(currentGiffenFlow = currentFlow)
    }

    fun onFullScreenErrorStateUpdate(fullScreenErrorState: FullScreenErrorState) {
        // Only these five fields come from the argument; isNetworkPassportButtonsInGoBackContainer
        // keeps its current value.
        appViewState = appViewState.copy(
            fullScreenErrorState = appViewState.fullScreenErrorState.copy(
                onShow = fullScreenErrorState.onShow,
                dabError = fullScreenErrorState.dabError,
                goBackAction = fullScreenErrorState.goBackAction,
                onBackPressAction = fullScreenErrorState.onBackPressAction,
                onTryAgainAction = fullScreenErrorState.onTryAgainAction
            )
        )
    }

    fun onLoadingStateUpdate(onLoadingState: Boolean) {
        appViewState = appViewState.copy(onLoadingState = onLoadingState)
    }

    fun setHelpAEMContent(
        switchingHelpAEMContent: SwitchNeedHelpInfo?,
        networkPassHelpInfo: NeedHelpInfo?,
        networkPassScorecardHelpInfo: NeedHelpScorecard?
    ) {
        // Only the first non-null argument is stored. For example, passing both switching content
        // and scorecard info updates switchingHelpAEMContent and drops the scorecard. If all three
        // are null, the state is unchanged.
        when {
            switchingHelpAEMContent != null -> appViewState =
                appViewState.copy(switchingHelpAEMContent = switchingHelpAEMContent)

            networkPassHelpInfo != null -> appViewState =
                appViewState.copy(networkPassHelpInfo = networkPassHelpInfo)

            networkPassScorecardHelpInfo != null ->
                appViewState =
                    appViewState.copy(networkPassScorecardHelpInfo = networkPassScorecardHelpInfo)
        }
    }

    data class AppViewState(
        var currentGiffenFlow: String? = null,
        var enableNPRedesign: Boolean? = null,
        var fullScreenErrorState: FullScreenErrorState = FullScreenErrorState(),
        var onLoadingState: Boolean = false,
        var switchingHelpAEMContent: SwitchNeedHelpInfo? = null,
        var networkPassHelpInfo: NeedHelpInfo? = null,
        var networkPassScorecardHelpInfo: NeedHelpScorecard? = null,
    )
}
