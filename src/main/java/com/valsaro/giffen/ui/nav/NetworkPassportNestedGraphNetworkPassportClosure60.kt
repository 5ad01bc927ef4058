/*
 * Exit animation for a navigation destination: the outgoing screen slides off to the left while
 * fading out.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object NetworkPassportNestedGraphNetworkPassportClosure60 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The negated width sends a 1080-pixel screen to x -1080; plus runs the slide and the fade
     * together, and the result is never null.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        slideOutHorizontally(targetOffsetX = { -it }) + fadeOut(targetAlpha = 0f)
}
