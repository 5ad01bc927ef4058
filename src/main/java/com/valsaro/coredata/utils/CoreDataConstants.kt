/*
 * Holds one compile-time constant, a Play Store app listing URL.
 */
package com.valsaro.coredata.utils

object CoreDataConstants {
    const val TMO_APP_PLAY_STORE_URL =
        "https://play.google.com/store/apps/details?id=com.valsaro.pr.mytmobile"
}
