package com.valsaro.bassdk.models

import androidx.annotation.Keep

/**
 * The answer of the biometric (BAS) registered-list call: the server's JSON answer listing the
 * registrations of the user's line on this device.
 */
@Keep
data class BasListResponse(var response: String? = null)
