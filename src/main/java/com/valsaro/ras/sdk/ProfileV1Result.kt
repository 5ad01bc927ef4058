/*
 * Successful V1 profile outcome; the closures serialize its response with toJson2.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep

import auth.ProfileV1Response

@Keep
class ProfileV1Result(
    val profileV1Response: ProfileV1Response
) : RasResult()
