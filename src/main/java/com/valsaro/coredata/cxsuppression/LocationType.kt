/*
 * Kinds of location a request can describe, with NOT_AVAILABLE as the default.
 */
package com.valsaro.coredata.cxsuppression

enum class LocationType {
    LATLON,
    REGION,
    POSTAL_CODE,
    NOT_AVAILABLE
}
