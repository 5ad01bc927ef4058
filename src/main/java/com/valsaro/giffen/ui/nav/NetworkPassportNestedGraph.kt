package com.valsaro.giffen.ui.nav

import com.valsaro.giffen.di.getViewModel
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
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
import com.valsaro.giffen.ui.networkpassport.account.submit.NetworkPassportAccountSubmitScreen
import com.valsaro.giffen.ui.networkpassport.account.submit.NetworkPassportBusinessAccountSubmitScreen
import com.valsaro.giffen.ui.networkpassport.account.submit.AccountSubmitViewModel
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
import org.koin.core.parameter.parametersOf

/**
 * Builds every network passport destination in one nested graph. Each route's view models get
 * their navigation callbacks through Koin parameters, so the view models move on through the
 * lambdas given here and do not need to hold the navController.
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
    finishActivity: () -> Unit = { },
    navController: NavHostController,
    modifier: Modifier = Modifier
) {
    // Forward navigation fades over GiffenAnimation.ANIMATION_DURATION_MILLIS. Pop transitions use
    // tween(0), so going back switches screens at once. Every route below repeats this pattern.
    composable(
        route = "NETWORK_PASSPORT_SPLASH",
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },

        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        popEnterTransition = { fadeIn(animationSpec = tween(0)) },
        popExitTransition = { fadeOut(animationSpec = tween(0)) },
    ) {
        // Back on the splash screen runs finishActivity instead of popping the stack, because
        // splash is the graph's entry point. With the default empty lambda, back does nothing
        // here.
        setTopBar(GiffenTopBarState(onBackNavigation = finishActivity))
        val splashViewModel: SplashViewModel = getViewModel()
        // The eligibility check receives onMainMenuScreen, while most other screens receive
        // onMasterNavigation.
        val eligibleViewModel: EligibleCheckViewModel = getViewModel {
            parametersOf(passportNetworkActions::onMainMenuScreen)
        }
        SplashScreen(
            modifier = modifier,
            viewModel = splashViewModel,
            eligibleCheckViewModel = eligibleViewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }
    composable(
        route = "NETWORK_PASSPORT_UNLOCK",
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },

        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        popEnterTransition = { fadeIn(animationSpec = tween(0)) },
        popExitTransition = { fadeOut(animationSpec = tween(0)) },
    ) {
        // A default GiffenTopBarState is set on every entry to this route, so the top bar does not
        // keep settings from the previous screen.
        setTopBar(GiffenTopBarState())
        val viewModel: UnlockCheckScreenViewModel = getViewModel {
            parametersOf(passportNetworkActions::onMasterNavigation)
        }
        UnlockCheckScreenRoute(
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            viewModel = viewModel,
        )
    }
    composable(
        route = "NETWORK_PASSPORT_PHONE_LOCKED",
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },

        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        popEnterTransition = { fadeIn(animationSpec = tween(0)) },
        popExitTransition = { fadeOut(animationSpec = tween(0)) },
    ) {
        // This lambda runs only when the view model triggers it. It switches the current flow
        // first and then navigates, so the main menu opens with "unlockDevice" already set.
        setTopBar(GiffenTopBarState())
        val viewModel: PhoneLockedScreenViewModel = getViewModel {
            parametersOf({
                setCurrentGiffenFlow("unlockDevice")
                navController.navigate(GiffenRoutes.MASTER_MAINMENU) {
                    // clear all back stack
                    restoreState = true
                    // popUpTo(0) pops the whole back stack, so back from the main menu cannot
                    // return into this flow. launchSingleTop stops a second main menu copy from
                    // stacking on top. restoreState brings back any state saved for that
                    // destination.
                    popUpTo(0)
                    launchSingleTop = true
                }
            })
        }
        PhoneLockedScreenRoute(
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            viewModel = viewModel
        )
    }
    composable(
        route = "NETWORK_PASSPORT_AVAILABLE_INSTRUCTION_PIXEL",
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },

        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        popEnterTransition = { fadeIn(animationSpec = tween(0)) },
        popExitTransition = { fadeOut(animationSpec = tween(0)) },
    ) {
        setTopBar(GiffenTopBarState())
        // The Pixel and Samsung instruction screens, and the confirm screen below, are wired the
        // same way. Only the view model and route composable differ.
        val viewModel: AvailableInstructionPixelScreenViewModel = getViewModel {
            parametersOf(passportNetworkActions::onMasterNavigation)
        }
        AvailableInstructionPixelScreenRoute(
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            viewModel = viewModel
        )
    }
    composable(
        route = "NETWORK_PASSPORT_AVAILABLE_INSTRUCTION_SAMSUNG",
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },

        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        popEnterTransition = { fadeIn(animationSpec = tween(0)) },
        popExitTransition = { fadeOut(animationSpec = tween(0)) },
    ) {
        setTopBar(GiffenTopBarState())
        val viewModel: AvailableInstructionSamsungScreenViewModel = getViewModel {
            parametersOf(passportNetworkActions::onMasterNavigation)
        }
        AvailableInstructionSamsungScreenRoute(
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            viewModel = viewModel
        )
    }
    composable(
        route = "NETWORK_PASSPORT_AVAILABLE_CONFIRM",
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },

        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        popEnterTransition = { fadeIn(animationSpec = tween(0)) },
        popExitTransition = { fadeOut(animationSpec = tween(0)) },
    ) {
        setTopBar(GiffenTopBarState())
        val viewModel: AvailableConfirmScreenViewModel = getViewModel {
            parametersOf(passportNetworkActions::onMasterNavigation)
        }
        AvailableConfirmScreenRoute(
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            viewModel = viewModel
        )
    }
    composable(
        route = "NETWORK_PASSPORT_ACCOUNT_START",
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },

        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        popEnterTransition = { fadeIn(animationSpec = tween(0)) },
        popExitTransition = { fadeOut(animationSpec = tween(0)) },
    ) {
        setTopBar(GiffenTopBarState())
        // No navigation parameters are passed here. The branch between personal and business forms
        // goes through the two callbacks handed to the route.
        val viewModel: AccountStartViewModel = getViewModel()
        AccountStartScreenRoute(
            modifier = modifier,
            viewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            navigateToPersonalInfo = passportNetworkActions.onContactInfoScreen,
            navigateToBusinessInfo = passportNetworkActions.onBusinessContactInfoScreen,
        )
    }

    composable(
        route = "NETWORK_PASSPORT_CONTACT_INFO",
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        popEnterTransition = { fadeIn(animationSpec = tween(0)) },
        popExitTransition = { fadeOut(animationSpec = tween(0)) },
    ){
        setTopBar(GiffenTopBarState())
        val accountType = AccountType.NETWORK_PASSPORT
        // This view model is scoped to the activity and not to this back stack entry. The same
        // instance is therefore shared with the personal info and submit routes, and the contact
        // data entered here is still there on later screens.
        val viewModel: NetworkPassportPersonalInfoViewModel =
            getActivityScopeViewModel {
                // Koin uses these parameters only when this call creates the instance. If the
                // activity scope already holds one, for example one created by the personal info
                // route with a different callback, that instance is returned and this lambda is
                // ignored.
                parametersOf(
                   {
                       passportNetworkActions.onMasterNavigation(GiffenScreenNames.PERSONAL_INFORMATION)
                   }
                )
            }
        NetworkPassportPersonalInfoScreen(
            modifier = modifier,
            viewModel = viewModel,
            accountType = accountType,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError

        )
    }
    // The route carries two path segments. Only isEntry is declared with a type, as a Boolean.
    // creditChecked is matched by the pattern but is never read in this block.
    composable(
        route = "NETWORK_PASSPORT_PERSONAL_INFO/{creditChecked}/{isEntry}",
        arguments = listOf(
            navArgument("isEntry") {
                type = NavType.BoolType
            }
        ),
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        popEnterTransition = { fadeIn(animationSpec = tween(0)) },
        popExitTransition = { fadeOut(animationSpec = tween(0)) },
    ){ backStackEntry ->
        setTopBar(GiffenTopBarState())
        // If isEntry is absent or unparsable, this falls back to false, and the address step then
        // goes to ADDRESS_INFORMATION.
        val isEntry = backStackEntry.arguments?.getBoolean("isEntry") ?: false
        val accountType = AccountType.NETWORK_PASSPORT
        // This resolves the same activity-scoped contact view model as the contact info route. The
        // empty screen name only reaches onMasterNavigation when this call creates the instance.
        val viewModelContact: NetworkPassportPersonalInfoViewModel =
            getActivityScopeViewModel {
                parametersOf({
                    passportNetworkActions.onMasterNavigation("")
                })
            }
        // isEntry is read when the lambda is built. Because the instance is activity-scoped, a
        // later visit with a different isEntry value does not change the lambda already held.
        val viewModelAddress: NetworkPassportAddressInfoViewModel =
            getActivityScopeViewModel {
                parametersOf({
                    // When isEntry is true, the next step is the credit check. Otherwise it is the
                    // address information step.
                    if(isEntry) {
                        passportNetworkActions.onMasterNavigation(GiffenScreenNames.CREDITCHECK)
                    } else passportNetworkActions.onMasterNavigation(GiffenScreenNames.ADDRESS_INFORMATION)
                })
            }

        // The TransUnion webview is opened through navController.open with the screen name
        // appended to the webview route. This is a plain string concatenation, so the name must
        // match what that route expects.
        NetworkPassportAddressInfoScreen(
            modifier = modifier,
            setTopBar = setTopBar,
            contactViewModel = viewModelContact,
            addressViewModel = viewModelAddress,
            accountType = accountType,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            onWebview = {
                navController.open("${GiffenRoutes.WEBVIEW}${GiffenScreenNames.TRANSUNION}")
            }
        )
    }
    composable(
        route = "NETWORK_PASSPORT_BUSINESS_CONTACT_INFO",
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        popEnterTransition = { fadeIn(animationSpec = tween(0)) },
        popExitTransition = { fadeOut(animationSpec = tween(0)) },
    ){
        setTopBar(GiffenTopBarState())
        // The business contact view model is also activity-scoped, so its data carries through the
        // business address and business submit routes.
        val viewModel: NetworkPassportBusinessInfoViewModel =
            getActivityScopeViewModel {
                parametersOf({
                    passportNetworkActions.onMasterNavigation(GiffenScreenNames.BUSINESS_INFORMATION)
                })
            }
        NetworkPassportBusinessInfoScreenRoute(
            modifier = modifier,
            viewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }
    // This mirrors the personal address route, using the business view models and
    // AccountType.NETWORK_PASSPORT_BUSINESS. The same rules apply for argument defaults and
    // activity scoping.
    composable(
        route = "NETWORK_PASSPORT_BUSINESS_ADDRESS_INFO/{creditChecked}/{isEntry}",
        arguments = listOf(
            navArgument("isEntry") {
                type = NavType.BoolType
            }
        ),
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        popEnterTransition = { fadeIn(animationSpec = tween(0)) },
        popExitTransition = { fadeOut(animationSpec = tween(0)) },
    ){ backStackEntry ->
        val isEntry = backStackEntry.arguments?.getBoolean("isEntry") ?: false
        setTopBar(GiffenTopBarState())
        val accountType = AccountType.NETWORK_PASSPORT_BUSINESS
        val viewModelContact: NetworkPassportBusinessInfoViewModel =
            getActivityScopeViewModel {
                parametersOf({
                    passportNetworkActions.onMasterNavigation("")
                })
            }
        val viewModelAddress: NetworkPassportBusinessAddressInfoViewModel =
            getActivityScopeViewModel {
                parametersOf({
                    // When isEntry is true, the next step is the credit check. Otherwise it is
                    // BUSINESS_ADDRESS_INFORMATION.
                    if(isEntry) {
                        passportNetworkActions.onMasterNavigation(GiffenScreenNames.CREDITCHECK)
                    } else passportNetworkActions.onMasterNavigation(GiffenScreenNames.BUSINESS_ADDRESS_INFORMATION)
                })
            }

        NetworkPassportBusinessAddressInfoScreen(
            modifier = modifier,
            accountType = accountType,
            contactViewModel = viewModelContact,
            addressViewModel = viewModelAddress,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
            setTopBar = setTopBar,
            onWebview = {
                navController.open("${GiffenRoutes.WEBVIEW}${GiffenScreenNames.TRANSUNION}")
            }
        )
    }

    composable(
        route = "NETWORK_PASSPORT_SUBMIT",
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        popEnterTransition = { fadeIn(animationSpec = tween(0)) },
        popExitTransition = { fadeOut(animationSpec = tween(0)) },
    ){
        setTopBar(GiffenTopBarState())
        // This resolves the address view model created on the address screen, so the submit screen
        // can read the entered address. The SUBMIT callback applies only if no instance exists
        // yet.
        val viewModelAddress: NetworkPassportAddressInfoViewModel =
            getActivityScopeViewModel {
                parametersOf({
                    passportNetworkActions.onMasterNavigation(GiffenScreenNames.SUBMIT)
                })
            }
        // The submit view model is scoped to this back stack entry. Each visit to the submit route
        // gets a fresh instance, unlike the activity-scoped address data.
        val viewModelSubmit: AccountSubmitViewModel =
            getViewModel {
                parametersOf({
                    instructionActions.onMasterNavigation()
                })
            }
        NetworkPassportAccountSubmitScreen(
            modifier = modifier,
            setTopBar = setTopBar,
            addressViewModel = viewModelAddress,
            viewModel = viewModelSubmit,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }


    composable(
        route = "NETWORK_PASSPORT_BUSINESS_SUBMIT",
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        popEnterTransition = { fadeIn(animationSpec = tween(0)) },
        popExitTransition = { fadeOut(animationSpec = tween(0)) },
    ){
        setTopBar(GiffenTopBarState())
        // The business submit route reads the business address view model shared through the
        // activity scope. SUBMIT_BUSINESS is used only if this call creates it.
        val viewModelAddress: NetworkPassportBusinessAddressInfoViewModel =
            getActivityScopeViewModel {
                parametersOf({
                    passportNetworkActions.onMasterNavigation(GiffenScreenNames.SUBMIT_BUSINESS)
                })
            }
        val viewModelSubmit: AccountSubmitViewModel =
            getViewModel {
                parametersOf({
                    instructionActions.onMasterNavigation()
                })
            }
        NetworkPassportBusinessAccountSubmitScreen(
            modifier = modifier,
            setTopBar = setTopBar,
            addressViewModel = viewModelAddress,
            viewModel = viewModelSubmit,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    composable(
        route = "NETWORK_PASSPORT_COMPLETE",
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        popEnterTransition = { fadeIn(animationSpec = tween(0)) },
        popExitTransition = { fadeOut(animationSpec = tween(0)) },
    ) {
        // The completion screen hides the back button so the user does not return into the
        // finished submission flow.
        setTopBar(GiffenTopBarState(withBackButton = false))
        val viewModel: CompleteViewModel = getViewModel {
            parametersOf(passportNetworkActions::onMasterNavigation)
        }
        CompleteScreen(
            modifier = modifier,
            viewModel = viewModel
        )
    }


    composable(
        route = "NETWORK_PASSPORT_SCORECARD",
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        popEnterTransition = { fadeIn(animationSpec = tween(0)) },
        popExitTransition = { fadeOut(animationSpec = tween(0)) },
    ){
        setTopBar(GiffenTopBarState())
        // The scorecard also receives setCurrentGiffenFlow, so it can change the active flow
        // before it navigates away.
        val scorecardViewModel: ScorecardViewModel = getViewModel {
            parametersOf(passportNetworkActions::onMasterNavigation)
        }
        ScorecardScreen(
            modifier = modifier,
            scorecardViewModel = scorecardViewModel,
            onFullScreenError = onFullScreenError,
            setCurrentGiffenFlow = setCurrentGiffenFlow


        )
    }

    // The survey URL is passed as a path segment. A URL containing "/" or "?" has to be encoded by
    // the caller, or the route will not match.
    composable(
        route = "NETWORK_PASSPORT_SURVEY/{webUrl}",
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },

        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    GiffenAnimation.ANIMATION_DURATION_MILLIS
                )
            )
        },
        popEnterTransition = { fadeIn(animationSpec = tween(0)) },
        popExitTransition = { fadeOut(animationSpec = tween(0)) },
    ) { backStackEntry ->
        val webUrl = backStackEntry.arguments?.getString(
            "webUrl"
        ).orEmpty()
        // Force back navigation is turned off for the survey webview top bar.
        setTopBar(GiffenTopBarState(withForceBackNavigation = false))
        val viewModel: GiffenWebviewViewModel = getViewModel {
            // The view model receives the URL, which is empty when the argument is missing, along
            // with a completion callback. That callback goes forward to NETWORK_PASSPORT_COMPLETE
            // and does not pop the survey off the stack.
            parametersOf(webUrl, {
                    navController.navigate(GiffenRoutes.NETWORK_PASSPORT_COMPLETE) {
                        restoreState = true
                        // launchSingleTop keeps repeated completion signals from stacking more
                        // than one complete screen.
                        launchSingleTop = true
                    }
            })
        }
        GiffenWebviewScreen(
            modifier = modifier,
            viewModel = viewModel,
        )
    }

}
