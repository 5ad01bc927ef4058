/*
 * Builds the app's top-level Compose navigation host: a "GIFFEN_HOME" screen, nested graphs for
 * the network passport, switching, instruction, eSIM download and secondary line flows, and a
 * standalone full-terms screen. Per-flow action objects are created once per controller and handed
 * to the graph builders, together with the callbacks the hosting screen supplies for the top bar,
 * loading, full-screen errors and help content. The redesignEnabled flag decides which of two
 * builders fills the "NETWORK_PASSPORT" route. Callers that navigate to that route therefore reach
 * either the redesign introduction or the splash screen without knowing which.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.snap
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import com.valsaro.giffen.core.aem.model.SwitchNeedHelpInfo
import com.valsaro.giffen.core.aem.model.networkpassport.NeedHelpInfo
import com.valsaro.giffen.core.aem.model.networkpassport.NeedHelpScorecard
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import org.koin.core.annotation.KoinInternalApi

/**
 * Results leave only through the callbacks. Because navController defaults to a remembered
 * controller, a caller that must navigate from outside the graph has to pass its own. A
 * non-default startDestination bypasses the home screen entirely.
 */
@KoinInternalApi
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalMaterial3Api
@Composable
@ExperimentalComposeUiApi
internal fun HomeNavGraph(
    modifier: Modifier = Modifier,
    setTopBar: (GiffenTopBarState) -> Unit,
    onLoading: (Boolean) -> Unit,
    setCurrentGiffenFlow: (String) -> Unit,
    onFullScreenError: (FullScreenErrorState?) -> Unit,
    finishActivity: () -> Unit = {},
    navController: NavHostController = rememberNavController(),
    startDestination: String = "GIFFEN_HOME",
    currentGiffenFlow: String?,
    orderNumber: String?,
    invitationCode: String?,
    redesignEnabled: Boolean,
    setHelpAEMContent: (
        switchNeedHelpInfo: SwitchNeedHelpInfo?,
        networkPassportNeedHelpInfo: NeedHelpInfo?,
        networkPassportNeedHelpScorecard: NeedHelpScorecard?,
    ) -> Unit,
) {
    // Keying on navController rebuilds the action objects only when a different controller
    // arrives. Ordinary recompositions reuse the same instances, so all five action objects drive
    // the controller the NavHost uses.
    val homeNavActions = remember(navController) {
        HomeActions(navController)
    }
    val networkPassportNavActions = remember(navController) {
        NetworkPassportNavActions(navController)
    }
    val switchingNavActions = remember(navController) {
        SwitchingActions(navController)
    }
    val instructionNavActions = remember(navController) {
        InstructionActions(navController)
    }
    val secondaryLineNavActions = remember(navController) {
        SecondaryLineActions(navController)
    }
    // Routes registered in this builder must be unique. Both branches below register
    // "NETWORK_PASSPORT", which is allowed only because the if/else lets exactly one of them run.
    NavHost(
        navController = navController,
        startDestination = startDestination,
    ) {
        // The enter transition is fadeIn(snap()), so the home screen appears at once instead of
        // animating in. A null currentGiffenFlow becomes "" through orEmpty(), while orderNumber
        // and invitationCode pass through still nullable. The content lambda calls the closure
        // with the captured values and then invokes its result with this animation scope and the
        // back stack entry slot1.
        composable(
            route = "GIFFEN_HOME",
            enterTransition = {
                 fadeIn(snap())
            },
            exitTransition = HomeNavGraphHomeNavGraphClosure2x2,
            popEnterTransition = HomeNavGraphHomeNavGraphClosure2x3,
            popExitTransition = HomeNavGraphHomeNavGraphClosure2x4,
            content = { slot1 -> HomeNavGraphHomeNavGraphClosure2x5(
                setTopBar,
                finishActivity,
                homeNavActions,
                currentGiffenFlow.orEmpty(),
                orderNumber,
                invitationCode,
                setHelpAEMContent,
                onLoading,
                onFullScreenError,
            )(this, slot1) },
        )
        // region Network Passport Navigation Graph
        if (redesignEnabled) {
            // The redesign branch starts at "NETWORK_PASS_REDESIGN/INTRODUCTION". Instead of
            // networkPassportNavActions it receives the raw navController, and it gets no
            // setCurrentGiffenFlow.
            navigation(
                startDestination = "NETWORK_PASS_REDESIGN/INTRODUCTION",
                route = "NETWORK_PASSPORT",
                builder = HomeNavGraphHomeNavGraphClosure2x6(
                    setTopBar,
                    onLoading,
                    onFullScreenError,
                    navController,
                    finishActivity,
                    modifier,
                ),
            )
        } else {
            // The classic branch starts at "NETWORK_PASSPORT_SPLASH". Unlike the redesign, it
            // receives setCurrentGiffenFlow and both the network passport and instruction action
            // objects.
            navigation(
                startDestination = "NETWORK_PASSPORT_SPLASH",
                route = "NETWORK_PASSPORT",
                builder = HomeNavGraphHomeNavGraphClosure2x7(
                    setTopBar,
                    onLoading,
                    onFullScreenError,
                    setCurrentGiffenFlow,
                    networkPassportNavActions,
                    instructionNavActions,
                    finishActivity,
                    navController,
                    modifier,
                ),
            )
        }
        // endregion

        navigation(
            startDestination = "SWITCHING_WELCOME",
            route = "SWITCHING",
            builder = HomeNavGraphHomeNavGraphClosure2x8(
                setTopBar,
                onLoading,
                onFullScreenError,
                switchingNavActions,
                instructionNavActions,
                finishActivity,
                navController,
                modifier,
            ),
        )

        // The "INTRODUCTION" and "ESIM_DOWNLOAD" builders receive the same arguments in the same
        // order, including the switching and network passport actions alongside the instruction
        // actions.
        navigation(
            startDestination = "ACTIVATE_ESIM_LINE",
            route = "INSTRUCTION",
            builder = HomeNavGraphHomeNavGraphClosure2x9(
                setTopBar,
                onLoading,
                instructionNavActions,
                switchingNavActions,
                networkPassportNavActions,
                onFullScreenError,
                navController,
                modifier,
            ),
        )

        navigation(
            startDestination = "SW_PIXEL_INSTRUCTION",
            route = "ESIM_DOWNLOAD",
            builder = HomeNavGraphHomeNavGraphClosure2x10(
                setTopBar,
                onLoading,
                instructionNavActions,
                switchingNavActions,
                networkPassportNavActions,
                onFullScreenError,
                navController,
                modifier,
            ),
        )

        // The secondary line builder is the only graph builder given orderNumber and
        // invitationCode, and it gets neither navController nor finishActivity.
        navigation(
            startDestination = "SECONDARY_LINE_INIT",
            route = "SECONDARY_LINE",
            builder = HomeNavGraphHomeNavGraphClosure2x11(
                setTopBar,
                onLoading,
                instructionNavActions,
                secondaryLineNavActions,
                onFullScreenError,
                modifier,
                orderNumber,
                invitationCode,
            ),
        )

        // This full-terms destination sits outside every nested graph, so any flow can reach it by
        // its route. Its content gets only modifier plus the top-bar, loading and error callbacks.
        composable(
            route = "SWITCH_FULL_TERMS",
            enterTransition = HomeNavGraphHomeNavGraphClosure2x12,
            exitTransition = HomeNavGraphHomeNavGraphClosure2x13,
            popEnterTransition = HomeNavGraphHomeNavGraphClosure2x14,
            popExitTransition = HomeNavGraphHomeNavGraphClosure2x15,
            content = { slot1 -> HomeNavGraphHomeNavGraphClosure2x16(
                setTopBar,
                modifier,
                onLoading,
                onFullScreenError,
            )(this, slot1) },
        )
    }
}
