/*
 * Registers sixteen destinations of a multi-step flow. The flow runs from a splash and eligibility
 * check, through unlock, locked, instruction and confirm screens, to an account start that forks
 * into a personal branch and a business branch. Each branch has its own contact, address and
 * submit steps. After these come the complete, scorecard and web survey destinations. Every
 * destination follows one order: set the top bar, memoize a Koin parameter definition built from
 * the caller's action holders, resolve its view models, and hand them with the shared loading and
 * error callbacks to its screen. The data passed between branch steps depends on every step of a
 * branch resolving the same view model type with the activity as owner.
 */
package com.valsaro.giffen.ui.nav

import androidx.activity.ComponentActivity
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.valsaro.giffen.di.getViewModel
import com.valsaro.giffen.ui.appcommon.account.contact.AccountType
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.networkpassport.account.address.NetworkPassportAddressInfoScreen
import com.valsaro.giffen.ui.networkpassport.account.address.NetworkPassportAddressInfoViewModel
import com.valsaro.giffen.ui.networkpassport.account.address.NetworkPassportBusinessAddressInfoScreen
import com.valsaro.giffen.ui.networkpassport.account.address.NetworkPassportBusinessAddressInfoViewModel
import com.valsaro.giffen.ui.networkpassport.account.contact.NetworkPassportBusinessInfoScreenRoute
import com.valsaro.giffen.ui.networkpassport.account.contact.NetworkPassportBusinessInfoViewModel
import com.valsaro.giffen.ui.networkpassport.account.contact.NetworkPassportPersonalInfoScreen
import com.valsaro.giffen.ui.networkpassport.account.contact.NetworkPassportPersonalInfoViewModel
import com.valsaro.giffen.ui.networkpassport.account.start.AccountStartScreenRoute
import com.valsaro.giffen.ui.networkpassport.account.start.AccountStartViewModel
import com.valsaro.giffen.ui.networkpassport.account.submit.AccountSubmitViewModel
import com.valsaro.giffen.ui.networkpassport.account.submit.NetworkPassportAccountSubmitScreen
import com.valsaro.giffen.ui.networkpassport.account.submit.NetworkPassportBusinessAccountSubmitScreen
import com.valsaro.giffen.ui.networkpassport.availability.AvailableConfirmScreenRoute
import com.valsaro.giffen.ui.networkpassport.availability.AvailableInstructionPixelScreenRoute
import com.valsaro.giffen.ui.networkpassport.availability.AvailableInstructionSamsungScreenRoute
import com.valsaro.giffen.ui.networkpassport.availability.PhoneLockedScreenRoute
import com.valsaro.giffen.ui.networkpassport.availability.UnlockCheckScreenRoute
import com.valsaro.giffen.ui.networkpassport.availability.UnlockCheckScreenViewModel
import com.valsaro.giffen.ui.networkpassport.complete.CompleteScreen
import com.valsaro.giffen.ui.networkpassport.complete.CompleteViewModel
import com.valsaro.giffen.ui.networkpassport.scorecard.ScorecardScreen
import com.valsaro.giffen.ui.networkpassport.scorecard.ScorecardViewModel
import com.valsaro.giffen.ui.networkpassport.splash.SplashScreen
import com.valsaro.giffen.ui.networkpassport.splash.SplashViewModel
import com.valsaro.giffen.ui.networkpassredesign.EligibleCheckViewModel
import com.valsaro.giffen.ui.networkpassredesign.availability.AvailableConfirmScreenViewModel
import com.valsaro.giffen.ui.networkpassredesign.availability.locked.PhoneLockedScreenViewModel
import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionPixelScreenViewModel
import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionSamsungScreenViewModel
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.webview.GiffenWebviewScreen
import com.valsaro.giffen.ui.webview.GiffenWebviewViewModel
import org.koin.core.annotation.KoinInternalApi

/**
 * Builds every network passport destination in one nested graph. Each route's view models get
 * their navigation callbacks through Koin parameters, so the view models move on through the
 * lambdas given here and do not need to hold the navController. Each destination uses its
 * standing transition closures and parameter closures (NetworkPassportNestedGraphNetworkPassportClosureN);
 * the contact and address view models live in the activity's store, since the later steps read them.
 */
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@KoinInternalApi
fun NavGraphBuilder.networkPassport(
    setTopBar: (GiffenTopBarState) -> Unit,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    setCurrentGiffenFlow: (String) -> Unit,
    passportNetworkActions: NetworkPassportNavActions,
    instructionActions: InstructionActions,
    finishActivity: () -> Unit = NetworkPassportNestedGraphNetworkPassportClosure,
    navController: NavHostController,
    modifier: Modifier = Modifier
) {
    // Entry destination of the flow. Its four transition arguments, like those of every
    // destination below, are closures referenced by name rather than lambdas written inline, so
    // changing one route's animation means editing that route's numbered closure.
    composable(
        route = "NETWORK_PASSPORT_SPLASH",
        enterTransition = NetworkPassportNestedGraphNetworkPassportClosure2,
        exitTransition = NetworkPassportNestedGraphNetworkPassportClosure3,
        popEnterTransition = NetworkPassportNestedGraphNetworkPassportClosure4,
        popExitTransition = NetworkPassportNestedGraphNetworkPassportClosure5
    ) {
        // Only this destination gives the top bar a back press action, the finishActivity
        // callback, so backing out of the splash runs whatever the caller supplied or the default
        // closure from the signature. setTopBar is called directly in composition, so it runs
        // again on every recomposition of this entry.
        setTopBar(GiffenTopBarState(backPressAction = finishActivity))
        // remember keyed on passportNetworkActions keeps one parameter definition object across
        // recompositions and rebuilds it only when a different actions value (by equals) is passed
        // in, instead of building a new one on each recomposition.
        val params = remember(passportNetworkActions) {
            NetworkPassportNestedGraphNetworkPassportClosure6x1x1(passportNetworkActions)
        }
        // SplashViewModel is resolved with no parameters; only the eligibility check view model
        // below is handed passportNetworkActions.
        val splashViewModel: SplashViewModel = getViewModel()
        val eligibleCheckViewModel: EligibleCheckViewModel = getViewModel(parameters = params)
        // Both view models go to one screen together with the caller's modifier. The modifier is
        // also applied on most later screens, but the unlock, locked, instruction and confirm
        // routes do not take it.
        SplashScreen(
            modifier = modifier,
            splashViewModel = splashViewModel,
            eligibleCheckViewModel = eligibleCheckViewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // Unlock check destination; same pattern as the splash but with a single view model and a
    // default top bar.
    composable(
        route = "NETWORK_PASSPORT_UNLOCK",
        enterTransition = NetworkPassportNestedGraphNetworkPassportClosure7,
        exitTransition = NetworkPassportNestedGraphNetworkPassportClosure8,
        popEnterTransition = NetworkPassportNestedGraphNetworkPassportClosure9,
        popExitTransition = NetworkPassportNestedGraphNetworkPassportClosure10
    ) {
        // No back press action is passed here or on any later destination, so whatever
        // GiffenTopBarState defaults to applies unless the screen itself calls setTopBar.
        setTopBar(GiffenTopBarState())
        val params = remember(passportNetworkActions) {
            NetworkPassportNestedGraphNetworkPassportClosure11x1x1(passportNetworkActions)
        }
        // The remembered definition is passed as the parameters argument, so the view model is
        // given passportNetworkActions rather than the navController.
        val viewModel: UnlockCheckScreenViewModel = getViewModel(parameters = params)
        UnlockCheckScreenRoute(
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            unlockCheckScreenViewModel = viewModel
        )
    }

    // Locked phone destination; it differs from its neighbours only in how its parameters are
    // built.
    composable(
        route = "NETWORK_PASSPORT_PHONE_LOCKED",
        enterTransition = NetworkPassportNestedGraphNetworkPassportClosure12,
        exitTransition = NetworkPassportNestedGraphNetworkPassportClosure13,
        popEnterTransition = NetworkPassportNestedGraphNetworkPassportClosure14,
        popExitTransition = NetworkPassportNestedGraphNetworkPassportClosure15
    ) {
        setTopBar(GiffenTopBarState())
        // One of two destinations whose parameters take navController (the survey is the other),
        // and the only one whose parameters take setCurrentGiffenFlow. Both values are remember
        // keys, so a new controller or flow setter rebuilds the definition.
        val params = remember(setCurrentGiffenFlow, navController) {
            NetworkPassportNestedGraphNetworkPassportClosure16x1(setCurrentGiffenFlow, navController)
        }
        val viewModel: PhoneLockedScreenViewModel = getViewModel(parameters = params)
        PhoneLockedScreenRoute(
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            phoneLockedScreenViewModel = viewModel
        )
    }

    // The Pixel and Samsung instruction routes have the same shape and differ only in view model
    // type, screen and closures.
    composable(
        route = "NETWORK_PASSPORT_AVAILABLE_INSTRUCTION_PIXEL",
        enterTransition = NetworkPassportNestedGraphNetworkPassportClosure17,
        exitTransition = NetworkPassportNestedGraphNetworkPassportClosure18,
        popEnterTransition = NetworkPassportNestedGraphNetworkPassportClosure19,
        popExitTransition = NetworkPassportNestedGraphNetworkPassportClosure20
    ) {
        setTopBar(GiffenTopBarState())
        // Parameters come from passportNetworkActions alone, as on the unlock and confirm routes.
        val params = remember(passportNetworkActions) {
            NetworkPassportNestedGraphNetworkPassportClosure21x1x1(passportNetworkActions)
        }
        val viewModel: AvailableInstructionPixelScreenViewModel = getViewModel(parameters = params)
        AvailableInstructionPixelScreenRoute(
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            availableInstructionPixelScreenViewModel = viewModel
        )
    }

    // Samsung counterpart of the route above; any change to one instruction route usually needs
    // the same change here.
    composable(
        route = "NETWORK_PASSPORT_AVAILABLE_INSTRUCTION_SAMSUNG",
        enterTransition = NetworkPassportNestedGraphNetworkPassportClosure22,
        exitTransition = NetworkPassportNestedGraphNetworkPassportClosure23,
        popEnterTransition = NetworkPassportNestedGraphNetworkPassportClosure24,
        popExitTransition = NetworkPassportNestedGraphNetworkPassportClosure25
    ) {
        setTopBar(GiffenTopBarState())
        val params = remember(passportNetworkActions) {
            NetworkPassportNestedGraphNetworkPassportClosure26x1x1(passportNetworkActions)
        }
        val viewModel: AvailableInstructionSamsungScreenViewModel = getViewModel(parameters = params)
        AvailableInstructionSamsungScreenRoute(
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            availableInstructionSamsungScreenViewModel = viewModel
        )
    }

    // Confirmation destination; same single-view-model pattern as the instruction routes.
    composable(
        route = "NETWORK_PASSPORT_AVAILABLE_CONFIRM",
        enterTransition = NetworkPassportNestedGraphNetworkPassportClosure27,
        exitTransition = NetworkPassportNestedGraphNetworkPassportClosure28,
        popEnterTransition = NetworkPassportNestedGraphNetworkPassportClosure29,
        popExitTransition = NetworkPassportNestedGraphNetworkPassportClosure30
    ) {
        setTopBar(GiffenTopBarState())
        val params = remember(passportNetworkActions) {
            NetworkPassportNestedGraphNetworkPassportClosure31x1x1(passportNetworkActions)
        }
        val viewModel: AvailableConfirmScreenViewModel = getViewModel(parameters = params)
        AvailableConfirmScreenRoute(
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            availableConfirmScreenViewModel = viewModel
        )
    }

    // Account start is where the personal and business branches divide.
    composable(
        route = "NETWORK_PASSPORT_ACCOUNT_START",
        enterTransition = NetworkPassportNestedGraphNetworkPassportClosure32,
        exitTransition = NetworkPassportNestedGraphNetworkPassportClosure33,
        popEnterTransition = NetworkPassportNestedGraphNetworkPassportClosure34,
        popExitTransition = NetworkPassportNestedGraphNetworkPassportClosure35
    ) {
        setTopBar(GiffenTopBarState())
        // No parameters are built. The two next-step callbacks are read from
        // passportNetworkActions and handed straight to the screen, so which branch follows is
        // decided by the screen, not by this builder.
        val viewModel: AccountStartViewModel = getViewModel()
        AccountStartScreenRoute(
            modifier = modifier,
            viewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            onNextNav = passportNetworkActions.onContactInfoScreen,
            onNextNavBusiness = passportNetworkActions.onBusinessContactInfoScreen
        )
    }

    // First step of the personal branch.
    composable(
        route = "NETWORK_PASSPORT_CONTACT_INFO",
        enterTransition = NetworkPassportNestedGraphNetworkPassportClosure37,
        exitTransition = NetworkPassportNestedGraphNetworkPassportClosure38,
        popEnterTransition = NetworkPassportNestedGraphNetworkPassportClosure39,
        popExitTransition = NetworkPassportNestedGraphNetworkPassportClosure40
    ) {
        setTopBar(GiffenTopBarState())
        val params = remember(passportNetworkActions) {
            // The same parameter closure shape is rebuilt on the address route below when it
            // fetches this view model again from the activity.
            NetworkPassportNestedGraphNetworkPassportClosure41x1x1(passportNetworkActions)
        }
        // Kept in the activity's store: the address and submit steps read what is entered here.
        val viewModel: NetworkPassportPersonalInfoViewModel =
            getViewModel(owner = LocalContext.current as ComponentActivity, parameters = params)
        // The personal-branch screens here pass AccountType.NETWORK_PASSPORT, and the business
        // address screen passes NETWORK_PASSPORT_BUSINESS. The business contact step uses its own
        // screen and view model instead of a different account type.
        NetworkPassportPersonalInfoScreen(
            modifier = modifier,
            accountType = AccountType.NETWORK_PASSPORT,
            viewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // This route shows NetworkPassportAddressInfoScreen and takes two path segments, creditChecked
    // and isEntry, both declared with the same argument builder closure. A navigate call must fill
    // both segments, for example NETWORK_PASSPORT_PERSONAL_INFO/true/false.
    composable(
        route = "NETWORK_PASSPORT_PERSONAL_INFO/{creditChecked}/{isEntry}",
        arguments = listOf(
            navArgument("creditChecked", NetworkPassportNestedGraphNetworkPassportClosure42),
            navArgument("isEntry", NetworkPassportNestedGraphNetworkPassportClosure42)
        ),
        enterTransition = NetworkPassportNestedGraphNetworkPassportClosure43,
        exitTransition = NetworkPassportNestedGraphNetworkPassportClosure44,
        popEnterTransition = NetworkPassportNestedGraphNetworkPassportClosure45,
        popExitTransition = NetworkPassportNestedGraphNetworkPassportClosure46
    ) { backStackEntry ->
        setTopBar(GiffenTopBarState())
        // Only isEntry is read in this block. It is false when the entry has no arguments bundle,
        // and Bundle.getBoolean also yields false when the key is absent, so a missing flag
        // behaves exactly like an explicit false.
        val isEntry = backStackEntry.arguments?.getBoolean("isEntry") ?: false
        // The cast requires the composition's context to be a ComponentActivity itself; any other
        // context type makes it throw ClassCastException.
        val activity = LocalContext.current as ComponentActivity
        // This fetches the personal info view model again from the activity store. It must use the
        // same type and owner as the contact step to reach the data entered there.
        val contactParams = remember(passportNetworkActions) {
            NetworkPassportNestedGraphNetworkPassportClosure47x1x1(passportNetworkActions)
        }
        // isEntry is a second key, so the address parameter definition is rebuilt when the flag
        // changes between visits. The contact definition above ignores the flag.
        val addressParams = remember(passportNetworkActions, isEntry) {
            NetworkPassportNestedGraphNetworkPassportClosure47x2x1(passportNetworkActions, isEntry)
        }
        // Order matters only for readability here; the contact and address view models are
        // independent lookups in the same activity store.
        val personalInfoViewModel: NetworkPassportPersonalInfoViewModel =
            getViewModel(owner = activity, parameters = contactParams)
        val addressViewModel: NetworkPassportAddressInfoViewModel =
            getViewModel(owner = activity, parameters = addressParams)
        // The screen also receives setTopBar, so it can replace the default bar set above. Its
        // back click runs a closure built from navController, remembered per controller instance
        // so it is not recreated on each recomposition.
        NetworkPassportAddressInfoScreen(
            modifier = modifier,
            accountType = AccountType.NETWORK_PASSPORT,
            setTopBar = setTopBar,
            personalInfoViewModel = personalInfoViewModel,
            viewModel = addressViewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            backClickAction = remember(navController) { NetworkPassportNestedGraphNetworkPassportClosure47x3(navController) }
        )
    }

    // First step of the business branch, parallel to the personal contact route.
    composable(
        route = "NETWORK_PASSPORT_BUSINESS_CONTACT_INFO",
        enterTransition = NetworkPassportNestedGraphNetworkPassportClosure48,
        exitTransition = NetworkPassportNestedGraphNetworkPassportClosure49,
        popEnterTransition = NetworkPassportNestedGraphNetworkPassportClosure50,
        popExitTransition = NetworkPassportNestedGraphNetworkPassportClosure51
    ) {
        setTopBar(GiffenTopBarState())
        val params = remember(passportNetworkActions) {
            // Built from passportNetworkActions only; the business address route rebuilds the same
            // shape when it fetches this view model from the activity.
            NetworkPassportNestedGraphNetworkPassportClosure52x1x1(passportNetworkActions)
        }
        // Kept in the activity's store: the business address and submit steps read what is entered here.
        val viewModel: NetworkPassportBusinessInfoViewModel =
            getViewModel(owner = LocalContext.current as ComponentActivity, parameters = params)
        NetworkPassportBusinessInfoScreenRoute(
            modifier = modifier,
            viewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // Business counterpart of the address route. It has the same two path arguments and the same
    // isEntry handling, and draws on the business info and business address view models from the
    // activity store.
    composable(
        route = "NETWORK_PASSPORT_BUSINESS_ADDRESS_INFO/{creditChecked}/{isEntry}",
        arguments = listOf(
            navArgument("creditChecked", NetworkPassportNestedGraphNetworkPassportClosure53),
            navArgument("isEntry", NetworkPassportNestedGraphNetworkPassportClosure53)
        ),
        enterTransition = NetworkPassportNestedGraphNetworkPassportClosure54,
        exitTransition = NetworkPassportNestedGraphNetworkPassportClosure55,
        popEnterTransition = NetworkPassportNestedGraphNetworkPassportClosure56,
        popExitTransition = NetworkPassportNestedGraphNetworkPassportClosure57
    ) { backStackEntry ->
        setTopBar(GiffenTopBarState())
        // Same fallback as the personal route: a missing bundle or key gives false.
        val isEntry = backStackEntry.arguments?.getBoolean("isEntry") ?: false
        val activity = LocalContext.current as ComponentActivity
        val businessParams = remember(passportNetworkActions) {
            NetworkPassportNestedGraphNetworkPassportClosure58x1x1(passportNetworkActions)
        }
        val addressParams = remember(passportNetworkActions, isEntry) {
            // Keyed on isEntry as well, so a change of flag rebuilds only the address definition.
            NetworkPassportNestedGraphNetworkPassportClosure58x2x1(passportNetworkActions, isEntry)
        }
        val businessInfoViewModel: NetworkPassportBusinessInfoViewModel =
            getViewModel(owner = activity, parameters = businessParams)
        val addressViewModel: NetworkPassportBusinessAddressInfoViewModel =
            getViewModel(owner = activity, parameters = addressParams)
        // Passes NETWORK_PASSPORT_BUSINESS as the account type, the only screen in this graph that
        // does.
        NetworkPassportBusinessAddressInfoScreen(
            modifier = modifier,
            accountType = AccountType.NETWORK_PASSPORT_BUSINESS,
            setTopBar = setTopBar,
            businessInfoViewModel = businessInfoViewModel,
            viewModel = addressViewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            backClickAction = remember(navController) { NetworkPassportNestedGraphNetworkPassportClosure58x3(navController) }
        )
    }

    // Final step of the personal branch.
    composable(
        route = "NETWORK_PASSPORT_SUBMIT",
        enterTransition = NetworkPassportNestedGraphNetworkPassportClosure59,
        exitTransition = NetworkPassportNestedGraphNetworkPassportClosure60,
        popEnterTransition = NetworkPassportNestedGraphNetworkPassportClosure61,
        popExitTransition = NetworkPassportNestedGraphNetworkPassportClosure62
    ) {
        setTopBar(GiffenTopBarState())
        val activity = LocalContext.current as ComponentActivity
        // The address view model is fetched again with the activity as owner so the submit screen
        // can read what the address step stored. Its definition here is keyed on
        // passportNetworkActions only, without isEntry.
        val addressParams = remember(passportNetworkActions) {
            NetworkPassportNestedGraphNetworkPassportClosure63x1x1(passportNetworkActions)
        }
        // instructionActions is used only by the two submit destinations; the submit view model
        // takes its parameters from it rather than from passportNetworkActions.
        val submitParams = remember(instructionActions) {
            NetworkPassportNestedGraphNetworkPassportClosure63x2x1(instructionActions)
        }
        val addressViewModel: NetworkPassportAddressInfoViewModel =
            getViewModel(owner = activity, parameters = addressParams)
        // Resolved without the activity owner the branch view models use, so it is not one of the
        // instances shared between steps.
        val viewModel: AccountSubmitViewModel = getViewModel(parameters = submitParams)
        NetworkPassportAccountSubmitScreen(
            modifier = modifier,
            setTopBar = setTopBar,
            addressViewModel = addressViewModel,
            viewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // Same as the personal submit, but it reads NetworkPassportBusinessAddressInfoViewModel. Both
    // submit routes use AccountSubmitViewModel with parameters built from instructionActions.
    composable(
        route = "NETWORK_PASSPORT_BUSINESS_SUBMIT",
        enterTransition = NetworkPassportNestedGraphNetworkPassportClosure64,
        exitTransition = NetworkPassportNestedGraphNetworkPassportClosure65,
        popEnterTransition = NetworkPassportNestedGraphNetworkPassportClosure66,
        popExitTransition = NetworkPassportNestedGraphNetworkPassportClosure67
    ) {
        setTopBar(GiffenTopBarState())
        val activity = LocalContext.current as ComponentActivity
        val addressParams = remember(passportNetworkActions) {
            NetworkPassportNestedGraphNetworkPassportClosure68x1x1(passportNetworkActions)
        }
        val submitParams = remember(instructionActions) {
            NetworkPassportNestedGraphNetworkPassportClosure68x2x1(instructionActions)
        }
        // The type must match the one the business address route stored in the activity, or this
        // lookup will not reach that data.
        val addressViewModel: NetworkPassportBusinessAddressInfoViewModel =
            getViewModel(owner = activity, parameters = addressParams)
        val viewModel: AccountSubmitViewModel = getViewModel(parameters = submitParams)
        NetworkPassportBusinessAccountSubmitScreen(
            modifier = modifier,
            setTopBar = setTopBar,
            addressViewModel = addressViewModel,
            viewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // Completion destination.
    composable(
        route = "NETWORK_PASSPORT_COMPLETE",
        enterTransition = NetworkPassportNestedGraphNetworkPassportClosure69,
        exitTransition = NetworkPassportNestedGraphNetworkPassportClosure70,
        popEnterTransition = NetworkPassportNestedGraphNetworkPassportClosure71,
        popExitTransition = NetworkPassportNestedGraphNetworkPassportClosure72
    ) {
        setTopBar(GiffenTopBarState())
        val params = remember(passportNetworkActions) {
            NetworkPassportNestedGraphNetworkPassportClosure73x1x1(passportNetworkActions)
        }
        val viewModel: CompleteViewModel = getViewModel(parameters = params)
        // CompleteScreen takes only the modifier and its view model, so no loading or full-screen
        // error callbacks reach it from this graph.
        CompleteScreen(
            modifier = modifier,
            completeViewModel = viewModel
        )
    }

    // Scorecard destination.
    composable(
        route = "NETWORK_PASSPORT_SCORECARD",
        enterTransition = NetworkPassportNestedGraphNetworkPassportClosure74,
        exitTransition = NetworkPassportNestedGraphNetworkPassportClosure75,
        popEnterTransition = NetworkPassportNestedGraphNetworkPassportClosure76,
        popExitTransition = NetworkPassportNestedGraphNetworkPassportClosure77
    ) {
        setTopBar(GiffenTopBarState())
        val params = remember(passportNetworkActions) {
            NetworkPassportNestedGraphNetworkPassportClosure78x1x1(passportNetworkActions)
        }
        val viewModel: ScorecardViewModel = getViewModel(parameters = params)
        // setCurrentGiffenFlow goes straight to the screen instead of into the view model's
        // parameters. The screen gets onFullScreenError but not onLoading.
        ScorecardScreen(
            modifier = modifier,
            scorecardViewModel = viewModel,
            onFullScreenError = onFullScreenError,
            setCurrentGiffenFlow = setCurrentGiffenFlow
        )
    }

    // {webUrl} fills a single path segment, and Navigation matches path arguments only against
    // text without '/'. A caller must therefore encode a full URL before building this route.
    composable(
        route = "NETWORK_PASSPORT_SURVEY/{webUrl}",
        enterTransition = NetworkPassportNestedGraphNetworkPassportClosure79,
        exitTransition = NetworkPassportNestedGraphNetworkPassportClosure80,
        popEnterTransition = NetworkPassportNestedGraphNetworkPassportClosure81,
        popExitTransition = NetworkPassportNestedGraphNetworkPassportClosure82
    ) { backStackEntry ->
        setTopBar(GiffenTopBarState())
        // getString returns null for a missing argument, and the fallback turns that into an empty
        // string, so the remember key and the parameter closure always receive a String.
        val webUrl = backStackEntry.arguments?.getString("webUrl") ?: ""
        // Keyed on webUrl and navController, so reaching this route with a different URL builds a
        // new parameter definition.
        val params = remember(webUrl, navController) {
            NetworkPassportNestedGraphNetworkPassportClosure83x1(webUrl, navController)
        }
        val viewModel: GiffenWebviewViewModel = getViewModel(parameters = params)
        // Only the modifier and the view model are passed; loading and error callbacks are not
        // given to the webview screen.
        GiffenWebviewScreen(
            modifier = modifier,
            giffenWebviewViewModel = viewModel
        )
    }
}
