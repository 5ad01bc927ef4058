/*
 * Runs the SDK's network flows. Each public call first gets a DAT token, then wires a chain of
 * tasks into a FlowOperation inside a channelFlow. It hands that operation to the shared
 * RasProcessor through addOperation and waits for the first event the chain sends back.
 * collectFlow turns that event into a RasResult, follows it up in processResult, and sends a
 * RemReport filled with the result's session actions under the same token. When the DAT call fails
 * or gives no token, the call returns failureResult without starting a flow. The SSO getAuthCode
 * variant skips the DAT step and reports in the background.
 */
package com.valsaro.ras.sdk

import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.environmentsdk.Environment
import kotlinx.coroutines.flow.channelFlow
import auth.ConfigServiceTask
import auth.FlowOperation
import auth.RasProcessor
import auth.RasRunTimeData
import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.models.ASDKRequestConfig
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.datsdk.networkauthentication.init
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.dumpStackTraceToString
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.ras.sdk.tasks.GetAuthCodeSSONetworkTask
import com.valsaro.ras.sdk.tasks.GetSavedAccessTokenTask
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.remreporting.FlowTypes
import com.valsaro.remreporting.RemReport
import com.valsaro.remreporting.RemService
import com.valsaro.remreporting.SessionActionData
import auth.ApiConfigTask
import auth.SaveAccessTokenTask2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class RasRepository(val runTimeData: RasRunTimeData) {

    /**
     * Does the same work as configCall with the steps written out inline: a DAT token is needed
     * before ConfigServiceTask runs, and the result is reported under the config_service flow.
     */
    suspend fun debugConfigCall(): RasResult {
        val datResponse = DatAgent(
            runTimeData.clientId,
            Environment.valueOf(runTimeData.environment)
        ).getDat(true)
        val datToken = datResponse?.datToken
        return when {
            datResponse?.isSuccess() == true && datToken != null ->
                collectFlow(
                    channelFlow(
                        RasRepositoryMakeConfigCallFlowClosure(ConfigServiceTask(runTimeData, datToken), datToken, this)
                    ),
                    buildRemReport(
                        datResponse?.sessionActions, "config_service",
                        runTimeData.clientId
                    ),
                    datToken
                )
            else -> failureResult()
        }
    }

    /**
     * The cookies, refStr and sso arguments reach the flow closure as its userId, password and
     * forceRefresh parameters. With sso true, the lookup of an existing token is skipped and the
     * chain starts at the session check.
     */
    suspend fun getAccessToken(oauthParams: MutableMap<String, String>, cookies: String?, refStr: String?, sso: Boolean): RasResult {
        val agent = DatAgent(runTimeData.clientId, Environment.valueOf(runTimeData.environment))
        val datResponse = agent.getDat(true)
        val datToken = datResponse?.datToken
        // Reads the stored session id with a null default, so a missing entry reaches the closure
        // as a null ssoSessionId.
        val sessionid = RasPrefsData.getInstance2().readString("com.valsaro.rassdk_session_id", null)
        // This entry is written into the caller's map before the DAT check, so it stays there even
        // when the call returns the failure result.
        oauthParams["display"] = "sdk"

        if (datResponse?.isSuccess() != true || datToken == null) {
            return failureResult()
        }

        val rasReport = buildRemReport(datResponse?.sessionActions, "access_token", runTimeData.clientId)

        val rasProducer = RasRepositoryGetAccessTokenFlowClosure(this, datToken, cookies, refStr, sessionid, oauthParams, sso)

        val flowResult = channelFlow(rasProducer)
        return collectFlow(flowResult, rasReport, datToken)
    }

    suspend fun logout(oauthParams: LinkedHashMap<String, String>): RasResult {
        val agent = DatAgent(runTimeData.clientId, Environment.valueOf(runTimeData.environment))
        val datResponse = agent.getDat(true)
        val datToken = datResponse?.datToken

        if (datResponse?.isSuccess() != true || datToken == null) {
            return failureResult()
        }

        val rasReport = buildRemReport(datResponse?.sessionActions, "logout", runTimeData.clientId)

        val rasProducer = RasRepositoryLogoutFlowClosure(this, datToken, oauthParams)

        val flowResult = channelFlow(rasProducer)
        return collectFlow(flowResult, rasReport, datToken)
    }

    /**
     * Passes cookies and refStr on as the closure's userId and password. Unlike getAccessToken,
     * there is no stored-token lookup, session id or display entry, and the report is filed under
     * auth_code.
     */
    suspend fun getAuthCode(oauthParams: LinkedHashMap<String, String>, cookies: String?, refStr: String?): RasResult {
        val agent = DatAgent(runTimeData.clientId, Environment.valueOf(runTimeData.environment))
        val datResponse = agent.getDat(true)
        val datToken = datResponse?.datToken

        if (datResponse?.isSuccess() != true || datToken == null) {
            return failureResult()
        }

        val rasReport = buildRemReport(datResponse?.sessionActions, "auth_code", runTimeData.clientId)

        val rasProducer = RasRepositoryGetAuthCodeFlowClosure(datToken, cookies, refStr, this, oauthParams)

        val flowResult = channelFlow(rasProducer)

        return collectFlow(flowResult, rasReport, datToken)
    }


    /**
     * This SSO variant needs no DAT before the flow. Its report takes the flow type, the stored
     * user id and the SSO session TTL from RasPrefs, and processResult is never called for its
     * result.
     */
    suspend fun getAuthCode(configBuilder: ASDKRequestConfig): RasResult {
        val flowType = FlowTypes.SSO_AUTH_CODE_FLOW.flowType
        val oAuthParams = configBuilder.oauthParams.toMutableMap()
        val msisdn = RasPrefs.instance.readString("com.valsaro.userId", null)
        val sessionTTL = RasPrefs.instance.ssoSessionTTL
        val rasReport = RemReport(flowType, "login", sessionTTL, msisdn, authParams = oAuthParams)

        val rasFlow = channelFlow<Event> {
            val operations = FlowOperation(OperationTypes.AUTH_TOKEN.name, channel)

            // check for a saved access token
            val getAccessTokenTask = GetSavedAccessTokenTask(runTimeData)

            // otherwise request the auth code over the network
            val getSsoNetworkTask = GetAuthCodeSSONetworkTask(runTimeData, configBuilder, Json.init())

            val resultTask = SaveAccessTokenTask2(runTimeData)

            // sequence
            operations.currentTask = getAccessTokenTask
            // Only success links are set: saved token, then the SSO network call, then
            // SaveAccessTokenTask2. No failed task is assigned to either step.
            getAccessTokenTask.successTask = getSsoNetworkTask
            getSsoNetworkTask.successTask = resultTask

            addOperation(operations, channel)

            awaitClose()
        }

        // Only the first event is taken. A first event that is not a RasResult, such as the
        // DatResponse from a refused operation, yields the failure result instead.
        val rasResult = rasFlow.first() as? RasResult ?: failureResult()

        // Reporting runs on a new IO scope and is not awaited, so the result returns without
        // waiting for the fresh DAT and the report upload.
        CoroutineScope(Dispatchers.IO).launch(block = RasRepositoryGetAuthCodeClosure3x1(this, rasReport, rasResult))

        return rasResult
    }

    /**
     * Called directly and also by processResult after every access token or auth code result. Each
     * call fetches its own DAT and sends its own config_service report.
     */
    suspend fun configCall(): RasResult {
        val agent = DatAgent(runTimeData.clientId, Environment.valueOf(runTimeData.environment))
        val datResponse = agent.getDat(true)
        val datToken = datResponse?.datToken

        if (datResponse?.isSuccess() != true || datToken == null) {
            return failureResult()
        }

        val configRequestBuilder = ConfigServiceTask(runTimeData, datToken)

        val rasReport = buildRemReport(datResponse?.sessionActions, "config_service", runTimeData.clientId)

        val rasFlow = channelFlow(RasRepositoryMakeConfigCallFlowClosure(configRequestBuilder, datToken, this))

        return collectFlow(rasFlow, rasReport, datToken)
    }

    suspend fun configAllCall(): RasResult {
        val agent = DatAgent(runTimeData.clientId, Environment.valueOf(runTimeData.environment))
        val datResponse = agent.getDat(true)
        val datToken = datResponse?.datToken

        if (datResponse?.isSuccess() != true || datToken == null) {
            return failureResult()
        }

        val pageViewReferenceBuilder = ApiConfigTask(runTimeData, datToken)

        val rasReport = buildRemReport(datResponse?.sessionActions, "config_service", runTimeData.clientId)

        val rasFlow = channelFlow(RasRepositoryMakeConfigCallFlowClosure(pageViewReferenceBuilder, datToken, this))

        return collectFlow(rasFlow, rasReport, datToken)
    }

    suspend fun profileCall(computedPID: Boolean): RasResult {
        val agent = DatAgent(runTimeData.clientId, Environment.valueOf(runTimeData.environment))
        val datResponse = agent.getDat(true)
        val datToken = datResponse?.datToken

        if (datResponse?.isSuccess() != true || datToken == null) {
            return failureResult()
        }

        // For example, profileCall(false), as launched by processResult, files its report under
        // first_name, while true files it under user_profile.
        val flowType = if (computedPID) "user_profile" else "first_name"

        val rasReport = buildRemReport(datResponse?.sessionActions, flowType, runTimeData.clientId)

        val rasFlow = channelFlow(RasRepositoryProfileCallFlowClosure(computedPID, this, datToken))

        return collectFlow(rasFlow, rasReport, datToken)
    }


    /**
     * Every flow closure uses this. The processor may throw when its queue, sized by
     * defaultQueueSize, is full, and the refusal is sent as an event so the collector still
     * receives something.
     */
    suspend fun addOperation(l0: FlowOperation, channel: SendChannel<Event>) {
        try {
            RasProcessor.instance.addOperation(l0)
        } catch (ex: Exception) {
            // the processor refused the operation; report it through the channel
            channel.send(
                    DatResponse(asdkException = ASDKException("Too many Request, can accept only " + RasProcessor.instance.defaultQueueSize + " requests at a time", ex)))
        }
    }

    /**
     * The steps run in order: processResult handles the result before the report is filled and
     * sent, and the report uses the same DAT token as the request.
     */
    suspend fun collectFlow(rasFlow: Flow<Event>, rasReport: RemReport, datToken: String): RasResult {
        // first() cancels the channelFlow after one element, which ends the awaitClose in the
        // producer. A non-RasResult first event, such as the DatResponse sent by addOperation on
        // refusal, yields the failure result instead.
        val rasResult = rasFlow.first() as? RasResult ?: failureResult()
        processResult(rasResult)
        rasReport.prepareRemReport(rasResult.sessionActions() ?: emptyList())
        RemService.sendRemReports(rasReport, datToken)
        return rasResult
    }

    /**
     * Only logs, except for access token and auth code results. Those start a config call and,
     * when no first name is stored, a profile call; both run on their own IO scopes and are not
     * awaited.
     */
    fun processResult(rasResult: RasResult) {
        val resultString = "RasResult: ${rasResult::class.simpleName}"

        when (rasResult) {
            is RasExceptionResult -> {
                val exception = rasResult.ex
                AsdkLog.d("$resultString -> message: ${exception.message} stackTrace: ${exception.dumpStackTraceToString()}")
            }
            is AccessTokenResult, is AuthCodeResult -> {
                CoroutineScope(Dispatchers.IO).launch { configCall() }
                if (!RasPrefsData.hasFirstName())
                    CoroutineScope(Dispatchers.IO).launch { profileCall(false) }
            }
            else -> AsdkLog.d(resultString)
        }
    }

    /**
     * ACCESS_TOKEN, AUTH_TOKEN and LOGOUT match the string names the flow closures give their
     * FlowOperation. Only AUTH_TOKEN is read in this file, through name.
     */
    enum class OperationTypes {
        ACCESS_TOKEN, AUTH_TOKEN, LOGOUT, PROFILE_V1, PROFILE_V3, CONFIG
    }

    companion object {
        /**
         * Every DAT failure, and every refused or non-RasResult first event, returns this same
         * DAT_FAILURE code and description.
         */
        @JvmStatic
        fun failureResult(): FailedResult {
            val errorInfo = ExceptionCode.DAT_FAILURE
            return FailedResult(errorInfo.errorCode.toInt(), errorInfo.errorDescription)
        }

        /**
         * Starts a report tagged ras with only client_id in its authParams, then appends the DAT
         * session actions. A null list leaves the actions as RemReport creates them.
         */
        @JvmStatic
        fun buildRemReport(sessionActions: List<SessionActionData>?, flow: String, clientId: String): RemReport {
            val rasReport = RemReport(flow, "ras", authParams = mutableMapOf("client_id" to clientId))
            if (sessionActions != null) {
                rasReport.sessionActions.addAll(sessionActions)
            }
            return rasReport
        }
    }
}
