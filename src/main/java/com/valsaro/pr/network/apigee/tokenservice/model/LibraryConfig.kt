/*
 * Serializable settings with a refresh strategy and a connection timeout in seconds, which
 * defaults to thirty.
 */
package com.valsaro.pr.network.apigee.tokenservice.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
public data class LibraryConfig(
    val refreshStrategy: RefreshStrategy = RefreshStrategy.MANUAL,
    val connectionTimeOutSeconds: Int = 30,
) {
    /**
     * When the field is missing from the input, deserialization falls back to MANUAL.
     */
    public enum class RefreshStrategy {
        MANUAL,
        AUTO,
    }
}
