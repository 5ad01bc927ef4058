/*
 * Switches the app's resources to Spanish or English from an AppLocale id by updating the
 * Resources configuration of the given context in place. It returns true on success, or logs the
 * exception and returns false if any step throws.
 */
package com.valsaro.commonssdk.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.util.Locale

class AsdkLocale {

    fun updateAppResources(context: Context, appLocale: AppLocale): Boolean {
        val locale: Locale
        try {
            // id 1 selects Spanish, everything else falls back to English
            locale = when (appLocale.id) {
                1 -> Locale("es")
                else -> Locale.ENGLISH
            }

            val res: Resources = context.resources
            // Copies the current configuration so that every other setting, such as orientation
            // and density, is carried over and only the locale changes.
            val configuration = Configuration(res.configuration)
            configuration.setLocale(locale)
            context.createConfigurationContext(configuration)
            // This in-place update is what makes later string lookups through this context's
            // Resources use the chosen locale.
            res.updateConfiguration(configuration, res.displayMetrics)
        } catch (e: Exception) {
            AsdkLog.e(e)
            return false
        }
        return true
    }
}
