/*
 * Enter transition: the arriving screen slides in from the right while fading in.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SecondaryLineNestedGraphSecondarylineClosure6 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? by ({
    /**
     * The offset equals the full width, e.g. 1080, so content begins just past the right edge and
     * moves to 0.
     */
    slideInHorizontally(initialOffsetX = { it }) + fadeIn()
})
