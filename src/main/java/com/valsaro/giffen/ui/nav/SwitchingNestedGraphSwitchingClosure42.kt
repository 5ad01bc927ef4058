/*
 * Provides a stateless enter animation: the incoming content starts one full width to the right
 * and slides into place while fading in.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/** Slides in from the right by the full width while fading in. */
internal object SwitchingNestedGraphSwitchingClosure42 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * The lambda receives the content width in pixels; with a width of 1080 the slide starts at x
     * = 1080, just off the right edge, and the scope is ignored.
     */
    override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): EnterTransition? = slideInHorizontally(
        initialOffsetX = { fullWidth -> fullWidth },
    ) + fadeIn()
}
