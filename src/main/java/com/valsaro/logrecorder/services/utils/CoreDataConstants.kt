/*
 * Holds one compile-time constant, an app's store listing address.
 */
package com.valsaro.logrecorder.services.utils

object CoreDataConstants {
    const val TMO_APP_PLAY_STORE_URL =
        "https://play.google.com/store/apps/details?id=com.valsaro.pr.mytmobile"
}
