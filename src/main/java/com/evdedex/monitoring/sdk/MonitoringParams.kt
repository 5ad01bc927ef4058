package com.evdedex.monitoring.sdk

import org.json.JSONArray

/**
 * Optional data of a monitoring request: the app install id it is sent for, the entry points and
 * the engagement attributes (SDEs), each a JSON array put into the request body as it is.
 */
class MonitoringParams(
    val appInstallId: String?,
    val entryPoints: JSONArray? = null,
    val engagementAttributes: JSONArray? = null
)
