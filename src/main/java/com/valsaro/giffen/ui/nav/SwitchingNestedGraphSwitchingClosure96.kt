/*
 * Builds a navigation exit transition: content slides left by its full width while fading to
 * transparent, so at 1080 pixels wide it ends at x = -1080, just past the left edge.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure96 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(
        it: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) = slideOutHorizontally(
        targetOffsetX = SlideOutToLeftOffset,
    ) + fadeOut(
        targetAlpha = 0f,
    )
}
