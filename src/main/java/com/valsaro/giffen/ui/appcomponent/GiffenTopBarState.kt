/*
 * Mutable top bar settings: three flags default true, back-press callback defaults null.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.annotation.Keep

@Keep
data class GiffenTopBarState(
    var enable: Boolean = true,
    var backIconEnable: Boolean = true,
    var backPressAction: (() -> Unit)? = null,
    var hubEnable: Boolean = true
)
