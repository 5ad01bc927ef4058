/*
 * Registers every destination of the switching flow on a navigation graph builder, one composable
 * per route string, each with four transition values. Each destination runs the same sequence:
 * read route arguments with fallbacks, reset the shared top bar through setTopBar, build a
 * parameter holder from switchingActions plus any arguments, resolve its view model with
 * getViewModel, then render the screen. The modifier and the onLoading and onFullScreenError
 * callbacks are handed to the screens, so the host owns the loading, error and top bar UI while
 * screens only report into it. navController reaches only a few parameter holders and the address
 * screen's back action, and instructionActions reaches only the hub.
 */
package com.valsaro.giffen.ui.nav

import com.valsaro.giffen.di.getViewModel
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.valsaro.giffen.ui.appcommon.account.contact.AccountType
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.switching.account.address.SwitchingAddressInfoScreen
import com.valsaro.giffen.ui.switching.account.address.SwitchingAddressInfoViewModel
import com.valsaro.giffen.ui.switching.account.contact.SwitchingPersonalInfoScreen
import com.valsaro.giffen.ui.switching.account.contact.SwitchingPersonalInfoViewModel
import com.valsaro.giffen.ui.switching.account.identity.CreditCheckStatus
import com.valsaro.giffen.ui.switching.account.identity.CreditCheckStatusRoute
import com.valsaro.giffen.ui.switching.account.identity.CreditCheckStatusViewModel
import com.valsaro.giffen.ui.switching.account.identity.IdentityCheckScreen
import com.valsaro.giffen.ui.switching.account.identity.IdentityCheckViewModel
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsScreen
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsViewModel
import com.valsaro.giffen.ui.switching.compatibilitycheck.CompatibilityCheck
import com.valsaro.giffen.ui.switching.compatibilitycheck.CompatibilityCheckViewModel
import com.valsaro.giffen.ui.switching.compatibilitycheck.CompatibilityPSim
import com.valsaro.giffen.ui.switching.compatibilitycheck.CompatibilityPSimViewModel
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.switching.hub.HubScreen
import com.valsaro.giffen.ui.switching.hub.HubViewModel
import com.valsaro.giffen.ui.switching.line.DeleteLineScreen
import com.valsaro.giffen.ui.switching.line.DeleteLineScreenViewModel
import com.valsaro.giffen.ui.switching.line.EnterTransferDetailsRoute
import com.valsaro.giffen.ui.switching.line.EnterTransferDetailsViewModel
import com.valsaro.giffen.ui.switching.line.GetTransferPin
import com.valsaro.giffen.ui.switching.line.GetTransferPinViewModel
import com.valsaro.giffen.ui.switching.line.PrimaryLineInformation
import com.valsaro.giffen.ui.switching.line.PrimaryLinePortInInfoViewModel
import com.valsaro.giffen.ui.switching.line.SecondaryLineInfoScreen
import com.valsaro.giffen.ui.switching.line.SecondaryLineInfoViewModel
import com.valsaro.giffen.ui.switching.line.SecondaryLineTransferScreen
import com.valsaro.giffen.ui.switching.line.SecondaryLineTransferViewModel
import com.valsaro.giffen.ui.switching.payment.AutoPayLandingScreen
import com.valsaro.giffen.ui.switching.payment.AutoPayLandingViewModel
import com.valsaro.giffen.ui.switching.payment.PaymentAndBillingScreen
import com.valsaro.giffen.ui.switching.payment.PaymentAndBillingViewModel
import com.valsaro.giffen.ui.switching.payment.SelectPaymentMethodScreen
import com.valsaro.giffen.ui.switching.payment.SelectPaymentMethodViewModel
import com.valsaro.giffen.ui.switching.pin.TmoPinScreen
import com.valsaro.giffen.ui.switching.pin.PinViewModel
import com.valsaro.giffen.ui.switching.plan.Plan
import com.valsaro.giffen.ui.switching.plan.PlanViewModel
import com.valsaro.giffen.ui.switching.switched.SwitchedScreen
import com.valsaro.giffen.ui.switching.switched.SwitchedViewModel
import com.valsaro.giffen.ui.switching.welcome.NewPhoneScreen
import com.valsaro.giffen.ui.switching.welcome.NewPhoneScreenViewModel
import com.valsaro.giffen.ui.switching.welcome.Welcome
import com.valsaro.giffen.ui.switching.welcome.WelcomeViewModel
import com.valsaro.giffen.ui.webview.GiffenWebviewScreen
import com.valsaro.giffen.ui.webview.GiffenWebviewViewModel
import java.util.concurrent.atomic.AtomicReference
import org.koin.core.annotation.KoinInternalApi

/**
 * These opt-in markers annotate the function itself, so the requirement propagates and any caller
 * of switching must opt in to the same experimental and KoinInternalApi markers. When
 * finishActivity is omitted, SwitchingNestedGraphSwitchingClosure is used instead.
 */
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalMaterial3Api
@ExperimentalComposeUiApi
@KoinInternalApi
fun NavGraphBuilder.switching(
    setTopBar: (GiffenTopBarState) -> Unit,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState?) -> Unit,
    switchingActions: SwitchingActions,
    instructionActions: InstructionActions,
    finishActivity: () -> Unit = SwitchingNestedGraphSwitchingClosure,
    navController: NavHostController,
    modifier: Modifier = Modifier
) {
    // Route strings are matched exactly as written, so every navigate call into this graph must
    // use the same text and fill each {placeholder}. The four transition arguments take numbered
    // closure values that differ for each destination.
    composable(
        route = "SWITCHING_WELCOME",
        enterTransition = SwitchingNestedGraphSwitchingClosure2,
        exitTransition = SwitchingNestedGraphSwitchingClosure3,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure4,
        popExitTransition = SwitchingNestedGraphSwitchingClosure5
    ) {
        // Only the welcome destination sets backPressAction. On this first screen, back
        // runs finishActivity and closes the activity rather than popping the stack.
        setTopBar(
            GiffenTopBarState(
                backPressAction = finishActivity
            )
        )

        // remember keyed on switchingActions keeps one parameter holder across recompositions and
        // builds a new one only when a switchingActions instance that is not equal to the previous
        // one is passed in.
        val params = remember(switchingActions) {
            SwitchingNestedGraphSwitchingClosure6x1x1(switchingActions)
        }
        // The parameter holder must exist before this call, which is why it is built first; the
        // view model type comes from the type argument here and from the declared variable type in
        // later destinations.
        val viewModel = getViewModel<WelcomeViewModel>(parameters = params)

        // Welcome gets the shared modifier and both callbacks, so its loading and full-screen
        // error states appear in the host rather than being drawn by the screen.
        Welcome(
            modifier = modifier,
            welcomeViewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // Same shape as the welcome destination, but the top bar below gets a default
    // GiffenTopBarState, so no back press action of its own is set here.
    composable(
        route = " SWITCHING_NEW_PHONE",
        enterTransition = SwitchingNestedGraphSwitchingClosure7,
        exitTransition = SwitchingNestedGraphSwitchingClosure8,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure9,
        popExitTransition = SwitchingNestedGraphSwitchingClosure10
    ) {
        // Resetting to a default top bar on every composition clears whatever a previous
        // destination put there; only screens that are also handed setTopBar can change it
        // afterwards.
        setTopBar(
            GiffenTopBarState()
        )

        // Keyed on switchingActions alone, since this route has no arguments to feed the view
        // model.
        val params = remember(switchingActions) {
            SwitchingNestedGraphSwitchingClosure11x1x1(switchingActions)
        }
        val viewModel = getViewModel<NewPhoneScreenViewModel>(parameters = params)

        NewPhoneScreen(
            modifier = modifier,
            newPhoneScreenViewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // {webUrl} fills one path segment, so a caller must encode a full URL before putting it into
    // the route; a missing argument becomes "" below.
    composable(
        route = "SWITCHING_SHOP_AND_SWITCH/{webUrl}",
        enterTransition = SwitchingNestedGraphSwitchingClosure12,
        exitTransition = SwitchingNestedGraphSwitchingClosure13,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure14,
        popExitTransition = SwitchingNestedGraphSwitchingClosure15
    ) { backStackEntry ->

        val webUrl = backStackEntry.arguments?.getString("webUrl") ?: ""

        // Default top bar; the web view screen is not given setTopBar, so it cannot change this
        // state.
        setTopBar(
            GiffenTopBarState()
        )

        // Unlike most destinations, this holder is not wrapped in remember, so a new one is built
        // on every recomposition; it carries navController together with the URL.
        val params = SwitchingNestedGraphSwitchingClosure16x1(webUrl, navController)

        // The same GiffenWebviewViewModel type serves this destination and the survey destination,
        // each resolved with its own URL.
        val viewModel = getViewModel<GiffenWebviewViewModel>(parameters = params)
        // Only the modifier and view model are passed, so this screen does not report loading or
        // full-screen errors through the host callbacks.
        GiffenWebviewScreen(modifier, viewModel)
    }

    // Argument-free destination: default top bar, holder remembered on switchingActions, and the
    // shared callbacks passed through.
    composable(
        route = "SWITCHING_COMPATIBILITY_CHECK",
        enterTransition = SwitchingNestedGraphSwitchingClosure17,
        exitTransition = SwitchingNestedGraphSwitchingClosure18,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure19,
        popExitTransition = SwitchingNestedGraphSwitchingClosure20
    ) {
        setTopBar(
            GiffenTopBarState()
        )

        // Rebuilt only when switchingActions changes, as for the other argument-free destinations.
        val params = remember(switchingActions) {
            SwitchingNestedGraphSwitchingClosure21x1x1(switchingActions)
        }
        val viewModel = getViewModel<CompatibilityCheckViewModel>(parameters = params)

        // The screen receives its view model under the compatibilityCheckViewModel name along with
        // the shared modifier and callbacks.
        CompatibilityCheck(
            modifier = modifier,
            compatibilityCheckViewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // Argument-free destination with the same sequence as the compatibility check.
    composable(
        route = "SWITCHING_COMPATIBILITY_PSIM",
        enterTransition = SwitchingNestedGraphSwitchingClosure22,
        exitTransition = SwitchingNestedGraphSwitchingClosure23,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure24,
        popExitTransition = SwitchingNestedGraphSwitchingClosure25
    ) {
        setTopBar(
            GiffenTopBarState()
        )

        // Rebuilt only when switchingActions changes.
        val params = remember(switchingActions) {
            SwitchingNestedGraphSwitchingClosure26x1x1(switchingActions)
        }
        val viewModel = getViewModel<CompatibilityPSimViewModel>(parameters = params)

        CompatibilityPSim(
            modifier = modifier,
            compatibilityPsimViewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // previousPageSource is a free-form string segment; a missing value becomes "", and the view
    // model receives it through the holder.
    composable(
        route = "SWITCHING_SELECT_PLAN/{previousPageSource}",
        enterTransition = SwitchingNestedGraphSwitchingClosure27,
        exitTransition = SwitchingNestedGraphSwitchingClosure28,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure29,
        popExitTransition = SwitchingNestedGraphSwitchingClosure30
    ) { backStackEntry ->

        val previousPageSource = backStackEntry.arguments?.getString("previousPageSource") ?: ""

        setTopBar(
            GiffenTopBarState()
        )

        // Both values are keys, so arriving with previousPageSource "HUB" and later with "" yields
        // two different holders, while the same pair reuses the first.
        val params = remember(switchingActions, previousPageSource) {
            SwitchingNestedGraphSwitchingClosure31x1x1(switchingActions, previousPageSource)
        }
        val viewModel = getViewModel<PlanViewModel>(parameters = params)
        // Plan also receives setTopBar, so it may replace the default state set just above.
        Plan(
            setTopBar = setTopBar,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            modifier = modifier,
            planViewModel = viewModel
        )
    }

    // lineId identifies which line's port-in details the view model loads; it is read before the
    // top bar is reset.
    composable(
        route = "SWITCHING_PRIMARY_LINE_INFORMATION/{lineId}",
        enterTransition = SwitchingNestedGraphSwitchingClosure32,
        exitTransition = SwitchingNestedGraphSwitchingClosure33,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure34,
        popExitTransition = SwitchingNestedGraphSwitchingClosure35
    ) { backStackEntry ->
        val lineID = backStackEntry.arguments?.getString("lineId") ?: ""
        setTopBar(
            GiffenTopBarState()
        )

        // A missing lineId argument becomes "", as the other string arguments here do.
        val params = remember(switchingActions, lineID) {
            // A different lineID, for example "3" after "", builds a new holder; the same id
            // reuses the remembered one.
            SwitchingNestedGraphSwitchingClosure36x1x1(switchingActions, lineID)
        }
        val viewModel = getViewModel<PrimaryLinePortInInfoViewModel>(parameters = params)
        // No modifier is passed, so this screen uses its own default instead of the shared
        // modifier.
        PrimaryLineInformation(
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            primaryLinePortInInfoViewModel = viewModel
        )
    }

    // Two path segments are required, so a route that lacks either the request or the previous
    // page source segment does not match this destination.
    composable(
        route = "SWITCHING_LINE_GET_TRANSFER_PIN/{getTransferDetailsRequest}/{previousPageSource}",
        enterTransition = SwitchingNestedGraphSwitchingClosure37,
        exitTransition = SwitchingNestedGraphSwitchingClosure38,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure39,
        popExitTransition = SwitchingNestedGraphSwitchingClosure40
    ) { backStackEntry ->

        val transferDetailsRequest = backStackEntry.arguments?.getString(
            "getTransferDetailsRequest"
        ) ?: ""
        // Missing values fall back to "", matching the fallback for the request segment above.
        val previousPageSource = backStackEntry.arguments?.getString("previousPageSource") ?: ""

        setTopBar(
            GiffenTopBarState()
        )
        // All three values are keys, so a change to any one of them builds a new holder; the order
        // of keys does not matter to remember.
        val params = remember(switchingActions, transferDetailsRequest, previousPageSource) {
            SwitchingNestedGraphSwitchingClosure41x1x1(switchingActions, transferDetailsRequest, previousPageSource)
        }
        // The view model gets the request string and the source exactly as they arrived in the
        // route, with no parsing here.
        val viewModel = getViewModel<GetTransferPinViewModel>(parameters = params)
        GetTransferPin(
            modifier = modifier,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            getTransferPinViewModel = viewModel
        )
    }

    // The request travels as a single string segment and arrives in the holder unparsed.
    composable(
        route = "SWITCHING_LINE_ENTER_TRANSFER_PIN/{enterTransferDetailsRequest}",
        enterTransition = SwitchingNestedGraphSwitchingClosure42,
        exitTransition = SwitchingNestedGraphSwitchingClosure43,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure44,
        popExitTransition = SwitchingNestedGraphSwitchingClosure45
    ) { backStackEntry ->

        val transferDetailsRequest = backStackEntry.arguments?.getString(
            "enterTransferDetailsRequest"
        ) ?: ""
        val previousPageSource = backStackEntry.arguments?.getString("previousPageSource") ?: ""

        setTopBar(
            GiffenTopBarState()
        )
        // The key order here differs from the get-transfer-pin destination; remember compares all
        // keys regardless of order, but the argument order in the call below must match what the
        // holder takes.
        val params = remember(transferDetailsRequest, switchingActions, previousPageSource) {
            SwitchingNestedGraphSwitchingClosure46x1x1(transferDetailsRequest, switchingActions, previousPageSource)
        }
        val viewModel = getViewModel<EnterTransferDetailsViewModel>(parameters = params)

        // This destination renders EnterTransferDetailsRoute rather than a screen composable, with
        // the same shared modifier and callbacks.
        EnterTransferDetailsRoute(
            modifier = modifier,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            enterTransferDetailsViewModel = viewModel
        )
    }

    // Same lineId handling as the primary line destination, with a missing id becoming "".
    composable(
        route = "SWITCHING_SECONDARY_LINE_INFORMATION/{lineId}",
        enterTransition = SwitchingNestedGraphSwitchingClosure47,
        exitTransition = SwitchingNestedGraphSwitchingClosure48,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure49,
        popExitTransition = SwitchingNestedGraphSwitchingClosure50
    ) { backStackEntry ->
        val lineID = backStackEntry.arguments?.getString("lineId") ?: ""
        setTopBar(
            GiffenTopBarState()
        )

        // A new lineID builds a new holder; the same id reuses the remembered one.
        val params = remember(switchingActions, lineID) {
            SwitchingNestedGraphSwitchingClosure51x1x1(switchingActions, lineID)
        }
        val viewModel = getViewModel<SecondaryLineInfoViewModel>(parameters = params)
        // Unlike the primary line destination, this screen receives the shared modifier.
        SecondaryLineInfoScreen(
            modifier = modifier,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            secondaryLineInfoViewModel = viewModel
        )
    }

    // A single string segment carries the whole transfer details request; a missing one becomes
    // "".
    composable(
        route = "SWITCHING_SECONDARY_LINE_TRANSFER_DETAILS/{secondaryLineTransferDetailsRequest}",
        enterTransition = SwitchingNestedGraphSwitchingClosure52,
        exitTransition = SwitchingNestedGraphSwitchingClosure53,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure54,
        popExitTransition = SwitchingNestedGraphSwitchingClosure55
    ) { backStackEntry ->
        val transferDetailsRequest = backStackEntry.arguments?.getString(
            "secondaryLineTransferDetailsRequest"
        ) ?: ""

        setTopBar(
            GiffenTopBarState()
        )
        // Keyed on the request and switchingActions, so returning with a different request string
        // builds a new holder.
        val params = remember(transferDetailsRequest, switchingActions) {
            SwitchingNestedGraphSwitchingClosure56x1x1(transferDetailsRequest, switchingActions)
        }
        val viewModel = getViewModel<SecondaryLineTransferViewModel>(parameters = params)

        SecondaryLineTransferScreen(
            modifier = modifier,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            secondaryLineTransferViewModel = viewModel
        )
    }

    // The route carries lineId, which the parameter holder below receives.
    composable(
        route = "SWITCHING_DELETE_SECONDARY_LINE/{lineId}",
        enterTransition = SwitchingNestedGraphSwitchingClosure57,
        exitTransition = SwitchingNestedGraphSwitchingClosure58,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure59,
        popExitTransition = SwitchingNestedGraphSwitchingClosure60
    ) { backStackEntry ->
        // bind top bar
        setTopBar(
            GiffenTopBarState()
        )

        // lineId is wrapped in an AtomicReference<String?>, so the holder receives a mutable
        // reference rather than a plain string; it starts as the route value or "" and nothing in
        // this file writes to it.
        val lineId = AtomicReference<String?>(backStackEntry.arguments?.getString("lineId") ?: "")

        // Not remembered, so every recomposition creates a new AtomicReference and a new holder,
        // and this one also captures navController.
        val params = SwitchingNestedGraphSwitchingClosure61x1(lineId, switchingActions, navController)

        val viewModel: DeleteLineScreenViewModel = getViewModel(parameters = params)

        // Neither the modifier nor setTopBar is passed, so this screen keeps its own default
        // modifier and the default top bar set above.
        DeleteLineScreen(
            deleteLineScreenViewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // personal info section
    composable(
        route = "SWITCHING_PERSONAL_INFO",
        enterTransition = SwitchingNestedGraphSwitchingClosure62,
        exitTransition = SwitchingNestedGraphSwitchingClosure63,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure64,
        popExitTransition = SwitchingNestedGraphSwitchingClosure65
    ) {
        // bind top bar
        setTopBar(
            GiffenTopBarState()
        )

        // Rebuilt only when switchingActions changes.
        val params = remember(switchingActions) {
            SwitchingNestedGraphSwitchingClosure66x1x1(switchingActions)
        }
        val viewModel: SwitchingPersonalInfoViewModel = getViewModel(parameters = params)

        // AccountType.SWITCHING is passed to the shared personal info screen, as the address
        // destination also does.
        SwitchingPersonalInfoScreen(
            modifier = modifier,
            viewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            accountType = AccountType.SWITCHING
        )
    }

    // Both segments are declared through navArgument builders; Bundle.getBoolean returns false for
    // a missing key or a value stored as another type, so these declarations are what let a path
    // value like "true" arrive as a boolean.
    composable(
        route = "SWITCHING_ADDRESS_INFO/{creditChecked}/{isEntry}",
        arguments = listOf(
            navArgument("creditChecked", SwitchingNestedGraphSwitchingClosure67),
            navArgument("isEntry", SwitchingNestedGraphSwitchingClosure68)
        ),
        enterTransition = SwitchingNestedGraphSwitchingClosure69,
        exitTransition = SwitchingNestedGraphSwitchingClosure70,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure71,
        popExitTransition = SwitchingNestedGraphSwitchingClosure72
    ) { backStackEntry ->
        val creditChecked = backStackEntry.arguments?.getBoolean("creditChecked") ?: false
        // With the arguments absent, both flags default to false.
        val isEntry = backStackEntry.arguments?.getBoolean("isEntry") ?: false

        // bind top bar
        setTopBar(
            GiffenTopBarState()
        )

        // Only isEntry is a key: a change to creditChecked alone reuses the holder, yet still
        // reaches the screen because it is passed directly below.
        val params = remember(switchingActions, isEntry) {
            SwitchingNestedGraphSwitchingClosure73x1x1(switchingActions, isEntry)
        }
        val viewModel: SwitchingAddressInfoViewModel = getViewModel(parameters = params)

        // backClickAction is built from navController on every recomposition, and setTopBar lets
        // this screen replace the default top bar.
        SwitchingAddressInfoScreen(
            modifier = modifier,
            accountType = AccountType.SWITCHING,
            setTopBar = setTopBar,
            viewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            backClickAction = SwitchingNestedGraphSwitchingClosure73x2(navController),
            creditChecked = creditChecked,
        )
    }

    // The hub destination takes no route arguments.
    composable(
        route = "SWITCHING_HUB",
        enterTransition = SwitchingNestedGraphSwitchingClosure74,
        exitTransition = SwitchingNestedGraphSwitchingClosure75,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure76,
        popExitTransition = SwitchingNestedGraphSwitchingClosure77
    ) {
        // bind top bar
        setTopBar(
            GiffenTopBarState()
        )

        // The hub is the only destination given instructionActions; a new instance of either value
        // builds a new holder.
        val params = remember(switchingActions, instructionActions) {
            SwitchingNestedGraphSwitchingClosure78x1x1(switchingActions, instructionActions)
        }
        val viewModel: HubViewModel = getViewModel(parameters = params)

        HubScreen(
            modifier = modifier,
            viewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // Argument-free destination; the screen also receives setTopBar.
    composable(
        route = "SWITCHING_IDENTITY_CHECK",
        enterTransition = SwitchingNestedGraphSwitchingClosure79,
        exitTransition = SwitchingNestedGraphSwitchingClosure80,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure81,
        popExitTransition = SwitchingNestedGraphSwitchingClosure82
    ) {
        // bind top bar
        setTopBar(
            GiffenTopBarState()
        )

        // Rebuilt only when switchingActions changes.
        val params = remember(switchingActions) {
            SwitchingNestedGraphSwitchingClosure83x1x1(switchingActions)
        }
        val viewModel: IdentityCheckViewModel = getViewModel(parameters = params)

        // setTopBar lets the identity check screen replace the default state set above.
        IdentityCheckScreen(
            setTopBar = setTopBar,
            modifier = modifier,
            viewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // The creditCheckStatus segment is declared through a navArgument builder; its value is read
    // as a string below.
    composable(
        route = "SWITCHING_IDENTITY_CHECK_STATUS/{creditCheckStatus}",
        arguments = listOf(
            navArgument("creditCheckStatus", SwitchingNestedGraphSwitchingClosure84)
        ),
        enterTransition = SwitchingNestedGraphSwitchingClosure85,
        exitTransition = SwitchingNestedGraphSwitchingClosure86,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure87,
        popExitTransition = SwitchingNestedGraphSwitchingClosure88
    ) { backStackEntry ->
        // bind top bar
        setTopBar(
            GiffenTopBarState()
        )

        // A missing status falls back to the string form of CreditCheckStatus.CANT_COMPLETE, so
        // the view model always receives a non-null status string.
        val creditCheckStatus = backStackEntry.arguments?.getString("creditCheckStatus") ?: CreditCheckStatus.CANT_COMPLETE.toString()

        // A different status string builds a new holder.
        val params = remember(switchingActions, creditCheckStatus) {
            SwitchingNestedGraphSwitchingClosure89x1x1(switchingActions, creditCheckStatus)
        }
        val viewModel: CreditCheckStatusViewModel = getViewModel(parameters = params)

        // The status destination renders CreditCheckStatusRoute with the shared modifier and
        // callbacks.
        CreditCheckStatusRoute(
            modifier = modifier,
            viewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // A missing autoPayMode falls back to "AUTOPAY_OPTIN_CHECK"; the select payment method and
    // payment and billing destinations use the same fallback.
    composable(
        route = "SWITCHING_AUTOPAY_DETAILS/{autoPayMode}",
        enterTransition = SwitchingNestedGraphSwitchingClosure90,
        exitTransition = SwitchingNestedGraphSwitchingClosure91,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure92,
        popExitTransition = SwitchingNestedGraphSwitchingClosure93
    ) { backStackEntry ->
        val autopayModeStatus = backStackEntry.arguments?.getString("autoPayMode") ?: "AUTOPAY_OPTIN_CHECK"

        // bind top bar
        setTopBar(
            GiffenTopBarState()
        )

        // Not remembered, so a new holder is built on each recomposition; it carries the mode,
        // switchingActions and navController.
        val params = SwitchingNestedGraphSwitchingClosure94x1(autopayModeStatus, switchingActions, navController)
        val viewModel: AutoPayDetailsViewModel = getViewModel(parameters = params)

        AutoPayDetailsScreen(
            modifier = modifier,
            viewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // Argument-free destination with its holder remembered on switchingActions.
    composable(
        route = "SWITCHING_AUTOPAY_LANDING_SCREEN",
        enterTransition = SwitchingNestedGraphSwitchingClosure95,
        exitTransition = SwitchingNestedGraphSwitchingClosure96,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure97,
        popExitTransition = SwitchingNestedGraphSwitchingClosure98
    ) {
        // bind top bar
        setTopBar(
            GiffenTopBarState()
        )

        // Rebuilt only when switchingActions changes.
        val params = remember(switchingActions) {
            SwitchingNestedGraphSwitchingClosure99x1x1(switchingActions)
        }
        val viewModel: AutoPayLandingViewModel = getViewModel(parameters = params)

        AutoPayLandingScreen(
            modifier = modifier,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            landingViewModel = viewModel
        )
    }

    // Argument-free destination with the standard sequence.
    composable(
        route = "SWITCHING_TMO_PIN",
        enterTransition = SwitchingNestedGraphSwitchingClosure100,
        exitTransition = SwitchingNestedGraphSwitchingClosure101,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure102,
        popExitTransition = SwitchingNestedGraphSwitchingClosure103
    ) {
        // bind top bar
        setTopBar(
            GiffenTopBarState()
        )

        // Rebuilt only when switchingActions changes.
        val params = remember(switchingActions) {
            SwitchingNestedGraphSwitchingClosure104x1x1(switchingActions)
        }
        val viewModel: PinViewModel = getViewModel(parameters = params)

        TmoPinScreen(
            modifier = modifier,
            pinViewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // Argument-free destination; the parameter holder is remembered like the other argument-free
    // routes.
    composable(
        route = "SWITCHING_SIM_SWITCHED",
        enterTransition = SwitchingNestedGraphSwitchingClosure105,
        exitTransition = SwitchingNestedGraphSwitchingClosure106,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure107,
        popExitTransition = SwitchingNestedGraphSwitchingClosure108
    ) {
        // bind top bar
        setTopBar(
            GiffenTopBarState()
        )

        // Rebuilt only when switchingActions changes.
        val params = remember(switchingActions) {
            SwitchingNestedGraphSwitchingClosure109x1x1(switchingActions)
        }

        val viewModel: SwitchedViewModel = getViewModel(parameters = params)

        SwitchedScreen(
            modifier = modifier,
            switchedViewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // Shares the autoPayMode segment and fallback with the autopay details destination, but this
    // holder is remembered rather than rebuilt on each recomposition.
    composable(
        route = "SWITCHING_SELECT_PAYMENT_METHOD/{autoPayMode}",
        enterTransition = SwitchingNestedGraphSwitchingClosure110,
        exitTransition = SwitchingNestedGraphSwitchingClosure111,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure112,
        popExitTransition = SwitchingNestedGraphSwitchingClosure113
    ) { backStackEntry ->
        val autopayModeStatus = backStackEntry.arguments?.getString("autoPayMode") ?: "AUTOPAY_OPTIN_CHECK"

        setTopBar(
            GiffenTopBarState()
        )

        // Keyed on the mode and switchingActions, so a different mode builds a new holder.
        val params = remember(autopayModeStatus, switchingActions) {
            SwitchingNestedGraphSwitchingClosure114x1x1(autopayModeStatus, switchingActions)
        }
        val viewModel: SelectPaymentMethodViewModel = getViewModel(parameters = params)

        // The screen gets setTopBar, so it can replace the default top bar.
        SelectPaymentMethodScreen(
            modifier = modifier,
            setTopBar = setTopBar,
            viewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // Mirrors the shop-and-switch web view destination: same argument handling, same view model
    // type, a different route.
    composable(
        route = "SWITCHING_SURVEY/{webUrl}",
        enterTransition = SwitchingNestedGraphSwitchingClosure115,
        exitTransition = SwitchingNestedGraphSwitchingClosure116,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure117,
        popExitTransition = SwitchingNestedGraphSwitchingClosure118
    ) { backStackEntry ->

        val webUrl = backStackEntry.arguments?.getString("webUrl") ?: ""

        setTopBar(
            GiffenTopBarState()
        )

        // Not remembered and carries navController, as in the other web view destination.
        val params = SwitchingNestedGraphSwitchingClosure119x1(webUrl, navController)

        val viewModel = getViewModel<GiffenWebviewViewModel>(parameters = params)
        GiffenWebviewScreen(modifier, viewModel)
    }

    // The autoPayMode fallback matches the other two autopay destinations.
    composable(
        route = "SWITCHING_PAYMENT_AND_BILLING/{autoPayMode}",
        enterTransition = SwitchingNestedGraphSwitchingClosure120,
        exitTransition = SwitchingNestedGraphSwitchingClosure121,
        popEnterTransition = SwitchingNestedGraphSwitchingClosure122,
        popExitTransition = SwitchingNestedGraphSwitchingClosure123
    ) { backStackEntry ->
        val autopayModeStatus = backStackEntry.arguments?.getString("autoPayMode") ?: "AUTOPAY_OPTIN_CHECK"

        setTopBar(
            GiffenTopBarState()
        )

        // Not remembered; it receives the mode, switchingActions and navController, like the
        // autopay details holder.
        val params = SwitchingNestedGraphSwitchingClosure124x1(autopayModeStatus, switchingActions, navController)
        val viewModel: PaymentAndBillingViewModel = getViewModel(parameters = params)

        // The last destination passes the shared modifier and both host callbacks, like most
        // screens in this graph.
        PaymentAndBillingScreen(
            modifier = modifier,
            viewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }
}
