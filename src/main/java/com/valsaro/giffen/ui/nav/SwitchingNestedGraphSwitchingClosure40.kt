/*
 * Builds one exit animation as a stateless singleton that can be passed wherever a transition
 * lambda is expected: a horizontal slide toward the offset given by
 * SwitchingNestedGraphSwitchingClosure40x1, played together with a fade-out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/** Slides out horizontally by the offset of [SwitchingNestedGraphSwitchingClosure40x1] while fading out. */
internal object SwitchingNestedGraphSwitchingClosure40 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The scope is never read, so the result does not depend on which entries are involved; the
     * plus operator runs both effects at the same time.
     */
    override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition? = slideOutHorizontally(
        targetOffsetX = SwitchingNestedGraphSwitchingClosure40x1,
    ) + fadeOut()
}
