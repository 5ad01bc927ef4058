/*
 * Enter transition: the arriving screen slides in from the left while fading in.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SecondaryLineNestedGraphSecondarylineClosure3 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? by ({
    /**
     * The negated width, e.g. -1080, starts content fully off-screen on the left before it reaches
     * 0.
     */
    slideInHorizontally(initialOffsetX = { -it }) + fadeIn()
})
