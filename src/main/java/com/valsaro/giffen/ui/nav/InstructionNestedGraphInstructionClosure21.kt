/*
 * Supplies a never-null enter animation that brings a destination in from the right while it fades
 * in.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Enter transition: slides in from the right and fades in.
 */
object InstructionNestedGraphInstructionClosure21 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * The lambda receives the full content width, so on a 1080 px screen content starts at x =
     * 1080 and slides to 0; + runs slide and fade together.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        slideInHorizontally(
            initialOffsetX = { offset -> offset }
        ) + fadeIn()
}
