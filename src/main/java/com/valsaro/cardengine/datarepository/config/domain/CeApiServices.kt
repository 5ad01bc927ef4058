/*
 * Pairs the URL set for authenticated sessions with the one for unauthenticated sessions.
 */
package com.valsaro.cardengine.datarepository.config.domain

import androidx.annotation.Keep

@Keep
data class CeApiServices(
    val auth: CeApiUrls,
    val unauth: CeApiUrls
)
