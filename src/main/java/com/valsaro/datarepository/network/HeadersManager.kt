/*
 * Builds the common request headers from fixed client values, device details read from
 * android.os.Build, and tracking IDs that can change over time. commonHeaders is a getter, so each
 * read creates a new CommonHeaders object carrying whatever setTrackingData stored last. The
 * tracking IDs start as null.
 */
package com.valsaro.datarepository.network

import android.os.Build
import com.valsaro.pr.network.headers.CommonHeaders

data class HeadersManager(
    val clientName: String,
    val clientVersion: String,
    val englishLocaleString: String,
    val spanishLocaleString: String
){
    /**
     * These are declared in the body rather than the constructor, so they take no part in the data
     * class equals, hashCode or copy.
     */
    private var activityId: String? = null
    private var sessionId: String? = null
    private var interactionId: String? = null

    val commonHeaders get() =     CommonHeaders(
        englishLocaleString = englishLocaleString,
        spanishLocaleString = spanishLocaleString,
        clientName = clientName,
        clientVersion = clientVersion,
        oem =  Build.MANUFACTURER,
        model = Build.MODEL,
        oemId = Build.VERSION.INCREMENTAL,
        deviceOS = "android",
        deviceOSVersion = Build.VERSION.RELEASE,
        activityId = activityId,
        sessionId = sessionId,
        interactionId = interactionId,
    )

    fun setTrackingData(
        activityId: String?,
        sessionId: String?,
        interactionId: String?
    ) {
        this.activityId = activityId
        this.sessionId = sessionId
        this.interactionId = interactionId
    }
}
