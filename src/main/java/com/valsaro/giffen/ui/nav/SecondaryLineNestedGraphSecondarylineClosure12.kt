/*
 * Exit transition: the leaving screen slides off to the left while fading out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SecondaryLineNestedGraphSecondarylineClosure12 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? by ({
    /**
     * With a width of 1080 the target offset is -1080, one full width past the left edge.
     */
    slideOutHorizontally(targetOffsetX = { -it }) + fadeOut()
})
