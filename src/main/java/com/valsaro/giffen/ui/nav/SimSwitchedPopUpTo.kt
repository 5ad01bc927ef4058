/*
 * Makes a pop-up-to inclusive, so the target destination is popped too.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.PopUpToBuilder

internal object SimSwitchedPopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
