/*
 * Produces a navigation exit transition in which the leaving content slides a full width to the
 * right while fading out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure15 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The scope is not read, so each call yields the same transition.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) =
        slideOutHorizontally(targetOffsetX = SwitchingExitOffset15) + fadeOut()
}
