/*
 * Wraps the performanceSurvey intercept ids, which default to an AuthInterceptIds built from its
 * own defaults.
 */
package com.valsaro.database.remoteConfig

data class InterceptIds(
val performanceSurvey: AuthInterceptIds = AuthInterceptIds()
)
