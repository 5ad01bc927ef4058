package com.valsaro.pr.messaging.internal

import android.content.Context
import com.evdedex.messaging.sdk.api.ChatsSDKConfigBuilder

/**
 * Values used in staging and production to correctly show the installation UUID to the external chat
 * framework before login.
 */
internal class LP(appId: String) {

    /**
     * Lazy so the package name is compared only when an installation id is first asked for, and at
     * most once per instance. The comparison ignores case, so any casing of that package id counts
     * as production.
     */
    private val isProd = lazy {
        appId.equals("com.valsaro.pr.mytmobile", ignoreCase = true)
    }

    /**
     * Get a live person installation id based on the configuration and the brand id
     *
     * @param brandId ID for installation
     *
     * @return Installation ID
     */
    fun getEvdeDexInstallationId(brandId: String): String {
        // Each known brand id maps to a production or staging id chosen by isProd. Any other
        // brand, including an empty string, falls through to the default pair rather than failing.
        val installationIds = when (brandId) {
            "14791994" -> if (isProd.value) {
                "<EVDEDEX_PROD_INSTALLATION_ID_1>"
            } else {
                "<EVDEDEX_STAGING_INSTALLATION_ID_1>"
            }

            "31060422" -> if (isProd.value) {
                "<EVDEDEX_PROD_INSTALLATION_ID_2>"
            } else {
                "<EVDEDEX_STAGING_INSTALLATION_ID_2>"
            }

            "78100234" -> if (isProd.value) {
                "<EVDEDEX_PROD_INSTALLATION_ID_3>"
            } else {
                "<EVDEDEX_STAGING_INSTALLATION_ID_3>"
            }

            "86325328" -> if (isProd.value) {
                "<EVDEDEX_PROD_INSTALLATION_ID_4>"
            } else {
                "<EVDEDEX_STAGING_INSTALLATION_ID_4>"
            }

            else -> if (isProd.value) {
                "<EVDEDEX_PROD_INSTALLATION_ID_DEFAULT>"
            } else {
                "<EVDEDEX_STAGING_INSTALLATION_ID_DEFAULT>"
            }
        }
        return installationIds
    }
}

/**
 * Extension function to EvdeDex sdk configuration builder to set
 * installation for appropriate brands.
 * @param context Application context
 * @param brand for which installation has to be set to.
 */
internal fun ChatsSDKConfigBuilder.setInstallation(context: Context, brand: String): ChatsSDKConfigBuilder = apply {
    // A new LP is built on every call, so isProd is recomputed from context.packageName each time
    // this runs.
    installationId(
        LP(context.packageName).getEvdeDexInstallationId(brand),
    )
}
