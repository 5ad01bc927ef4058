/*
 * Enter transition: the arriving screen slides in from the left while fading in, mirroring the
 * right-side entry.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SecondaryLineNestedGraphSecondarylineClosure13 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? by ({
    /**
     * Negating the width, e.g. -1080, places content fully off the left edge before it moves to 0.
     */
    slideInHorizontally(initialOffsetX = { -it }) + fadeIn()
})
