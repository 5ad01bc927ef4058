/*
 * Loads protection plan offers and page content for the zip code and state taken from navigation
 * arguments. It lets the user mark one offer as selected and then either adds that offer or moves
 * forward. Flow results are collected by collector objects that are given this view model and
 * update mutableUiState. Loading flag, error and plan list live in mutableUiState, while
 * navigation flags and the remembered plan are kept in separate Compose states. Content loading
 * starts at construction, but the plan list only loads when getProtectionPlan is called.
 */
package com.valsaro.feature.commerce.presentationmodule.protectionplan

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.model.ProtectionPlan
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.AddProtectionPlanAnalyticsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.AddProtectionPlanUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.DeclineProtectionPlanAnalyticsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetP360ContentUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProtectionPlanUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.P360ReportAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.PDPAnalyticsParamsUseCase
import com.valsaro.feature.commerce.extensions.US_STATES_LONG_MAP
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.ProtectionPlanNavArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProtectionPlanViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val protectionPlanUseCase: GetProtectionPlanUseCase,
    private val addProtectionPlanUseCase: AddProtectionPlanUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    internal val p360AnalyticsParamsUseCase: P360ReportAnalyticsParamsUseCase,
    private val getP360ContentUseCase: GetP360ContentUseCase,
    private val addProtectionPlanAnalyticsUseCase: AddProtectionPlanAnalyticsUseCase,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase,
    internal val pdpAnalyticsParamsUseCase: PDPAnalyticsParamsUseCase,
    private val declineProtectionPlanAnalyticsUseCase: DeclineProtectionPlanAnalyticsUseCase
) : ViewModel() {

    internal val protectionPlanNavArgs = ProtectionPlanNavArgs(savedStateHandle)
    /**
     * Sent as the plan selection code on every getProtectionPlan call, so it must be set before
     * that call to have any effect.
     */
    internal var planSelectionCode = ""

    internal val mutableUiState = MutableStateFlow(ProtectionPlanUiState())
    val uiState = mutableUiState.asStateFlow()
    /**
     * Kept in Compose state, so composables that read these flags recompose when they change.
     */
    private val readyToNavigateForwardState = mutableStateOf(false)
    private val navigatedBackState = mutableStateOf(false)
    private val navigatedAccessoryState = mutableStateOf(false)
    private val selectedProtectionPlanState = mutableStateOf(ProtectionPlanUI())

    // Offer id passed to the add call alongside the newly selected offer id
    internal var pendingOfferId = ""

    init {
        getAEMContent()
    }

    /**
     * Marks the screen as loading, then requests plans using the current zip code, state and
     * planSelectionCode.
     */
    fun getProtectionPlan() {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }

            protectionPlanUseCase(
                postalCode = protectionPlanNavArgs.zipCode,
                stateCode = protectionPlanNavArgs.state,
                planSelectionCode = planSelectionCode
            ).collect(ProtectionPlanViewModelGetProtectionPlanClosure1x2(this@ProtectionPlanViewModel))
        }
    }


    /**
     * Sends both the chosen offerId and the current pendingOfferId. The collector also receives
     * offerId, so it can build a retry with the same offer.
     */
    fun addProtectionPlan(offerId: String) {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            addProtectionPlanUseCase(offerId, pendingOfferId).collect(
                ProtectionPlanViewModelAddProtectionPlanClosure1x2(this@ProtectionPlanViewModel, offerId)
            )
        }
    }

    /**
     * The block runs inside the global error handler. It logs a general error event, then stores
     * the error and clears isLoading. For state "NY" the page name is "Add Device Protection : "
     * followed by the long name from US_STATES_LONG_MAP. Any other state gives "Add Device
     * Protection : Standard".
     */
    suspend fun updateStateWithError(error: DataResult.Error<*>, userAction: () -> Unit) {
        globalErrorHandler.onError(
            error = error,
            userAction = userAction,
            block = { globalError ->
                analyticsCommonParamsUseCase.invokeGeneralErrorEvent(
                    if (protectionPlanNavArgs.state == "NY")
                        "Add Device Protection : ${
                            US_STATES_LONG_MAP[protectionPlanNavArgs.state]
                        }"
                    else "Add Device Protection : Standard",
                    "UPGRADE Intent", "Error", globalError.message
                )
                mutableUiState.update { ui ->
                    ui.copy(
                        isLoading = false,
                        error = globalError
                    )
                }
            }
        )
    }

    /**
     * Only the error field is cleared; loading state and plans stay as they are.
     */
    fun resetErrorInfo() {
        mutableUiState.update { ui -> ui.copy(error = null) }
    }

    /**
     * Compares each plan with the argument using equals. A match gets selected = true and every
     * other plan gets false, so a plan that matches nothing leaves all plans unselected. When the
     * list is null it stays null.
     */
    fun renderSelectedProtectionPlan(protectionPlan: ProtectionPlanUI) {
        val protectionPlans = uiState.value.protectionPlans?.map {
            if (it == protectionPlan) it.copy(selected = true)
            else it.copy(selected = false)
        }

        mutableUiState.update { ui ->
            ui.copy(
                protectionPlans = protectionPlans
            )
        }
    }

    /**
     * navigateForward and declinedProtectionPlan set the same flag, so the screen cannot tell them
     * apart through it.
     */
    fun navigateForward() {
        setReadyToNavigateForward(true)
    }

    fun declinedProtectionPlan() {
        setReadyToNavigateForward(true)
    }

    /**
     * Uses the same NY-versus-Standard page name rule as the error event.
     */
    fun logDeclinedProtectionPlanEvent() {
        declineProtectionPlanAnalyticsUseCase(
            "Services",
            "UPGRADE Intent",
            if (protectionPlanNavArgs.state == "NY")
                "Add Device Protection : ${US_STATES_LONG_MAP[protectionPlanNavArgs.state]}"
            else "Add Device Protection : Standard"
        )
    }

    fun addProtectionPlanAnalytics(cart: Cart, planAdded: Boolean) {
        addProtectionPlanAnalyticsUseCase(
            subSection = "Services",
            pageFlow = "UPGRADE Intent",
            pageName = if (protectionPlanNavArgs.state == "NY")
                "Add Device Protection : ${US_STATES_LONG_MAP[protectionPlanNavArgs.state]}"
            else "Add Device Protection : Standard",
            cartObj = cart,
            cartAdd = planAdded
        )
    }

    /**
     * Unlike the other loaders, isLoading is set before the coroutine launches, so it is already
     * true when construction finishes.
     */
    fun getAEMContent() {
        mutableUiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            getP360ContentUseCase().collect(ProtectionPlanViewModelGetAEMContentClosure2x1(this@ProtectionPlanViewModel))
        }
    }

    /**
     * The selected flag starts equal to currentSelection, so the user's current plan appears
     * chosen. The boolean passed after shortDescription is true only when description is
     * non-empty.
     */
    fun ProtectionPlan.toProtectionPlanUi(): ProtectionPlanUI {
        return ProtectionPlanUI(
            isRecommended,
            offerId,
            offerName,
            "${price?.priceSummary?.monthlyPrice?.salePrice?.display} + tax/month until canceled",
            shortDescription,
            description.isNotEmpty(),
            selected = currentSelection,
            currentSelection = currentSelection,
            existingSelection = existingSelection
        )
    }

    /**
     * If the selected plan is already the user's current plan, no add call is made and the screen
     * just moves forward. Otherwise the add call runs. Example: pendingOfferId "A", a plan
     * selected, offerId "A" gives pendingOfferId "" and then add("A", "").
     */
    fun onContinueClick(offerId: String) {
        val selectedProtectionPlan = getSelectedProtectionPlan()

        if (selectedProtectionPlan != null && selectedProtectionPlan.currentSelection && selectedProtectionPlan.selected) {
            navigateForward()
        } else {
            // The chosen offer is already the pending one, so it is not passed again as pending
            if (selectedProtectionPlan != null && selectedProtectionPlan.selected && offerId == pendingOfferId) {
                pendingOfferId = ""
            }
            addProtectionPlan(offerId)
        }

    }

    fun isNavigatedBack(): Boolean {
        return navigatedBackState.value
    }

    fun navigateToAccessory() {
        setNavigatedAccessory(true)
    }

    fun isNavigatedAccessory(): Boolean {
        return navigatedAccessoryState.value
    }

    fun setNavigatedBack(value: Boolean) {
        navigatedBackState.value = value
    }

    fun getReadyToNavigateForward(): Boolean {
        return readyToNavigateForwardState.value
    }

    /**
     * This stored plan is separate from the selected flags in the plan list; setting it does not
     * change the list.
     */
    fun setSelectedProtectionPlanUi(selectedProtectionPlan: ProtectionPlanUI) {
        selectedProtectionPlanState.value = selectedProtectionPlan
    }

    fun getSelectedProtectionPlanUi(): ProtectionPlanUI {
        return selectedProtectionPlanState.value
    }

    /**
     * Returns null when the list is null or when no plan is selected.
     */
    fun getSelectedProtectionPlan(): ProtectionPlanUI? {
        return mutableUiState.value.protectionPlans?.firstOrNull { it.selected }
    }

    fun setReadyToNavigateForward(value: Boolean) {
        readyToNavigateForwardState.value = value
    }

    fun setNavigatedAccessory(value: Boolean) {
        navigatedAccessoryState.value = value
    }


}
