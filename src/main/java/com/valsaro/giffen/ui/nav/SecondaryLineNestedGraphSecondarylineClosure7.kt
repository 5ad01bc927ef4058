/*
 * Builds an exit transition that fades content out while sliding it horizontally to a target
 * offset given by SecondaryLineNestedGraphSecondarylineClosure7x1.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SecondaryLineNestedGraphSecondarylineClosure7 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The + operator merges the slide and the fade into one exit transition, so both run at the
     * same time.
     */
    override fun invoke(
        composable: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition? = slideOutHorizontally(
            targetOffsetX = SecondaryLineNestedGraphSecondarylineClosure7x1,
        ) + fadeOut()
}
