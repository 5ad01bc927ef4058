/*
 * Bundles a Device, an App and a string map of OAuth parameters; with no annotations, its property
 * names serve as JSON keys.
 */
package com.valsaro.datsdk.networkauth.models

import androidx.annotation.Keep
import com.valsaro.datsdk.networkauthentication.model.App
import java.util.HashMap

@Keep
data class NDASAuthenticateRequestV1(
    val device: Device,
    val app: App,
    val oauth_params: HashMap<String, String>
)
