/*
 * Builds an enter transition pairing a horizontal slide in with a fade in, both played together
 * through the plus operator.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure105 :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    /**
     * It always returns a transition, never null. SwitchingOffset105 keeps the full width, so a
     * width of 1080 means the content starts at offset 1080 on the right.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition? =
        slideInHorizontally(initialOffsetX = SwitchingOffset105) + fadeIn()
}
