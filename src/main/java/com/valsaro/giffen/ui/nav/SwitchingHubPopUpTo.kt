/*
 * Navigation options that pop entries above the switching hub but keep the hub itself, since
 * inclusive is left false.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavOptionsBuilder

internal object SwitchingHubPopUpTo : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(SwitchingDestinations.SWITCHING_HUB)
    }
}
