/*
 * Navigation options that pop everything up to and including the "SWITCHING" route before the new
 * destination is pushed.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavOptionsBuilder

internal object SwitchingHubOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo("SWITCHING", SwitchingHubInclusivePopUpTo)
    }
}
