/*
 * Builds an enter transition that slides content in horizontally and fades it in, with the plus
 * operator running both at once.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SwitchingNestedGraphSwitchingClosure100 :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    /**
     * It always returns a transition, never null. SwitchingOffset100 keeps the full width, so
     * content 1080 pixels wide starts at offset 1080, at the right, and slides to zero.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition? =
        slideInHorizontally(initialOffsetX = SwitchingOffset100) + fadeIn()
}
