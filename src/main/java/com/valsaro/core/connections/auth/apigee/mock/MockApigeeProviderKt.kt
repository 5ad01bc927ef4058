/*
 * Holds the log tag that MockApigeeProvider passes to Log.d in this package.
 */
package com.valsaro.core.connections.auth.apigee.mock

internal const val TAG = "TMO_MockApigeeProvider"
