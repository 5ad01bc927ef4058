/*
 * Blocks screenshots and screen recording of a window by setting FLAG_SECURE on it.
 */
package com.valsaro.payment.capture.security

import android.view.Window
import android.view.WindowManager

import androidx.annotation.NonNull

object ScreenCapture {

    fun disable(@NonNull window: Window) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }
}
