/*
 * Builds a navigation exit transition that slides content horizontally out to the offset computed
 * by NetworkPassportNestedGraphNetworkPassportClosure28x1 while fading it, with plus running both
 * together. The scope is unused, and the result is never null.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

internal object NetworkPassportNestedGraphNetworkPassportClosure28 : Lambda<ExitTransition?>(1),
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) = slideOutHorizontally(targetOffsetX = NetworkPassportNestedGraphNetworkPassportClosure28x1).plus(fadeOut())
}
