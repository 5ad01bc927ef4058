package com.valsaro.commonssdk.utils

import android.app.Activity
import android.view.WindowManager

/**
 * Marks the activity's window secure, so screenshots and screen recording show it blank.
 */
fun Activity.disableScreenShot() {
    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
}
