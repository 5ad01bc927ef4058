/*
 * Builds an enter transition that slides content in from the left edge while fading it in.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SecondaryLineNestedGraphSecondarylineClosure8 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * SecondaryLineNegatedOffset sets the start offset to minus the full width, so content 1080 px
     * wide starts at x = -1080 and slides to 0.
     */
    override fun invoke(
        composable: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): EnterTransition? = slideInHorizontally(
            initialOffsetX = SecondaryLineNegatedOffset,
        ) + fadeIn()
}
