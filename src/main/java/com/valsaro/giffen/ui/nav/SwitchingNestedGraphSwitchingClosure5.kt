/*
 * Provides a stateless exit animation that behaves the same as
 * SwitchingNestedGraphSwitchingClosure45: the content leaves past the right edge while fading out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/** Slides out to the right by the full width while fading out. */
internal object SwitchingNestedGraphSwitchingClosure5 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * With a width of 720 the content moves from 0 to x = 720. The unused scope means the
     * direction never changes with the navigation entries.
     */
    override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition? = slideOutHorizontally(
        targetOffsetX = { fullWidth -> fullWidth },
    ) + fadeOut()
}
