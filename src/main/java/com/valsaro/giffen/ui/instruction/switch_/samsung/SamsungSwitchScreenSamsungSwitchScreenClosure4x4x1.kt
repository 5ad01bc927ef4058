/*
 * Click handler that opens the device's main system Settings screen with the standard settings
 * intent action.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import android.content.Context
import android.content.Intent

internal class SamsungSwitchScreenSamsungSwitchScreenClosure4x4x1(
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        // Same action as Settings.ACTION_SETTINGS; startActivity throws if no activity handles it.
        val intent = Intent("android.settings.SETTINGS")
        context.startActivity(intent)
    }
}
