/*
 * Builds a navigation enter transition that slides in from the right edge while fading in, with +
 * combining both so they play together.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure2 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>):
        EnterTransition?  {
        // For content 1080 wide, SwitchingEnterOffset2 gives a start of x=1080, and the slide ends
        // at 0.
        return slideInHorizontally(
            initialOffsetX = SwitchingEnterOffset2,
        ) + fadeIn()
    }
}
