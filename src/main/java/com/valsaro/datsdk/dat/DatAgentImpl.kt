package com.valsaro.datsdk.dat

import androidx.annotation.Keep
import androidx.annotation.RestrictTo

import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.environmentsdk.Environment

import java.util.UUID

/**
 * Returns an instance of DatAgentImpl
 */
@Keep
@JvmOverloads
fun DatAgent(
    clientId: String,
    environment: Environment = Environment.PROD,
    transId: String = UUID.randomUUID().toString()

): DatAgent {
    return getOrCreateAgent(clientId, environment, transId)
}

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@JvmOverloads
fun DatAgentInternal(
    clientId: String,
    environment: Environment = Environment.PROD,
    transId: String = UUID.randomUUID().toString()
): DatAgentInternal {
    return getOrCreateAgent(clientId, environment, transId)
}


/**
 * Returns the shared agent, replacing it only when the environment changes; a different clientId
 * or transId for the same environment still gets the old instance.
 */
internal fun getOrCreateAgent(
    clientId: String,
    environment: Environment,
    transId: String
): DatAgentImpl {
    // Rejects empty and whitespace-only ids before any shared state is touched.
    if (clientId.isBlank()) {
        throw Exception("clientId should never be empty!!!")
    }
    // Locks on the class so concurrent callers cannot both build an instance and overwrite each
    // other.
    synchronized(DatAgentImpl::class) {
        val existingInstance = DatAgentImpl.instance?.takeIf { it.environment == environment }
        return if (existingInstance != null) {
            existingInstance
        } else {
            val newInstance = DatAgentImpl(clientId, environment, transId)
            // Process-wide environment and transId are updated only when a new agent is created.
            RunTimeVariables.getInstance().apply {
                setEnvironment(environment.name)
                setTransId(transId)
            }
            DatAgentImpl.instance = newInstance
            newInstance
        }
    }
}
