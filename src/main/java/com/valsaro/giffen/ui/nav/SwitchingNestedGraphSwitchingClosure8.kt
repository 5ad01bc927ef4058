/*
 * Builds an exit transition where content slides out to one full width on the left while fading
 * out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object SwitchingNestedGraphSwitchingClosure8 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The scope is ignored, so every navigation gets this same transition, and the result is never
     * null.
     */
    override operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        slideOutHorizontally(targetOffsetX = SwitchingExit8Offset) + fadeOut()
}
