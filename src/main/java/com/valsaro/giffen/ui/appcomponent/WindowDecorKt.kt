@file:JvmName("WindowDecorKt")

package com.valsaro.giffen.ui.appcomponent

import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.compose.ui.graphics.toArgb
import com.valsaro.giffen.ui.theme.color_status_bar
import com.valsaro.giffen.ui.theme.tmoBrand
import com.valsaro.giffen.util.isAndroidOAbove
import com.valsaro.giffen.util.isAndroidRAbove

/**
 * Applies style to the [window]'s status bar.
 * When [onMagenta] is set, the status bar gets the brand colour and the
 * light status bar appearance is not requested; otherwise the status bar
 * gets the regular status bar colour with light status bar icons.
 */
fun setStatusBarStyle(onMagenta: Boolean = false, window: Window) {
    if (isAndroidRAbove()) {
        // Only bits in the mask change. With onMagenta, the light status bar bit is therefore
        // cleared and the navigation bit is ignored.
        window.decorView.rootView.windowInsetsController?.setSystemBarsAppearance(
            if (onMagenta) {
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            } else {
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            },
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else {
        // Flags are only added here, never cleared. The light navigation bar flag needs API 26.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility.let { flags ->
                if (onMagenta && isAndroidOAbove()) {
                    flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                } else {
                    flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
    }
    // This is applied on every API level, outside the version branch.
    window.statusBarColor = (if (onMagenta) tmoBrand else color_status_bar).toArgb()
}
