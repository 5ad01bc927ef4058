/*
 * Builds CommonHeaders from the client name and version plus device details read from
 * android.os.Build.
 */
package com.valsaro.cardengine.datarepository.network

import android.os.Build

import com.valsaro.pr.network.headers.CommonHeaders

data class CeHeadersManager(val clientName: String, val clientVersion:String ) {

    /**
     * Custom getter, so each access builds a fresh CommonHeaders; deviceOS is always "android".
     */
    val commonHeaders: CommonHeaders get() = CommonHeaders(
        clientName = clientName,
        clientVersion = clientVersion,
        oem = Build.MANUFACTURER,
        model = Build.MODEL,
        oemId = Build.VERSION.INCREMENTAL,
        deviceOS = "android",
        deviceOSVersion = Build.VERSION.RELEASE
    )
}
