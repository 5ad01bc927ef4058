/*
 * Builds an exit transition that slides content one full width to the right via ExitSlideOffset30,
 * fading out at the same time. The scope is unused, so every call returns the same transition.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

internal object NetworkPassportNestedGraphNetworkPassportClosure30 : Lambda<ExitTransition?>(1),
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) = slideOutHorizontally(targetOffsetX = ExitSlideOffset30).plus(fadeOut())
}
