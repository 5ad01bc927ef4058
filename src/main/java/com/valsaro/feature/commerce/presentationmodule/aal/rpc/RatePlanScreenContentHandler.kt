/*
 * Applies two fetched results, screen copy and rate plan data, to the shared RatePlanViewModel's
 * UI state and selection fields. The screen result is applied first, so its heading link label can
 * be used when building the plan's display name. The rate plan is then routed into one of three
 * branches: a single current plan, a migration, or a legacy fallback. Errors from either result
 * are passed to the view model's error handler independently, so a failed screen fetch does not
 * stop the rate plan from being processed.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.rpc

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan.ProgressionType
import com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan.RatePlan
import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.AalRatePlanScreen
import kotlinx.coroutines.flow.update

internal class RatePlanScreenContentHandler(private val viewModel: RatePlanViewModel) {

    /**
     * Handles the screen result before the rate plan result. Neither branch returns early, so both
     * results are always processed.
     */
    suspend fun handle(
        screenResult: DataResult<AalRatePlanScreen, ApiError>,
        ratePlanResult: DataResult<RatePlan, ApiError>,
    ) {
        when (screenResult) {
            is DataResult.Error -> viewModel.updateStateWithError(
                screenResult,
                RatePlanViewModelGetRatePlanScreenContentClosure1x2x1(viewModel)
            )

            is DataResult.Success -> {
                // The screen content is written here before the rate plan branch reads it back
                // from uiState.value.
                viewModel.mutableUiState.update { currentState ->
                    currentState.copy(
                        ratePlanScreenContent = screenResult.data
                    )
                }
            }
        }
        // Runs even when the screen fetch failed. In that case linkLabel comes from whatever
        // content the state already held, or null.
        when (ratePlanResult) {
            is DataResult.Error -> {
                viewModel.updateStateWithError(
                    ratePlanResult,
                    RatePlanViewModelGetRatePlanScreenContentClosure1x2x3(viewModel)
                )
            }

            is DataResult.Success -> {
                val ratePlanData = ratePlanResult.data
                // Null when no screen content has been stored yet. It falls back to "" in
                // replaceDisplayName below.
                val linkLabel = viewModel.uiState.value.ratePlanScreenContent?.headingLinkLabel
                // Each branch's takeIf returns ratePlanData itself when its condition holds, or
                // null otherwise. So a branch matches exactly when its condition is true, and the
                // first match wins.
                when (ratePlanData) {
                    // Example: progressionType CURRENT with two plans fails this branch and, not
                    // being MIGRATION, falls through to the legacy branch.
                    ratePlanData.takeIf { it.progressionType == ProgressionType.CURRENT && it.planInfo.size == 1 } -> {
                        // May be null if the only plan is not flagged isCurrentSoc. The selection
                        // then becomes empty strings.
                        val currentPlan = ratePlanData.planInfo.firstOrNull { it.isCurrentSoc }
                        viewModel.selectedPlanId = currentPlan?.planFamilyId ?: ""
                        viewModel.selectedPlanName = currentPlan?.soc ?: ""
                        // Throws IllegalStateException when no plan matched or its listPrice is
                        // null. Autopay savings and deposit are shown only when above zero: a
                        // deposit of 0.0 gives null, while 25.0 is formatted.
                        viewModel.mutableUiState.update { currentState ->
                            currentState.copy(
                                planDisplayName = viewModel.replaceDisplayName(
                                    linkLabel ?: "",
                                    currentPlan?.displayName ?: ""
                                ),
                                planName = currentPlan?.displayName ?: "",
                                planDescription = currentPlan?.description ?: "",
                                ratePlanPrice = currentPlan?.salePrice?.let { with(viewModel) { it.formatDepositAmount() } },
                                ratePlanListPriceWithAutoPay = currentPlan?.listPrice?.let { with(viewModel) { it.formatDepositAmount() } }
                                    ?: error("Required value was null."),
                                autoPaySavingPrice = currentPlan?.autoPayDiscount?.toDouble()
                                    ?.takeIf { it > 0 }?.let { with(viewModel) { it.formatDepositAmount() } },
                                depositPriceAmount = currentPlan?.depositAmount?.toDouble()
                                    ?.takeIf { it > 0 }?.let { with(viewModel) { it.formatDepositAmount() } },
                                depositPrice = currentPlan?.depositAmount ?: 0.0,
                                autoPayEnrolled = ratePlanData.autopayEnrolled,
                                isContinueButtonEnabled = true,
                                taxIncluded = currentPlan?.taxIncluded ?: false
                            )
                        }
                        // Passes the raw deposit amount, which may be null, on to the analytics
                        // event.
                        viewModel.onEligiblePlanPageLoadAnalyticsEvent(currentPlan?.depositAmount)
                    }

                    // Checked only after the CURRENT branch. A MIGRATION whose plans are all
                    // flagged isCurrentSoc still lands here, with a null plan.
                    ratePlanData.takeIf { it.progressionType == ProgressionType.MIGRATION && it.planInfo.isNotEmpty() } -> {
                        // For a migration the first plan that is not the current SOC is shown
                        val currentPlan = ratePlanData.planInfo.firstOrNull { !it.isCurrentSoc }
                        viewModel.selectedPlanId = currentPlan?.planFamilyId ?: ""
                        viewModel.selectedPlanName = currentPlan?.soc ?: ""
                        // Unlike the CURRENT branch, depositPrice is not set, so it keeps its
                        // previous value. A missing listPrice throws here too.
                        viewModel.mutableUiState.update { currentState ->
                            currentState.copy(
                                planDisplayName = viewModel.replaceDisplayName(
                                    linkLabel ?: "",
                                    currentPlan?.displayName ?: ""
                                ),
                                planName = currentPlan?.displayName ?: "",
                                planDescription = currentPlan?.description ?: "",
                                ratePlanPrice = currentPlan?.salePrice?.let {
                                    with(viewModel) { it.formatDepositAmount() }
                                },
                                ratePlanListPriceWithAutoPay = currentPlan?.listPrice?.let {
                                    with(viewModel) { it.formatDepositAmount() }
                                }
                                    ?: error("Required value was null."),
                                autoPaySavingPrice = currentPlan?.autoPayDiscount?.toDouble()
                                    ?.takeIf { it > 0 }?.let { with(viewModel) { it.formatDepositAmount() } },
                                depositPriceAmount = currentPlan?.depositAmount?.toDouble()
                                    ?.takeIf { it > 0 }?.let { with(viewModel) { it.formatDepositAmount() } },
                                autoPayEnrolled = ratePlanData.autopayEnrolled,
                                isContinueButtonEnabled = true,
                                taxIncluded = currentPlan?.taxIncluded ?: false
                            )
                        }
                        viewModel.onEligiblePlanPageLoadAnalyticsEvent(currentPlan?.depositAmount)
                    }

                    else -> {
                        TmoLog.d("RPC ViewModel", "In Legacy Rate Plan")
                        // selectedPlanId and selectedPlanName are left untouched, and no page-load
                        // analytics event is sent, in this branch.
                        val currentPlan = ratePlanData.planInfo.find { plan -> plan.isCurrentSoc }
                        // Only the name fields are refreshed. Price fields keep their earlier
                        // values, and continuing is disabled.
                        viewModel.mutableUiState.update { currentState ->
                            currentState.copy(
                                planDisplayName = viewModel.replaceDisplayName(
                                    linkLabel ?: "",
                                    currentPlan?.displayName ?: ""
                                ),
                                planName = currentPlan?.displayName ?: "",
                                planDescription = currentPlan?.description ?: "",
                                isContinueButtonEnabled = false,
                                isDisplayLegacyPlan = true,
                            )
                        }
                    }
                }
            }
        }
    }
}
