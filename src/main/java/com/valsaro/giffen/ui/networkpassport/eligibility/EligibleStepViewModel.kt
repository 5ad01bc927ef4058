/*
 * Runs a three-step eligibility walkthrough: it loads step content from the AEM repository, tracks
 * the current step number and, on each step change, swaps the animation, step content and
 * analytics event. Loading starts at construction and stores the step list in the view state,
 * showing its first entry. Forward and back moves both go through goToStep, which picks list
 * entries by index step minus one, and the current step is handed to the navigation callback.
 */
package com.valsaro.giffen.ui.networkpassport.eligibility

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.networkpassport.EligibleStepAEMContent
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.JacocoExclusionGenerated
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class EligibleStepViewModel(
    private val aeMRepository: AEMRepository,
    private val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val navigateToPassportEligibleCheckPage: (Int) -> Unit,
) : BaseViewModel(
    "We Make Sure You're Eligible",
) {

    /**
     * Always replaced through copy rather than changed in place, so the Compose state sees a new
     * value.
     */
    var eligibleStepViewState by mutableStateOf(EligibleStepViewState())

    /**
     * Has no bounds: pressing back on step 1 sets it to 0, which matches no branch in goToStep.
     */
    var currentStep by mutableStateOf(1)


    init {
        fetchAEMContent()
        // The step-one event fires here because goToStep is not called for the first step.
        analyticsNetworkPassUseCase.stepOne()
    }

    @JacocoExclusionGenerated
    fun analyticsBottomSheet() {
        // Only steps 1 and 3 send an overlay event; any other step sends none.
        when(currentStep){
            1 -> analyticsNetworkPassUseCase.stepOneOverlay()
            3 -> analyticsNetworkPassUseCase.stepThreeOverlay()
        }
    }

    fun backPressAction(){
        goToStep(currentStep - 1)
    }

    fun fetchAEMContent() {
        viewModelScope.launch {
            aeMRepository.getNetworkPassContent()
                .fetchDabResData()
                .onStart { onLoading(true) }
                .catch { e ->
                    TmoLog.w("Giffen Error=${e.message}")
                    // On failure aemSteps stays null, so later step changes set the step content
                    // to null.
                    onFullScreenErrorPage(throwable = e)
                }
                .onCompletion { onLoading(false) }
                .collect { aemData ->
                    val aemSteps = aemData.eligibleScreen.steps
                    // Shows entry 0 without touching currentStep or the animation; an empty list
                    // gives null content.
                    eligibleStepViewState = eligibleStepViewState.copy(aemSteps = aemSteps, eligibleStepAEMContent = aemSteps.firstOrNull())
                }
        }
    }

    fun incrementStep(){
        goToStep(currentStep + 1)
    }

    // Steps 1..3 each have their own animation and analytics event; other values only update the step number.
    fun goToStep(step: Int){
        currentStep = step
        val aemSteps = eligibleStepViewState.aemSteps
        when(step){
            1 -> {
                eligibleStepViewState = eligibleStepViewState.copy(
                    lottieResource = R.raw.lottie_verify_identity,
                    eligibleStepAEMContent = aemSteps?.getOrNull(step - 1)
                )
                analyticsNetworkPassUseCase.stepOne()
            }

            2 -> {
                eligibleStepViewState = eligibleStepViewState.copy(
                    lottieResource = R.raw.lottie_transfer,
                    eligibleStepAEMContent = aemSteps?.getOrNull(step - 1)
                )
                analyticsNetworkPassUseCase.stepTwo()
            }

            3 -> {
                eligibleStepViewState = eligibleStepViewState.copy(
                    lottieResource = R.raw.lottie_excellent,
                    eligibleStepAEMContent = aemSteps?.getOrNull(step - 1)
                )
                analyticsNetworkPassUseCase.stepThree()
            }
        }
    }

    fun navigateToPassportEligibleCheckScreen(){
        navigateToPassportEligibleCheckPage(currentStep)
    }


    /**
     * The default animation matches step 1, so the first screen needs no goToStep call.
     */
    data class EligibleStepViewState(
        var aemSteps: List<EligibleStepAEMContent>? = null,
        val lottieResource: Int = R.raw.lottie_verify_identity,
        var eligibleStepAEMContent: EligibleStepAEMContent? = null
    )
}
