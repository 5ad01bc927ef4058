/*
 * Supplies a never-null exit animation that moves a destination off to the right while it fades
 * out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Exit transition: slides out to the right and fades out.
 */
object InstructionNestedGraphInstructionClosure24 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The unchanged full width sends content toward x = 1080 on a 1080 px wide screen; + plays the
     * slide and the fade at the same time.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        slideOutHorizontally(
            targetOffsetX = { offset -> offset }
        ) + fadeOut()
}
