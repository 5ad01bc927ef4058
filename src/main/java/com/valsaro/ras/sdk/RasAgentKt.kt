/*
 * Public factory that returns the shared agent for the clientId and environment; Java callers may
 * omit isWebSession, which is then false.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep
import kotlin.jvm.JvmOverloads

@Keep
@JvmOverloads
@Suppress("FunctionName")
fun RasAgent(clientId: String, environment: String, transId: String, isWebSession: Boolean = false): RasAgent =
    RasAgentImpl.Factory.getOrCreate(clientId, environment, transId, isWebSession)
