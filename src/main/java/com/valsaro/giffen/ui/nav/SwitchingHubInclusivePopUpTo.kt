/*
 * Makes a pop-up-to inclusive; SwitchingHubOptions uses it so the "SWITCHING" entry itself is
 * removed.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.PopUpToBuilder

internal object SwitchingHubInclusivePopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
