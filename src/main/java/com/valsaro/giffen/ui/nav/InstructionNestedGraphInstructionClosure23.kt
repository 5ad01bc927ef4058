/*
 * Supplies a never-null enter animation that brings a destination in from the left while it fades
 * in.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Enter transition: slides in from the left and fades in.
 */
object InstructionNestedGraphInstructionClosure23 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * Negating the full width starts content at x = -1080 on a 1080 px screen, moving it right to
     * 0; + runs slide and fade together.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        slideInHorizontally(
            initialOffsetX = { offset -> -offset }
        ) + fadeIn()
}
