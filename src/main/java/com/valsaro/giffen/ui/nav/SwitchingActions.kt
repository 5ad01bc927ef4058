/*
 * Collects the navigation callbacks for the switching flow, each built once from the
 * NavHostController passed to the constructor. Screens invoke them to move to the next step. Any
 * arguments are interpolated into the route path, and a few calls trim the back stack with popUpTo
 * so that pressing Back skips finished steps. Several callbacks are separate closure objects that
 * receive the same controller.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController

class SwitchingActions(navController: NavHostController) {
    val onShopAndSwitchScreen: (String) -> Unit =
        SwitchingActionsOnShopAndSwitchScreenClosure(navController)
    val onCompatibilityPSim: () -> Unit =
        { navController.navigate("SWITCHING_COMPATIBILITY_PSIM") }

    /**
     * The argument goes straight into the path, so onChoosePlans("abc") navigates to
     * SWITCHING_SELECT_PLAN/abc.
     */
    val onChoosePlans: (String) -> Unit =
        { navController.navigate("SWITCHING_SELECT_PLAN/$it") }

    val onSwitchingHub: () -> Unit = SwitchingActionsOnSwitchingHubClosure(navController)

    val onContactInfo: () -> Unit = {
        navController.navigate("SWITCHING_PERSONAL_INFO")
    }

    /**
     * Both flags are turned into text by interpolation, so (true, false) yields
     * SWITCHING_ADDRESS_INFO/true/false. Swapping the arguments swaps which path segment each flag
     * lands in.
     */
    val onAddressInfo: (Boolean, Boolean) -> Unit = { flag, flagPrimaryLine ->
        navController.navigate("SWITCHING_ADDRESS_INFO/$flag/$flagPrimaryLine")
    }

    val onIdentityCheck: () -> Unit = { navController.navigate("SWITCHING_IDENTITY_CHECK") }

    val onCreditCheckStatus: (String) -> Unit =
        {
            navController.navigate("SWITCHING_IDENTITY_CHECK_STATUS/$it") {
                // popUpTo without inclusive keeps the matched destination and drops everything
                // above it before the status screen is pushed.
                popUpTo("SWITCHING_ADDRESS_INFO")
            }
        }
    val onAutoPayLandingScreen: () -> Unit =
        { navController.navigate("SWITCHING_AUTOPAY_LANDING_SCREEN") }
    val onSelectPaymentMethod: (String) -> Unit =
        SwitchingActionsOnSelectPaymentMethodClosure(navController)

    val onPaymentAndBilling: (String) -> Unit = {
        navController.navigate("SWITCHING_PAYMENT_AND_BILLING/$it")
    }

    val onPrimaryLineInfo: (String) -> Unit = {
        navController.navigate("SWITCHING_PRIMARY_LINE_INFORMATION/$it") {
            // Same pattern anchored on the hub, so the line-information screen ends up directly
            // above the hub on the back stack.
            popUpTo("SWITCHING_HUB")
        }
    }

    /**
     * The two strings fill the path segments in order, request first and then the previous page
     * source.
     */
    val onGetTransferPin: (String, String) -> Unit = { getTransferDetailsRequest, previousPageSource ->
        navController.navigate("SWITCHING_LINE_GET_TRANSFER_PIN/$getTransferDetailsRequest/$previousPageSource")
    }

    val onEnterTransferDetails: (String) -> Unit = { enterTransferDetailsRequest ->
        navController.navigate("SWITCHING_LINE_ENTER_TRANSFER_PIN/$enterTransferDetailsRequest")
    }

    val onNoMoreLines: () -> Unit = {
        navController.navigate("SWITCHING_PERSONAL_INFO") {
            popUpTo("SWITCHING_HUB")
        }
    }

    val onSecondaryLines: (String) -> Unit = SwitchingActionsOnSecondaryLinesClosure(navController)

    val onSecondaryLineTransferDetails: (String) -> Unit =
        SwitchingActionsOnSecondaryLineTransferDetailsClosure(navController)

    val onDeleteLine: (String) -> Unit = { lineId ->
        navController.navigate("SWITCHING_DELETE_SECONDARY_LINE/$lineId")
    }

    val onCompatibilityCheck: () -> Unit = { navController.navigate("SWITCHING_COMPATIBILITY_CHECK") }

    val onNewPhoneScreen: () -> Unit =
        { navController.navigate(" SWITCHING_NEW_PHONE") }

    val onAutoPayDetails: (String) -> Unit = {
        navController.navigate("SWITCHING_AUTOPAY_DETAILS/${it}")
    }

    val onTmoPinScreen: () -> Unit = SwitchingActionsOnTmoPinScreenClosure(navController)

    val onSurveyScreen: (String) -> Unit = SwitchingActionsOnSurveyScreenClosure(navController)

    val onSimSwitched: () -> Unit = SwitchingActionsOnSimSwitchedClosure(navController)
}
