/*
 * Provides a stateless enter animation that behaves the same as
 * SwitchingNestedGraphSwitchingClosure42: the content enters from the right edge while fading in.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/** Slides in from the right by the full width while fading in. */
internal object SwitchingNestedGraphSwitchingClosure47 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * With a width of 720 the slide starts at x = 720 and ends at 0. No value from the scope is
     * read, so every transition looks the same.
     */
    override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): EnterTransition? = slideInHorizontally(
        initialOffsetX = { fullWidth -> fullWidth },
    ) + fadeIn()
}
