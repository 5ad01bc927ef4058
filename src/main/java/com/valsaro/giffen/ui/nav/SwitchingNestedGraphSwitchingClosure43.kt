/*
 * Provides a stateless exit animation: the outgoing content slides one full width to the left
 * while fading out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/** Slides out to the left by the full width while fading out. */
internal object SwitchingNestedGraphSwitchingClosure43 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The negated width sets the end point; with a width of 1080 the content finishes at x =
     * -1080, fully past the left edge, and the scope is ignored.
     */
    override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition? = slideOutHorizontally(
        targetOffsetX = { fullWidth -> -fullWidth },
    ) + fadeOut()
}
