package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.extensions.formatAsCurrency

/**
 * Purchase Summary Screen
 */

@Composable
fun PurchaseSummaryScreen(
    navHostController: NavHostController,
    viewModel: PSViewModel = hiltViewModel(),
) {
    // Forwards each modal-load event string from the summary into the page's event handler.
    PurchaseSummary(
        navHostController = navHostController,
        viewModel = viewModel
    ) {
        PurchaseSummaryPageModalLoadEvent(it)
    }
}

@Composable
private fun ShowviewUI(
    purchaseSummaryState: PurchaseSummaryUiState,
    cartUiState: CartUiState,
    showDialog: @Composable (Dash) -> Unit,
    viewModel: PSViewModel,
    navigateToDDC: () -> Unit,
    navigateToPaymentSummary: () -> Unit,
    navigateToDueMonthly: () -> Unit,
    navigateToActiveService: () -> Unit,
    navigateToCurrentCharge: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(
                start = TMOTheme.spacing.size16,
                end = TMOTheme.spacing.size16,
                top = TMOTheme.spacing.size8
            )
            .background(TMOTheme.colors.brand.white)
            .semantics {  testTagsAsResourceId = true },

        ) {
        // Only these three brands get a header view. Any other brand, or a missing due-today
        // response, renders nothing here. TMO and ASSURANCE share the same view and arguments, and
        // HINGE gets a different view with a different navigation set.
        when (purchaseSummaryState.dueTodayResponse?.brand) {
            Brands.HINGE -> DueMonthlyView(
                state = purchaseSummaryState,
                viewModel, cartUiState,
                showDialog,
                navigateToPaymentSummary,
                navigateToDueMonthly,
                navigateToActiveService
            ) {
                PurchaseSummaryPageModalLoadEvent(it)
            }
            Brands.TMO -> MonthlyDueView(
                state = purchaseSummaryState,
                viewModel, cartUiState,
                showDialog,
                navigateToPaymentSummary,
                navigateToActiveService,
                navigateToCurrentCharge
            ) {
                PurchaseSummaryPageModalLoadEvent(it)
            }
            Brands.ASSURANCE -> MonthlyDueView(
                state = purchaseSummaryState,
                viewModel, cartUiState,
                showDialog,
                navigateToPaymentSummary,
                navigateToActiveService,
                navigateToCurrentCharge
            ) {
                PurchaseSummaryPageModalLoadEvent(it)
            }
            else -> {}
        }

        // Every flag-gated section below applies only outside the MNP flow. The MNP flow shows
        // just the watch-protect accordion, with the extra flag set to true.
        if (purchaseSummaryState.options.isMNPFlow().not()) {
            // Load DeviceConnectionChargeView only for .UPGRADE, .ADD_LINE, .NEW_LINE flows
            purchaseSummaryState.planHeaderContent?.let { PlanDetailsCheckoutView(it) }

            // The connection charge row appears only when the cart holds a device.
            if (cartUiState.cartDomainModel.isDeviceAdded) {
                DeviceConnectionChargeView(
                    purchaseSummaryState,
                    cartUiState,
                    navigateToDDC
                ) {
                    PurchaseSummaryPageModalLoadEvent(it)
                }
            }

            // Runs during composition, so it overwrites the amount on every recomposition. The
            // price from the cart's plan state wins. Otherwise it falls back to the first listed
            // line's plan price, and to zero when no lines or prices exist.
            purchaseSummaryState.un1ePlusPlan?.amount =
                cartUiState.un1ePlusState.plan?.price
                    ?: purchaseSummaryState.user?.lines?.firstOrNull()?.planDetails?.price?.amount.orZero()

            // In the add-line plus-plan path, a count of exactly 1 reads "1 line" and anything
            // higher is plural. In the other path only 0 or less gets the singular form, so a
            // count of 1 reads "1 lines".
            val linesCountWithPlanPrice = if (cartUiState.un1ePlusState.isAddLineForPlusPlan()) {
                if (cartUiState.un1ePlusState.linesCount > 1) "${cartUiState.un1ePlusState.linesCount} lines" else "${cartUiState.un1ePlusState.linesCount} line"
            } else {
                if (cartUiState.un1ePlusState.linesCount > 0) "${cartUiState.un1ePlusState.linesCount} lines" else "${cartUiState.un1ePlusState.linesCount} line"
            }
            // A null ring type is interpolated as the text "null", e.g. "2 lines, null".
            val dueMonthlyTitle = "$linesCountWithPlanPrice, ${purchaseSummaryState.planHeaderContent?.planRingType}"

            // The amount source depends on the flow. Outside the web-link case, add-line uses the
            // primary plan price from the cart and other flows use the plan amount assigned above.
            // The web-link case uses the summary's monthly total instead. Any missing value passes
            // null through.
            DueMonthly(
                purchaseSummaryState,
                amount = if(cartUiState.un1ePlusState.isUn1ePlusForWebLink().not()) {
                    if (cartUiState.un1ePlusState.isAddLineForPlusPlan()) {
                        // Monthly due - getExistingPlanOTFIncludedInTotalPricing
                        purchaseSummaryState.cartPlanDetails?.primary?.plan?.planPrice?.toString()
                    } else {
                        purchaseSummaryState.un1ePlusPlan?.amount?.toString()
                    }
                } else {
                    purchaseSummaryState.purchaseSummaryMonthlyDue?.totalAmount?.toString()
                },
                updateUxTestValue = {
                    PurchaseSummaryPageModalLoadEvent(it)
                },
                title = dueMonthlyTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = TMOTheme.spacing.size16)
                    .clickable { navigateToDueMonthly() }
            )

            DueTodayAccordion(
                purchaseSummaryState, cartUiState,
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                PurchaseSummaryPageModalLoadEvent(it)
            }

            // New-line orders skip the line listing. Otherwise the UN1E flow shows its lines
            // section only when its flag is on, and other flows always show active services.
            if (purchaseSummaryState.options.isNEWLINE().not()) {
                when (cartUiState.un1ePlusState.isUn1eFlow()) {
                    true -> if (WidgetFeatureFlagManager.isUn1eLinesFeatureEnabled){
                        UN1ELinesSection(
                        purchaseSummaryState, cartUiState, modifier = Modifier
                            .padding(top = 24.dp)
                            .clickable{ navigateToActiveService() })
                    }
                    false -> ActiveServicesSection(
                        purchaseSummaryState, cartUiState, modifier = Modifier
                            .padding(top = 24.dp) .clickable{navigateToActiveService()})
                }
            }

            // Extra sections are chosen by flow and feature flags. SuperEats needs both the
            // express-update flag and its own flag, while upgrade eligibility needs only the
            // express-update flag.
            when (cartUiState.un1ePlusState.isUn1eFlow()) {
                true -> {
                    if (WidgetFeatureFlagManager.isUn1eLinesFeatureEnabled &&
                        WidgetFeatureFlagManager.isAddRemoveOtherLinesFeatureEnabled
                    ) {
                        ChangeAddortRemoveOtherLinesSection(
                            purchaseSummaryState,
                            modifier = Modifier.padding(top = 24.dp).clickable{navigateToActiveService()}
                        )
                    }
                    if (WidgetFeatureFlagManager.isUn1eUpdateExpress && WidgetFeatureFlagManager.isSuperEatsEnabled) {
                        SuperEatsSection(
                            purchaseSummaryState, cartUiState,
                            modifier = Modifier
                        )
                    }
                    if (WidgetFeatureFlagManager.isUn1eUpdateExpress) {
                        UpgradeEligibilitySection(
                            modifier = Modifier
                                .padding(top = 24.dp)
                                .fillMaxWidth()
                                .background(color = TMOTheme.colors.brand.grayscale150)
                                .padding(horizontal = 16.dp, vertical = 10.dp)
                        )
                    }
                }
                // Outside UN1E, nothing below renders unless the add/remove-other-lines flag is
                // on. That flag then decides between mobile protection, for non-watch plans, and
                // watch protection.
                false -> { if(WidgetFeatureFlagManager.isAddRemoveOtherLinesFeatureEnabled){
                    when (purchaseSummaryState.options.isWatchPlan().not()) {
                        true -> MobileProtectSection(
                            state = purchaseSummaryState, viewModel,
                            modifier = Modifier
                                .padding(top = 24.dp)
                        )
                        false -> {
                            // Watch protection is shown only when its flag is on and the cart is
                            // not on the non-financed path.
                            if (WidgetFeatureFlagManager.isWatchProtectPageFeatureEnabled && cartUiState.isNonFinancedPath.not()) {
                                WatchProtectAccordianSection(
                                    purchaseSummaryState, cartUiState,
                                    modifier = Modifier
                                        .padding(top = 24.dp)
                                )
                            }
                        }
                    }
                } }
            }
        } else {
            WatchProtectAccordianSection(
                purchaseSummaryState, cartUiState, true,
                modifier = Modifier
                    .padding(top = 24.dp)
            )
        }

        // The payment summary is hidden for new-line orders and when the due-monthly flag is off.
        // This check runs after the MNP branch, so it applies to MNP too.
        if (purchaseSummaryState.options.isNEWLINE()
                .not() && WidgetFeatureFlagManager.isDueMonthlyFeatureEnabled
        ) {
            PaymentSummarySection(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .clickable { navigateToPaymentSummary() },
                purchaseSummaryState,
            ) {
                PurchaseSummaryPageModalLoadEvent(it)
            }
        }
    }
}
