/*
 * Provides a stateless exit animation that behaves the same as
 * SwitchingNestedGraphSwitchingClosure5: the outgoing content slides right by its full width while
 * fading out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/** Slides out to the right by the full width while fading out. */
internal object SwitchingNestedGraphSwitchingClosure50 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The target offset is the positive width, so a 1080-pixel-wide screen ends at x = 1080. The
     * scope is not consulted, so this never varies per transition.
     */
    override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition? = slideOutHorizontally(
        targetOffsetX = { fullWidth -> fullWidth },
    ) + fadeOut()
}
