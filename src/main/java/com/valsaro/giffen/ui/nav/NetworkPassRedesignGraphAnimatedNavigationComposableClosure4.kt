/*
 * Mirrors the second closure: exiting content slides one full width to the right, through
 * ForwardExitOffset, while fading out, with + combining the slide and the fade into one exit
 * transition.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassRedesignGraphAnimatedNavigationComposableClosure4 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override operator fun invoke(composable: AnimatedContentTransitionScope<NavBackStackEntry>) =
        slideOutHorizontally(targetOffsetX = ForwardExitOffset) + fadeOut()
}
