/*
 * Holds one serializable cnf string; IdTokenBody carries it as its optional device field.
 */
package com.valsaro.pr.network.apigee.tokenservice.model.jwt

import com.valsaro.pr.network.apigee.model.ApigeeStringBuilders
import kotlinx.serialization.Serializable

@Serializable
data class Device(
    val cnf: String,
) {
    /**
     * Renders as Device(cnf=<value>) by chaining appends.
     */
    override fun toString() = ApigeeStringBuilders.newBuilder("Device(cnf=").append(cnf).append(')').toString()
}
