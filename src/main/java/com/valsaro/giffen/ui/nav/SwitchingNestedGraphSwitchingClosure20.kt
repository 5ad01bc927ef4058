/*
 * Builds a navigation exit transition that slides content out to the right while fading it out,
 * with + merging both into one ExitTransition.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure20 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>):
        ExitTransition?  {
        // For content 1080 wide, the content moves from x=0 to x=1080, where it is entirely off
        // screen.
        return slideOutHorizontally(
            targetOffsetX = SwitchingExitOffset20,
        ) + fadeOut()
    }
}
