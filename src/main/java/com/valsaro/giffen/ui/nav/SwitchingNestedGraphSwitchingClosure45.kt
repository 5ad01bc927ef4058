/*
 * Provides a stateless exit animation: the outgoing content slides one full width to the right
 * while fading out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/** Slides out to the right by the full width while fading out. */
internal object SwitchingNestedGraphSwitchingClosure45 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The target offset equals the width; with a width of 1080 the content ends at x = 1080, fully
     * past the right edge, and the scope is ignored.
     */
    override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition? = slideOutHorizontally(
        targetOffsetX = { fullWidth -> fullWidth },
    ) + fadeOut()
}
