/*
 * Builds a navigation enter transition: content slides in from one full width off the right edge
 * while it fades in.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object InstructionNestedGraphInstructionClosure16 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * The + operator runs slide and fade together; at width 1080 the slide starts at x=1080 and
     * ends at 0.
     */
    override operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return slideInHorizontally(initialOffsetX = EnterOffset16) + fadeIn()
    }
}
