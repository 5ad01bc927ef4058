/*
 * Registers three navigation destinations on a NavGraphBuilder, each keyed by a route string. Each
 * destination first pushes a top bar state through setTopBar, then shows its screen with a view
 * model resolved by getViewModel from Koin parameters. All three share the same modifier,
 * onLoading and onFullScreenError callbacks. orderNumber and invitationCode come from the caller,
 * and only the compatibility route also reads a value from its own route.
 */
package com.valsaro.giffen.ui.nav

import com.valsaro.giffen.di.getViewModel
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.secondaryline.SecondaryLineActivateScreen
import com.valsaro.giffen.ui.secondaryline.SecondaryLineActivateViewModel
import com.valsaro.giffen.ui.secondaryline.SecondaryLineCompatibilityScreen
import com.valsaro.giffen.ui.secondaryline.SecondaryLineCompatibilityViewModel
import com.valsaro.giffen.ui.secondaryline.SecondaryLineSetupScreen
import com.valsaro.giffen.ui.secondaryline.SecondaryLineSetupViewModel
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import org.koin.core.parameter.parametersOf

/**
 * Secondary line navigation graph: setup, compatibility check and activation.
 */

fun NavGraphBuilder.secondaryline(
  setTopBar: (topBarState: GiffenTopBarState) -> Unit,
  onLoading: (isLoading: Boolean) -> Unit,
  instructionActions: InstructionActions,
  secondaryLineActions: SecondaryLineActions,
  onFullScreenError: (FullScreenErrorState?) -> Unit,
  modifier: Modifier = Modifier,
  orderNumber: String?,
  invitationCode: String?,
) {

  // initialOffsetX = { it } starts the screen one full width to the right, so it slides in fully
  // from off-screen while fading in.
  composable(
    "SECONDARY_LINE_INIT",
    enterTransition = { slideInHorizontally(initialOffsetX = { it }) + fadeIn() },
    exitTransition = SecondaryLineNestedGraphSecondarylineClosure2,
    popEnterTransition = SecondaryLineNestedGraphSecondarylineClosure3,
    popExitTransition = SecondaryLineNestedGraphSecondarylineClosure4,
  ) {

    // LocalContext.current can only be read during composition, which is why the back press action
    // is built inside this composable lambda.
    setTopBar(
      GiffenTopBarState(
        backPressAction = SecondaryLineNestedGraphSecondarylineClosure5x1(LocalContext.current),
      ),
    )

    // A null orderNumber becomes an empty string here, so the view model parameters never get a
    // null.
    SecondaryLineSetupScreen(
      modifier = modifier,
      secondaryLineSetupViewModel = getViewModel<SecondaryLineSetupViewModel>(
        parameters = SecondaryLineNestedGraphSecondarylineClosure5x2x1(secondaryLineActions, orderNumber.orEmpty()),
      ),
      onLoading = onLoading,
      onFullScreenError = onFullScreenError,
    )
  }

  // The {orderStatusResponseStr} placeholder takes its value from the path, so navigating to
  // "SECONDARY_LINE_COMPATIBILITY/abc" yields "abc". The value is null if the entry has no
  // arguments.
  composable(
    "SECONDARY_LINE_COMPATIBILITY/{orderStatusResponseStr}",
    enterTransition = SecondaryLineNestedGraphSecondarylineClosure6,
    exitTransition = SecondaryLineNestedGraphSecondarylineClosure7,
    popEnterTransition = SecondaryLineNestedGraphSecondarylineClosure8,
    popExitTransition = SecondaryLineNestedGraphSecondarylineClosure9,
  ) { backStackEntry ->

    val orderStatusResponseStr = backStackEntry.arguments?.getString("orderStatusResponseStr")

    // A default GiffenTopBarState replaces the setup screen's top bar, and no back press action is
    // set here.
    setTopBar(
      GiffenTopBarState(),
    )

    // Koin parameters are positional, so this order must match what the view model's definition
    // expects. invitationCode and orderStatusResponseStr are passed here as nullable values.
    SecondaryLineCompatibilityScreen(
      modifier = modifier,
      secondaryLineCompatibilityViewModel = getViewModel<SecondaryLineCompatibilityViewModel>(
        parameters = {
          parametersOf(
            secondaryLineActions.onSecondaryLineActivate,
            orderStatusResponseStr,
            invitationCode,
          )
        },
      ),
      onLoading = onLoading,
      onFullScreenError = onFullScreenError,
    )
  }

  composable(
    "SECONDARY_LINE_ACTIVATE",
    enterTransition = SecondaryLineNestedGraphSecondarylineClosure11,
    exitTransition = SecondaryLineNestedGraphSecondarylineClosure12,
    popEnterTransition = SecondaryLineNestedGraphSecondarylineClosure13,
    popExitTransition = SecondaryLineNestedGraphSecondarylineClosure14,
  ) {

    setTopBar(
      GiffenTopBarState(),
    )

    // This route takes no path argument. Both ids come from the graph's inputs, with nulls turned
    // into empty strings.
    SecondaryLineActivateScreen(
      modifier = modifier,
      secondaryLineActivateViewModel = getViewModel<SecondaryLineActivateViewModel>(
        parameters = SecondaryLineNestedGraphSecondarylineClosure15x1x1(
          instructionActions,
          orderNumber.orEmpty(),
          invitationCode.orEmpty(),
        ),
      ),
      onLoading = onLoading,
      onFullScreenError = onFullScreenError,
    )
  }

}
