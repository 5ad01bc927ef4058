/*
 * Provides a stateless enter animation: the incoming content starts one full width to the left and
 * slides into place while fading in.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/** Slides in from the left by the full width while fading in. */
internal object SwitchingNestedGraphSwitchingClosure44 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * The start offset is the negated width; with a width of 1080 the content starts at x = -1080
     * and moves right to 0, and the scope is ignored.
     */
    override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): EnterTransition? = slideInHorizontally(
        initialOffsetX = { fullWidth -> -fullWidth },
    ) + fadeIn()
}
