/*
 * Declares the route strings and destinations of a multi-screen network-pass flow in Jetpack
 * Navigation Compose. The NavController extension functions navigate by literal route strings, and
 * networkPassRedesign registers a matching destination for each one through
 * animatedNavigationComposable, which gives every destination the same four transition objects.
 * Each destination reports its top-bar state through setTopBar. Destinations that draw a screen
 * get their view models from the private getViewModel, which resolves them from the root scope of
 * GiffenKoinContext and passes parameter definitions built from navController. A route string in a
 * navigate helper must match its registered pattern exactly, or the navigation finds no
 * destination.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.valsaro.giffen.di.GiffenKoinContext
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.networkpassredesign.EligibleCheckViewModel
import com.valsaro.giffen.ui.networkpassredesign.IntroductionScreen
import com.valsaro.giffen.ui.networkpassredesign.IntroductionViewModel
import com.valsaro.giffen.ui.networkpassredesign.availability.AvailableConfirmScreenRoute
import com.valsaro.giffen.ui.networkpassredesign.availability.AvailableConfirmScreenViewModel
import com.valsaro.giffen.ui.networkpassredesign.availability.locked.PhoneLockedScreenRoute
import com.valsaro.giffen.ui.networkpassredesign.availability.locked.PhoneLockedScreenViewModel
import com.valsaro.giffen.ui.networkpassredesign.availability.unlock.UnlockCheckScreenRoute
import com.valsaro.giffen.ui.networkpassredesign.availability.unlock.UnlockCheckViewModel
import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionOtherScreenViewModel
import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionPixelScreenViewModel
import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionSamsungScreenViewModel
import com.valsaro.giffen.ui.networkpassredesign.instruction.ESimAvailabilityOtherRoute
import com.valsaro.giffen.ui.networkpassredesign.instruction.ESimAvailabilityPixelRoute
import com.valsaro.giffen.ui.networkpassredesign.instruction.ESimAvailabilitySamsungRoute
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.pr.androidcommon.log.TmoLog
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

/**
 * Each helper hard-codes the same route literal that networkPassRedesign registers, so renaming a
 * route means editing both places. NavController.navigate(String) throws IllegalArgumentException
 * when no destination in the graph matches.
 */
fun NavController.navigateToNetworkPassRedesignSuccess() =
  navigate("NETWORK_PASS_REDESIGN/NETWORK_PASS_SUCCESS")

fun NavController.navigateToDownloadESimScreen() =
  navigate("NETWORK_PASS_REDESIGN/DOWNLOAD_ESIM")

fun NavController.navigateToPhoneLocked() =
  navigate("NETWORK_PASS_REDESIGN/PHONE_LOCKED")

fun NavController.navigateToUnlockCheck() =
  navigate("NETWORK_PASS_REDESIGN/UNLOCK_CHECK")

fun NavController.navigateToAvailableConfirm() =
  navigate("NETWORK_PASS_REDESIGN/AVAILABLE_CONFIRM")

fun NavController.navigateToTypeOfCustomer() =
  navigate("NETWORK_PASS_REDESIGN/TYPE_OF_CUSTOMER")

fun NavController.navigateToContactInfoScreen() =
  navigate("NETWORK_PASS_REDESIGN/CONTACT_INFO")

fun NavController.navigateToBusinessContactInfoScreen() =
  navigate("NETWORK_PASS_REDESIGN/BUSINESS_CONTACT_INFO")

/**
 * Booleans interpolate as "true" or "false". For example, creditChecked = true and isEntry = false
 * builds "NETWORK_PASS_REDESIGN/BUSINESS_ADDRESS_INFO/true/false", which fills {creditChecked} and
 * {isEntry} in that order. Swapping the two arguments swaps the values the destination receives.
 */
fun NavController.navigateToBusinessAddressInfoScreen(
  creditChecked: Boolean,
  isEntry: Boolean) =
  navigate("NETWORK_PASS_REDESIGN/BUSINESS_ADDRESS_INFO/$creditChecked/$isEntry")

/**
 * Works the same way as the business variant, but targets the ADDRESS_INFO pattern with the same
 * two positional path segments.
 */
fun NavController.navigateToAddressInfoScreen(
  creditChecked: Boolean,
  isEntry: Boolean) =
  navigate("NETWORK_PASS_REDESIGN/ADDRESS_INFO/$creditChecked/$isEntry")

fun NavController.navigateToAccountInfoConfirmationScreen() =
  navigate("NETWORK_PASS_REDESIGN/ACCOUNT_INFO_CONFIRMATION")

fun NavController.navigateToESimSetupScreen() =
  navigate("NETWORK_PASS_REDESIGN/ESIM_SETUP")

fun NavController.navigateToHangTightScreen() =
  navigate("NETWORK_PASS_REDESIGN/HANG_TIGHT")

fun NavController.navigateToESimInstructionPixel() =
  navigate("NETWORK_PASS_REDESIGN/ESIM_INSTRUCTION_PIXEL")

fun NavController.navigateToESimInstructionSamsung() =
  navigate("NETWORK_PASS_REDESIGN/ESIM_INSTRUCTION_SAMSUNG")

fun NavController.navigateToESimInstructionOther() =
  navigate("NETWORK_PASS_REDESIGN/ESIM_INSTRUCTION_OTHER")

fun NavController.navigateToESimDownloadInstructionPixel() =
  navigate("NETWORK_PASS_REDESIGN/ESIM_DOWNLOAD_INSTRUCTION_PIXEL")

fun NavController.navigateToESimDownloadInstructionSamsung() =
  navigate("NETWORK_PASS_REDESIGN/ESIM_DOWNLOAD_INSTRUCTION_SAMSUNG")

fun NavController.navigateToESimDownloadInstructionOther() =
  navigate("NETWORK_PASS_REDESIGN/ESIM_DOWNLOAD_INSTRUCTION_OTHER")

/**
 * Every destination in this graph goes through this wrapper, so changing these four transition
 * objects changes enter, exit and both pop animations for the whole flow at once.
 */
fun NavGraphBuilder.animatedNavigationComposable(
  screenRoute: String,
  screenSlot: @Composable () -> Unit
) {
  composable(
    route = screenRoute,
    enterTransition = NetworkPassRedesignGraphAnimatedNavigationComposableClosure,
    exitTransition = NetworkPassRedesignGraphAnimatedNavigationComposableClosure2,
    popEnterTransition = NetworkPassRedesignGraphAnimatedNavigationComposableClosure3,
    popExitTransition = NetworkPassRedesignGraphAnimatedNavigationComposableClosure4
  ) {
    // The slot receives no NavBackStackEntry. Destinations that need route arguments must read
    // them some other way, such as through the extras that getViewModel forwards.
    screenSlot()
  }
}

/**
 * Resolves a view model from the Giffen Koin context, initialising that context
 * again when its root scope cannot be reached.
 */
@Composable
private inline fun <reified T : ViewModel> getViewModel(
  noinline parameters: ParametersDefinition? = null
): T {
  // Inside a NavHost destination the current owner is that destination's NavBackStackEntry, so
  // resolved view models are scoped to the back-stack entry and not to the activity. Outside any
  // owner this throws IllegalStateException with the message shown.
  val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
  }
  // These extras are built on every call but are used only when the owner yields no argument-based
  // extras.
  val extras = defaultExtras(viewModelStoreOwner)
  // Reaching the root scope can throw if the Koin application has not been started or has been
  // stopped. Any Exception is logged as a warning, and the app is initialised again with the
  // current Context before its root scope is read.
  val scope: Scope = try {
    GiffenKoinContext.giffenKoinApp.koin.scopeRegistry.rootScope
  } catch (e: Exception) {
    TmoLog.w("Giffen getViewModel error catch: $e")
    GiffenKoinContext.initializeGiffenKoinApp(LocalContext.current).koin.scopeRegistry.rootScope
  }
  // Only when the owner is a NavBackStackEntry that has an arguments Bundle do those arguments
  // become creation extras, so route values such as creditChecked travel to the new view model. In
  // every other case this is null and the default extras apply.
  val bundleExtras = (viewModelStoreOwner as? NavBackStackEntry)?.arguments?.toExtras(viewModelStoreOwner)
  // Resolution runs with no key and no qualifier, so there is one instance per view model class
  // per store. Later calls on the same back-stack entry return the stored instance, and the
  // parameters are applied only when an instance is first created.
  return resolveViewModel(
    T::class,
    viewModelStoreOwner.viewModelStore,
    null,
    bundleExtras ?: extras,
    null,
    scope,
    parameters)
}

/**
 * Registers every destination of the flow into the caller's NavHost. finishActivity is reached
 * only through the introduction screen's top bar, and modifier is passed only to
 * IntroductionScreen.
 */
fun NavGraphBuilder.networkPassRedesign(
  setTopBar: (GiffenTopBarState) -> Unit,
  onLoading: (Boolean) -> Unit,
  onFullScreenError: (FullScreenErrorState?) -> Unit,
  navController: NavHostController,
  finishActivity: () -> Unit = NetworkPassRedesignGraphNetworkPassRedesignClosure,
  modifier: Modifier = Modifier
) {
  // Unlike the other destinations, this one's top bar gets a back-press action, so backing out of
  // the first screen calls finishActivity instead of popping a destination.
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/INTRODUCTION") {
    setTopBar(GiffenTopBarState(backPressAction = finishActivity))
    // IntroductionViewModel is resolved without parameters, while EligibleCheckViewModel receives
    // a parameter definition built from navController.
    IntroductionScreen(
      modifier,
      getViewModel<IntroductionViewModel>(),
      getViewModel<EligibleCheckViewModel>(NetworkPassRedesignGraphNetworkPassRedesignClosure2x1(navController)),
      onLoading,
      onFullScreenError)
  }
  
  // The three instruction destinations differ only in route, screen and view model class. Each
  // passes its own navController-based parameter definition to its view model.
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/ESIM_INSTRUCTION_PIXEL") {
    setTopBar(GiffenTopBarState())
    ESimAvailabilityPixelRoute(
      onLoading,
      onFullScreenError,
      getViewModel<AvailableInstructionPixelScreenViewModel>(
        NetworkPassRedesignGraphNetworkPassRedesignClosure3x1(navController)))
  }
  
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/ESIM_INSTRUCTION_SAMSUNG") {
    setTopBar(GiffenTopBarState())
    ESimAvailabilitySamsungRoute(
      onLoading,
      onFullScreenError,
      getViewModel<AvailableInstructionSamsungScreenViewModel>(
        NetworkPassRedesignGraphNetworkPassRedesignClosure4x1(navController)))
  }
  
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/ESIM_INSTRUCTION_OTHER") {
    setTopBar(GiffenTopBarState())
    ESimAvailabilityOtherRoute(
      onLoading,
      onFullScreenError,
      getViewModel<AvailableInstructionOtherScreenViewModel>(
        NetworkPassRedesignGraphNetworkPassRedesignClosure5x1(navController)))
  }
  
  // The two values are built from navController on every recomposition.
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/UNLOCK_CHECK") {
    val navigateToAvailableConfirmScreen =
      NetworkPassRedesignGraphNetworkPassRedesignNavigateToAvailableConfirmScreenClosure6x1(navController)
    val goToPhoneLockedScreen =
      NetworkPassRedesignGraphNetworkPassRedesignGoToPhoneLockedScreenClosure6x1(navController)
    setTopBar(GiffenTopBarState())
    // remember keyed on both values keeps the same ParametersDefinition while both keys compare
    // equal, and builds a new one only when either changes.
    UnlockCheckScreenRoute(
      onLoading,
      onFullScreenError,
      getViewModel<UnlockCheckViewModel>(
        remember(navigateToAvailableConfirmScreen, goToPhoneLockedScreen) {
          NetworkPassRedesignGraphNetworkPassRedesignClosure6x1x1(
            navigateToAvailableConfirmScreen,
            goToPhoneLockedScreen)
        }))
  }
  
  // Uses named arguments, so the view model is passed first here, unlike the positional order of
  // the neighbouring routes.
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/PHONE_LOCKED") {
    setTopBar(GiffenTopBarState())
    PhoneLockedScreenRoute(
      viewModel = getViewModel<PhoneLockedScreenViewModel>(
        NetworkPassRedesignGraphNetworkPassRedesignClosure7x1(navController)),
      onLoading = onLoading,
      onFullScreenError = onFullScreenError)
  }
  
  // Follows the same remember pattern as UNLOCK_CHECK, keyed on the single onESimAvailable value.
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/AVAILABLE_CONFIRM") {
    setTopBar(GiffenTopBarState())
    val onESimAvailable = NetworkPassRedesignGraphNetworkPassRedesignOnESimAvailableClosure8x1(navController)
    AvailableConfirmScreenRoute(
      onLoading,
      onFullScreenError,
      getViewModel<AvailableConfirmScreenViewModel>(
        remember(onESimAvailable) {
          NetworkPassRedesignGraphNetworkPassRedesignClosure8x1x1(onESimAvailable)
        }))
  }
  
  // Builds two navController-based values and sets a default top bar.
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/TYPE_OF_CUSTOMER") {
    val contactInfoScreen = NetworkPassRedesignGraphNetworkPassRedesignContactInfoScreenClosure9x1(navController)
    val businessContactInfoScreen =
      NetworkPassRedesignGraphNetworkPassRedesignBusinessContactInfoScreenClosure9x1(navController)
    
    setTopBar(GiffenTopBarState())
  }
  
  // Builds one navController-based value and sets a default top bar.
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/CONTACT_INFO") {
    val navigateToAddressInfo = NetworkPassRedesignGraphNetworkPassRedesignNavigateToAddressInfoClosure10x1(navController)
    
    setTopBar(GiffenTopBarState())
  }
  
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/BUSINESS_CONTACT_INFO") {
    val navigateToBusinessAddressInfo =
      NetworkPassRedesignGraphNetworkPassRedesignNavigateToBusinessAddressInfoClosure11x1(navController)
    
    setTopBar(GiffenTopBarState())
  }
  
  // The {creditChecked} and {isEntry} placeholders are filled by navigateToAddressInfoScreen.
  // Without declared argument types they arrive as strings.
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/ADDRESS_INFO/{creditChecked}/{isEntry}") {
    setTopBar(GiffenTopBarState())
  }
  
  // Matches navigateToBusinessAddressInfoScreen, with the same two path placeholders in the same
  // order.
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/BUSINESS_ADDRESS_INFO/{creditChecked}/{isEntry}") {
    setTopBar(GiffenTopBarState())
  }
  
  // Sets a default top bar, then builds a value from navController.
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/ACCOUNT_INFO_CONFIRMATION") {
    setTopBar(GiffenTopBarState())
    val navigateToESimSetup = NetworkPassRedesignGraphNetworkPassRedesignNavigateToESimSetupClosure14x1(navController)
  }
  
  // Builds one navController-based value and sets a default top bar.
  animatedNavigationComposable(
    "NETWORK_PASS_REDESIGN/ESIM_SETUP") {
    val goToHangTightScreen = NetworkPassRedesignGraphNetworkPassRedesignGoToHangTightScreenClosure15x1(navController)
    
    setTopBar(GiffenTopBarState())
  }
  
  // Builds one navController-based value and sets a default top bar.
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/HANG_TIGHT") {
    val goToDownloadESimInstruction =
      NetworkPassRedesignGraphNetworkPassRedesignGoToDownloadESimInstructionClosure16x1(navController)
    
    setTopBar(GiffenTopBarState())
  }
  
  // The three download-instruction routes match the last three device-specific navigate helpers,
  // and each sets a default top bar.
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/ESIM_DOWNLOAD_INSTRUCTION_PIXEL") {
    setTopBar(GiffenTopBarState())
  }
  
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/ESIM_DOWNLOAD_INSTRUCTION_SAMSUNG") {
    setTopBar(GiffenTopBarState())
  }
  
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/ESIM_DOWNLOAD_INSTRUCTION_OTHER") {
    setTopBar(GiffenTopBarState())
  }
  
  // Target of navigateToDownloadESimScreen. It sets a default top bar.
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/DOWNLOAD_ESIM") {
    setTopBar(GiffenTopBarState())
  }
  
  // Target of navigateToNetworkPassRedesignSuccess. It sets a default top bar.
  animatedNavigationComposable("NETWORK_PASS_REDESIGN/NETWORK_PASS_SUCCESS") {
    setTopBar(GiffenTopBarState())
  }
}
