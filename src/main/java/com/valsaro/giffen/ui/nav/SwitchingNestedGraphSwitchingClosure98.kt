/*
 * Builds a navigation exit transition: content slides right by its full width (to x = 1080 at 1080
 * pixels wide) while fading to transparent, leaving past the right edge.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure98 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(
        it: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) = slideOutHorizontally(
        targetOffsetX = SlideOutToRightOffset,
    ) + fadeOut(
        targetAlpha = 0f,
    )
}
