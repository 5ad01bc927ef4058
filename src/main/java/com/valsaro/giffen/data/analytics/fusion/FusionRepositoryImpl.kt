package com.valsaro.giffen.data.analytics.fusion

/**
 * Pattern for UTC timestamps with milliseconds and a literal Z suffix.
 */
internal const val FUSION_TIMESTAMP = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
