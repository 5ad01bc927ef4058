/*
 * Enter transition: the arriving screen slides in from the right while fading in.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SecondaryLineNestedGraphSecondarylineClosure11 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? by ({
    /**
     * The lambda gets the full width, e.g. 1080, so content starts at x=1080 and moves to 0; plus
     * runs both effects together.
     */
    slideInHorizontally(initialOffsetX = { it }) + fadeIn()
})
