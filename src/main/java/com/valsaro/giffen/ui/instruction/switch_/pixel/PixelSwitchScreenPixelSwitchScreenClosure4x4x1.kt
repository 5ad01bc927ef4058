/*
 * Opens the system settings screen for managing SIMs, picking which screen by the running Android
 * version.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

internal class PixelSwitchScreenPixelSwitchScreenClosure4x4x1(private val context: Context): () -> Unit {
    override fun invoke() {
        // Android 12+ has a dedicated screen for managing SIM profiles
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent("android.settings.MANAGE_ALL_SIM_PROFILES_SETTINGS")
        } else {
            // Versions below Android 12 fall back to the general wireless settings screen.
            Intent(Settings.ACTION_WIRELESS_SETTINGS)
        }
        context.startActivity(intent)
    }
}
