/*
 * Mutable bottom sheet top bar settings: disabled by default, with a close callback that does
 * nothing by default.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.annotation.Keep

@Keep
data class BottomSheetTopBarState(
    var enable: Boolean = false,
    var closeAction: () -> Unit = {}
)
