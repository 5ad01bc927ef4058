/*
 * Provides a stateless exit animation that behaves the same as
 * SwitchingNestedGraphSwitchingClosure43: the content leaves past the left edge while fading out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/** Slides out to the left by the full width while fading out. */
internal object SwitchingNestedGraphSwitchingClosure48 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * With a width of 720 the content moves from 0 to x = -720. Only the width affects the result,
     * because the scope parameter is unused.
     */
    override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition? = slideOutHorizontally(
        targetOffsetX = { fullWidth -> -fullWidth },
    ) + fadeOut()
}
