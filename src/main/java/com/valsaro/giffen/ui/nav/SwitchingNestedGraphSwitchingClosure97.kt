/*
 * Builds a navigation enter transition: content starts one full width to the left (x = -1080 at
 * 1080 pixels wide) and slides into place while fading in from transparent.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure97 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(
        it: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) = slideInHorizontally(
        initialOffsetX = SlideInFromLeftOffset,
    ) + fadeIn(
        initialAlpha = 0f,
    )
}
