/*
 * Declares the push-value check entry point and a factory that builds the implementation, with
 * PROD as the default environment and overloads for Java callers.
 */
package com.valsaro.datsdk.internal

import androidx.annotation.Keep
import com.valsaro.environmentsdk.Environment
import kotlin.jvm.JvmOverloads

@Keep
interface InternalRequestAgent {
  fun checkPushValues(authorization: String, flow: String)
}

@Keep
@JvmOverloads
fun InternalRequestAgent(
    clientId: String,
    environment: Environment = Environment.PROD
): InternalRequestAgent = InternalRequestAgentImpl(clientId, environment)
