/*
 * Builds a navigation exit transition: content slides out one full width to the left while it
 * fades out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object InstructionNestedGraphInstructionClosure2 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The + operator runs slide and fade together; at width 1080 the content moves from x=0 to
     * x=-1080.
     */
    override operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        return slideOutHorizontally(targetOffsetX = ExitOffset2) + fadeOut()
    }
}
