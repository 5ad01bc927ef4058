/*
 * Builds an exit transition that slides content out to one full width left via ExitSlideOffset3
 * while fading out together. The scope argument is never read, so the result does not depend on
 * the entries.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

internal object NetworkPassportNestedGraphNetworkPassportClosure3 : Lambda<ExitTransition?>(1),
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) = slideOutHorizontally(targetOffsetX = ExitSlideOffset3).plus(fadeOut())
}
