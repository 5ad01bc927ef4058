/*
 * Builds an exit transition that slides content out horizontally and fades it out, with the plus
 * operator running both at once.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure10 :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    /**
     * It always returns a transition, never null. SwitchingOffset10 keeps the full width, so
     * content 1080 pixels wide ends at offset 1080, past the right edge.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition? =
        slideOutHorizontally(targetOffsetX = SwitchingOffset10) + fadeOut()
}
