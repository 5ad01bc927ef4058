/*
 * Exit transition: the leaving screen slides off to the right while fading out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SecondaryLineNestedGraphSecondarylineClosure14 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? by ({
    /**
     * The target offset equals the full width, so a 1080-wide screen ends at x=1080, just outside
     * the right edge.
     */
    slideOutHorizontally(targetOffsetX = { it }) + fadeOut()
})
