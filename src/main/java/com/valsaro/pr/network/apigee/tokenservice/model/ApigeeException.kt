/*
 * Exception carrying an Int code plus a nullable message that overrides the inherited one.
 */
package com.valsaro.pr.network.apigee.tokenservice.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
public class ApigeeException(
    public val code: Int,
    override val message: String?,
) : Exception()
