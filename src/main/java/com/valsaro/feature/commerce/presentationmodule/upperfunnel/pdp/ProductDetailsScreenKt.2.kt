package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.valsaro.core.designsystem.view.dialog.TMODialog
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.valsaro.core.ui.findFragmentActivity
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ProductDetailsRoute(
    backStackEntry: NavBackStackEntry,
    navigateToReviewWebView: (url: String, screenName: String) -> Unit,
    navigateToProtectionPlan: (uri: String, screenTitle: String) -> Unit,
    navigateToAccessories: () -> Unit,
    navigateToReviewCart: () -> Unit,
    navigateUp: () -> Unit,
    canNavigateUp: Boolean,
    onVerifyTradeInClicked: () -> Unit,
    onNavigateToTradeInDevice: () -> Unit,
    openDebugMenu: () -> Unit,
    onNavigateToSpecifications: () -> Unit,
    onNavigateToReviews: (String) -> Unit,
    onNavigateToWebViewUrl: (url: String, screenName: String) -> Unit,
    modifier: Modifier = Modifier,
    model: ProductDetailsViewModel = getViewModel {
        // The back stack entry is passed to the ViewModel factory, so the ViewModel is built for
        // this navigation entry.
        parametersOf(backStackEntry)
    }
) {
    // Collection pauses while the lifecycle is below STARTED, so uiState keeps its last value in
    // the background.
    val uiState = model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val activity = context.findFragmentActivity()
    // remember keeps the flag across recompositions but resets it if this route leaves composition
    // and returns.
    val isNavigatedToWebURL = remember { mutableStateOf(false) }

    // The dialog stays up until dismissPromoDialog changes uiState; both the button and an outside
    // dismiss take that path.
    if (getUiStateValue(uiState).promoDialogNotEligible) {
        TMODialog(
            dialogText = getUiStateValue(uiState).productDetailViewContent?.notEligiblePromoDialogDescription.orEmpty(),
            primaryBtnModel = TMODialogAction(
                title = getUiStateValue(uiState).productDetailViewContent?.promoDialogDismiss.orEmpty()
            ) {
                model.dismissPromoDialog()
            },
            onDismissClicked = {
                model.dismissPromoDialog()
            },
            heading = getUiStateValue(uiState).productDetailViewContent?.notEligiblePromoDialogTitle.orEmpty()
        )
        // Runs on every recomposition while promoDialogNotEligible stays true, not only once when
        // the dialog first shows.
        model.onPdpPromotionUpdateEvent("You're Not Eligible for This Promotion")
    }

    // Checked independently of the not-eligible flag, so if both flags are true both dialogs are
    // composed.
    if (getUiStateValue(uiState).promoDialogPartialEligible) {
        TMODialog(
            dialogText = getUiStateValue(uiState).productDetailViewContent?.partialEligiblePromoDialogDescription.orEmpty(),
            primaryBtnModel = TMODialogAction(
                title = getUiStateValue(uiState).productDetailViewContent?.promoDialogDismiss.orEmpty()
            ) {
                model.dismissPromoDialog()
            },
            onDismissClicked = {
                model.dismissPromoDialog()
            },
            heading = getUiStateValue(uiState).productDetailViewContent?.partialEligiblePromoDialogTitle.orEmpty()
        )
        // Same as the not-eligible event: fires on each recomposition for as long as
        // promoDialogPartialEligible is true.
        model.onPdpPromotionUpdateEvent("Your Promotion Has Been Updated")
    }

    CommerceSurface {
        if (getUiStateValue(uiState).isStandardPlan) {
            // Standard-plan users who are not upgrade-eligible get the reduced content, which only
            // offers navigating up.
            if (getUiStateValue(uiState).isUpgradeEligibility) {
                CommerceSurface(
                    modifier = modifier,
                    content = ProductDetailsScreenProductDetailsRouteClosure6x1(
                        model,
                        onNavigateToTradeInDevice,
                        onNavigateToSpecifications,
                        openDebugMenu,
                        uiState,
                        navigateToProtectionPlan,
                        navigateToAccessories,
                        navigateToReviewCart,
                        canNavigateUp,
                        navigateUp,
                        activity,
                        onVerifyTradeInClicked,
                        navigateToReviewWebView
                    )
                )
            } else {
                CommerceSurface(
                    content = ProductDetailsScreenProductDetailsRouteClosure6x2(
                        navigateUp,
                        uiState
                    )
                )
            }
        } else if (!isNavigatedToWebURL.value) {
            // Non-standard plans open the web URL once instead of the native screen
            getUiStateValue(uiState).productDetailViewContent?.jumpJordURL?.let {
                onNavigateToWebViewUrl(
                    it,
                    "Phones"
                )
            }
            // Set even when jumpJordURL is null, so the web redirect is tried at most once per
            // composition lifetime and never repeated on recomposition.
            isNavigatedToWebURL.value = true
        }
    }
}
