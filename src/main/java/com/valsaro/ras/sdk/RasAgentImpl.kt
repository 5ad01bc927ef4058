/*
 * Implements RasAgent by passing each request to a RasRepository that shares one RasRunTimeData
 * session with this agent. The methods that take params first copy them and let the session add
 * its entries. Every override except getAuthCode(config), plus the two internal config calls, then
 * does the same things in order: call the repository, refresh UserInfo, clear the session, and
 * return the repository's result unchanged. The companion Factory keeps one agent for each
 * clientId and environment pair and creates it under a lock.
 */
package com.valsaro.ras.sdk

import androidx.annotation.VisibleForTesting
import auth.RasRunTimeData
import com.valsaro.commonssdk.models.ASDKRequestConfig
import com.valsaro.ras.model.UserInfo
import com.valsaro.remreporting.FlowTypes

internal class RasAgentImpl(clientId: String, environment: String, transId: String, isWebSession: Boolean) :
    RasAgent {

    /**
     * The repository is built on this same session object, so changes the agent makes to the
     * session, such as added params or a clear, are seen by later repository calls.
     */
    private val session = RasRunTimeData(clientId, environment, transId, isWebSession)
    private val repository = RasRepository(session)

    /**
     * This overload only delegates; unlike the other overrides, it neither refreshes UserInfo nor
     * clears the session.
     */
    override suspend fun getAuthCode(config: ASDKRequestConfig) =
        repository.getAuthCode(config)

    @Suppress("FunctionName")
    @VisibleForTesting
    internal suspend fun configCall(): RasResult {
        val response = repository.configCall()
        UserInfo.populateUserInfoFromRasUserInfo()
        session.clear()
        return response
    }

    override suspend fun getAuthCode(
        params: Map<String, String>,
        showChallenge: String?,
        appLoginRequest: String?
    ): RasResult {
        // The session adds its entries to a copy, so the caller's map is never changed;
        // LinkedHashMap keeps the caller's key order.
        val paramsPlusSession = LinkedHashMap(params)
        session.addParams(paramsPlusSession)

        val response = repository.getAuthCode(paramsPlusSession, showChallenge, appLoginRequest)
        UserInfo.populateUserInfoFromRasUserInfo()
        session.clear()
        return response
    }


    override suspend fun getAccessToken(
        params: Map<String, String>,
        ssoAppOnboard: String?,
        showChallenge: String?,
        flowTypes: FlowTypes,
        steppingUp: Boolean
    ): RasResult {
        // toMutableMap copies the params for the same reason; flowTypes is accepted but is not
        // passed on to the repository.
        val paramsPlusSession =
            params.toMutableMap()
        session.addParams(paramsPlusSession)

        val response = repository.getAccessToken(paramsPlusSession, ssoAppOnboard, showChallenge, steppingUp)
        UserInfo.populateUserInfoFromRasUserInfo()
        session.clear()
        return response
    }

    override suspend fun logout(params: Map<String, String>): RasResult {
        val paramsPlusSession = LinkedHashMap(params)
        session.addParams(paramsPlusSession)

        val response = repository.logout(paramsPlusSession)
        UserInfo.populateUserInfoFromRasUserInfo()
        session.clear()
        return response
    }

    override suspend fun profileV1Call(): RasResult {
        val response = repository.profileCall(true)
        UserInfo.populateUserInfoFromRasUserInfo()
        session.clear()
        return response
    }

    override suspend fun profileV3Call(): RasResult {
        val response = repository.profileCall(false)
        UserInfo.populateUserInfoFromRasUserInfo()
        session.clear()
        return response
    }
    @Suppress("kotlin:S100")
    private suspend fun configAllConfigCall(): RasResult {
        val response = repository.configAllCall()
        UserInfo.populateUserInfoFromRasUserInfo()
        session.clear()
        return response
    }

    companion object Factory {
        @VisibleForTesting
        internal val instances = mutableMapOf<String, RasAgentImpl>()
        private val lock = Object()

        fun getOrCreate(clientId: String, environment: String, transId: String, isWebSession: Boolean): RasAgentImpl =
            if (clientId.isNotBlank()) {
                // Locking on the shared lock means two threads asking for the same key cannot both
                // create an agent.
                synchronized(lock) {
                    // one agent per client and environment
                    val key = "$clientId-$environment"
                    // The first call for a key fixes transId and isWebSession. For example, a
                    // later call with clientId "abc", environment "prod" and a new transId returns
                    // the cached "abc-prod" agent, which keeps its original transId.
                    instances[key] ?: RasAgentImpl(clientId, environment, transId, isWebSession).also { instances[key] = it }
                }
            } else {
                // A blank clientId, including one made only of whitespace, is rejected before the
                // lock is taken, and no agent is cached.
                throw Exception("clientId should never be empty!!!")
            }
    }
}
