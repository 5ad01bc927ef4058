/*
 * Successful V3 profile outcome; the closures serialize its response with toJson2.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep

import auth.ProfileV3Response

@Keep
class ProfileV3Result(
    val profileV3Response: ProfileV3Response
) : RasResult()
