/*
 * Builds an exit transition that slides content out horizontally and fades it out, with both parts
 * combined so they run together.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure101 :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    /**
     * It always returns a transition, never null. SwitchingOffset101 negates the full width, so
     * content 1080 pixels wide ends at offset -1080, past the left edge.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition? =
        slideOutHorizontally(targetOffsetX = SwitchingOffset101) + fadeOut()
}
