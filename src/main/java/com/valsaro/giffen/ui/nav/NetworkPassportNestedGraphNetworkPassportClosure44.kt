/*
 * Builds an exit transition for a destination that slides content out horizontally and fades it
 * out at the same time.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object NetworkPassportNestedGraphNetworkPassportClosure44 : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {

    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        slideOutHorizontally(targetOffsetX = NetworkPassportExitOffset44) + fadeOut()
}
