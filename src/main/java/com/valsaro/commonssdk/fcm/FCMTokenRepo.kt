/*
 * Public entry for the cached FCM token, defaulting to the PROD environment.
 */
package com.valsaro.commonssdk.fcm

import androidx.annotation.Keep
import com.valsaro.commonssdk.fcm.data.FCMTokenDataSource

@Keep
object FCMTokenRepo {

    fun getFCMTokenForEnv(environment: String = "PROD") : String? {
        return FCMTokenDataSource.getFCMTokenSync(environment)
    }

}
