/*
 * Combines the plan, profile and content results of the agreement load. For each result it marks
 * the matching shared flag as loaded and copies the data into the view model's state. Plan and
 * content errors are thrown as DataException for the flow's error handling. A profile error is
 * shown directly, with a retry that reloads the agreement data. A content success also sends the
 * agreement page-load analytics event.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.policyTermsCondition.AgreementViewContent
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Profile
import com.valsaro.feature.commerce.domainmodule.checkout.model.agreement.Plan
import com.valsaro.feature.commerce.presentationmodule.cart.DataException

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.update

class PolicyTermsConditionViewModelLoadAgreementDataClosure1x1(
    private val isCartLoaded: AtomicReference<Boolean?>,
    private val viewModel: PolicyTermsConditionViewModel,
    private val isProfileLoaded: AtomicReference<Boolean?>,
    private val isAEMContentLoaded: AtomicReference<Boolean?>,
) : suspend (
    DataResult<List<Plan>, ApiError>,
    DataResult<Profile, ApiError>,
    DataResult<AgreementViewContent, ApiError>,
) -> Unit {
    override suspend fun invoke(
        cartResult: DataResult<List<Plan>, ApiError>,
        profileResult: DataResult<Profile, ApiError>,
        aemResult: DataResult<AgreementViewContent, ApiError>,
    ) {
        if (cartResult is DataResult.Error) {
            // Setting the flag before the throw keeps the cart marked as finished even when
            // loading fails, since the completion collector reads this shared flag.
            isCartLoaded.set(true)
            // Throwing here skips the profile and content handling for this combination.
            throw DataException(cartResult)
        }
        if (cartResult is DataResult.Success) {
            isCartLoaded.set(true)
            viewModel.mutableUiState.update { it.copy(planUiState = cartResult.data) }
        }
        // Unlike the cart and content cases, a profile error does not throw, so the content result
        // is still handled.
        if (profileResult is DataResult.Error) {
            isProfileLoaded.set(true)
            viewModel.updateStateWithError(profileResult, userAction = { viewModel.loadAgreementData() })
        } else if (profileResult is DataResult.Success) {
            isProfileLoaded.set(true)
            // The profile id stored here is later sent to the agreement use case when EIP content
            // is requested.
            viewModel.profileId = profileResult.data.profileId
        }
        if (aemResult is DataResult.Error) {
            isAEMContentLoaded.set(true)
            throw DataException(aemResult)
        }
        if (aemResult is DataResult.Success) {
            isAEMContentLoaded.set(true)
            viewModel.mutableUiState.update { it.copy(agreementScreenAemContent = aemResult.data) }
            // The analytics event fires only after content has loaded and its state update is
            // done.
            viewModel.agreementAnalyticsUseCase.invokeAgreementpageLoadEvent(
                subSection = "Checkout",
                pageFlow = "UPGRADE Intent",
                pageName = "Equipment Installment Plans and Policy Review",
                cartObj = viewModel.cartAnalyticsParamsUseCase.getCartObjData()
            )
        }
    }
}
