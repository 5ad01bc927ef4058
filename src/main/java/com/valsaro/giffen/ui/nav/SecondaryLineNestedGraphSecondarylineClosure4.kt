/*
 * Exit transition: the leaving screen slides off to the right while fading out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SecondaryLineNestedGraphSecondarylineClosure4 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? by ({
    /**
     * The target offset is the full width, so a 1080-wide screen finishes at x=1080 while fadeOut
     * runs alongside.
     */
    slideOutHorizontally(targetOffsetX = { it }) + fadeOut()
})
