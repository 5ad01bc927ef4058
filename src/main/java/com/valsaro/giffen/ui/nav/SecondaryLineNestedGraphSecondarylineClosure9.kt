/*
 * Builds an exit transition that slides content off to the right while fading it out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SecondaryLineNestedGraphSecondarylineClosure9 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * SecondaryLineIdentityOffset sets the end offset to the full width, so content 1080 px wide
     * ends at x = 1080, past the right edge.
     */
    override fun invoke(
        composable: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition? = slideOutHorizontally(
            targetOffsetX = SecondaryLineIdentityOffset,
        ) + fadeOut()
}
