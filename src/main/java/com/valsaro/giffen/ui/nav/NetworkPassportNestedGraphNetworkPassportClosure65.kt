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

internal object NetworkPassportNestedGraphNetworkPassportClosure65 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * With width 1080 the screen ends at x -1080; the slide and the fade run at the same time
     * because they are combined with plus.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        slideOutHorizontally(targetOffsetX = { -it }) + fadeOut(targetAlpha = 0f)
}
