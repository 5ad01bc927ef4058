/*
 * Gson target for the chrome configuration section, holding both service URLs.
 */
package com.valsaro.pr.mytmobile.chrome.config

import androidx.annotation.Keep

@Keep
data class ChromeConfigModel(val services: Services) {
    @Keep
    data class Services(val chrome: String, val heimdall: String)
}
