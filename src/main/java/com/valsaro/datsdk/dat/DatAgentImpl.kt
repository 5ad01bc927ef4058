/*
 * Implements the DAT agent as one shared instance per process. Both factory functions go through
 * getOrCreateAgent, which reuses the stored agent when its environment matches and otherwise
 * builds a new one. Building an agent loads configuration files, creates the DatRepository around
 * RunTimeData and starts an LDAT fetch and then an AKA fetch in the background. Most token methods
 * follow the same path: they start a DNS warm-up, check device time on a single-threaded IO
 * dispatcher, then pass a repository channelFlow and a fresh REM report to collectDatResponse.
 * When the time check fails they return the shared timeNotAvailableResponse instead, and the
 * companion holds that response, the stored instance and the time-check flag.
 */
package com.valsaro.datsdk.dat

import androidx.annotation.Keep
import androidx.annotation.RestrictTo

import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.environmentsdk.Environment

import java.util.UUID
import com.valsaro.commonssdk.ASDKConfiguration
import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.datsdk.networkauthentication.NetworkAuthRepository
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthRequestConfig
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthResponse
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import carrier.token.CarrierList
import carrier.token.NetworkAuthRunTimeData
import carrier.token.RunTimeData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.channelFlow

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
    // Returns the shared agent, and transId takes effect only when a new instance has to be
    // created.
    return getOrCreateAgent(clientId, environment, transId)
}

/**
 * Returns the same object as DatAgent for a given environment, typed to expose the internal
 * methods.
 */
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
 * Reuse depends on environment alone. For example, PROD followed by PROD returns the first object
 * even if the second call passes another clientId, while PROD followed by a different environment
 * builds a second agent and replaces the stored instance.
 */
internal fun getOrCreateAgent(
    clientId: String,
    environment: Environment,
    transId: String
): DatAgentImpl {
    // isBlank is true for both empty and whitespace-only IDs, so neither reaches the lock or any
    // shared state.
    if (clientId.isBlank()) {
        throw Exception("clientId should never be empty!!!")
    }
    // Locks on the class object, so concurrent first calls cannot each build an agent and each
    // launch its background fetches.
    synchronized(DatAgentImpl::class) {
        val existingInstance = DatAgentImpl.instance?.takeIf { it.environment == environment }
        return if (existingInstance != null) {
            existingInstance
        } else {
            val newInstance = DatAgentImpl(clientId, environment, transId)
            // Only a newly built agent writes the global environment and trans ID; a reused agent
            // leaves them unchanged.
            RunTimeVariables.getInstance().apply {
                this.environment = environment.name
                this.transId = transId
            }
            // The instance is stored only after its init block has run, so the initial fetches are
            // started once per created agent.
            DatAgentImpl.instance = newInstance
            newInstance
        }
    }
}

internal class DatAgentImpl(
    clientId: String,
    internal val environment: Environment,
    private val datTransId: String
) : DatAgentInternal {

    companion object {
        /**
         * Set once the device time check passes. After that, every check returns at once without a
         * network-time lookup, for all instances.
         */
        internal var initialized: Boolean = false
        /**
         * Written under the class lock in getOrCreateAgent and compared there by environment.
         */
        internal var instance: DatAgentImpl? = null

        /**
         * limitedParallelism(1) lets only one time check run at a time, so concurrent callers see
         * the flag after the previous check has set it.
         */
        val limitedIoDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

        /*
        Starts a background DNS warm-up before a token request
         */
        fun dnsWarmUp() {
            val currentInstance = instance
            // Fire-and-forget on a new IO scope: the token request neither waits for the lookup
            // nor sees its result.
            CoroutineScope(Dispatchers.IO).launch(block = DatAgentImplCompanionDnsWarmUpClosure())
        }

        /**
         * Fallback for a failed time check. The time-check closure can replace it with the
         * exception from the network time lookup, so later failures report that error.
         */
        internal var timeNotAvailableResponse: DatResponse = DatResponse(
            asdkException = CustomException.TimeNotAvailableException(
                ExceptionCode.TIME_NOT_AVAILABLE.errorCode,
                ExceptionCode.TIME_NOT_AVAILABLE.errorDescription
            )
        )

    }

    /**
     * Kept for network auth, where it is passed as the default client ID.
     */
    private val clientId: String = clientId
    lateinit var datRepo: DatRepository

    /**
     * Configuration files are loaded before the repository is built, and clientId is stored in
     * RunTimeVariables before the background fetches are launched.
     */
    init {
        ASDKConfiguration.loadConfigurationFiles(clientId, environment.name, datTransId)
        datRepo = DatRepository(RunTimeData(clientId, environment.name, datTransId))
        RunTimeVariables.getInstance().clientId = clientId
        // Runs on its own scope, detached from any caller. getLDat finishes before getAKADat
        // starts because the two are sequential suspend calls.
        CoroutineScope(Dispatchers.IO).launch {
            getLDat()
            /*
            * LDAT first, then AKADat
            * */
            getAKADat()
        }
    }

    override suspend fun clearAllDats() {
        // Clears tokens through the shared repository's preferences, not through a network call.
        datRepo.runTimeData.datPrefs.clearAllDats()
    }

    /**
     * preferAKA is passed unchanged to the AKA flow closure. Unlike getDat, this method does not
     * choose between flows.
     */
    override suspend fun getAKADat(preferAKA: Boolean): DatResponse {
        dnsWarmUp()
        // withContext runs the time check on the single-thread dispatcher and returns its Boolean.
        return if (withContext(limitedIoDispatcher, DatAgentImplCompanionIsDeviceTimeValidClosure2())) {
            val repository = datRepo
            val report = repository.createRemReport()
            repository.collectDatResponse(channelFlow(DatRepositoryGetAKADatFlowClosure(repository, preferAKA)), report)
        } else {
            timeNotAvailableResponse
        }
    }

    override suspend fun getDat(preferAKA: Boolean): DatResponse {
        // Wake up DNS server
        dnsWarmUp()
        return if (withContext(limitedIoDispatcher, DatAgentImplCompanionIsDeviceTimeValidClosure2())) {
            val repository = datRepo
            // false uses the plain DAT flow and true uses the flow with AKA preference. Each
            // branch creates its own report before collecting.
            if (!preferAKA) {
                val report = repository.createRemReport()
                repository.collectDatResponse(channelFlow(DatRepositoryGetDatFlowClosure(repository)), report)
            } else {
                val report = repository.createRemReport()
                repository.collectDatResponse(
                    channelFlow(DatRepositoryGetDatWithAKAPreferenceFlowClosure(repository)),
                    report
                )
            }
        } else timeNotAvailableResponse
    }

    /**
     * Fetches a DAT according to the configured network-auth flags,
     * falling back to an AKA-preferred DAT when the network DAT fails.
     */
    override suspend fun getDatWithPriorityFlags(): DatResponse {
        val runTimeVariables = datRepo.runTimeData.runTimeVariables
        val waitForEDAT =
            runTimeVariables.configServiceEnabled(ConfigService.WAIT_FOR_NETWORK_DAT)
        val useIPForNetAuth = runTimeVariables.configServiceEnabled(
            ConfigService.USE_IP_FOR_NETAUTH
        )
        val netAuthPriority = runTimeVariables.netAuthPriority

        // Decision table: WAIT_FOR_NETWORK_DAT off gives getDat(); on, with USE_IP_FOR_NETAUTH
        // off, gives getDat(true); with both on, netAuthPriority picks the network method.
        return if (!waitForEDAT) {
            this@DatAgentImpl.getDat()
        } else if (!useIPForNetAuth) {
            this@DatAgentImpl.getDat(true)
        } else {
            // For example, EAPAKA calls getNetworkDAT, and any other value calls
            // getNetworkDATWithIPPriority.
            when (netAuthPriority) {
                "EAPAKA" -> {
                    this@DatAgentImpl.getNetworkDAT()
                }

                else -> {
                    this@DatAgentImpl.getNetworkDATWithIPPriority()
                }
            }.let {
                // Only a failed network result leads to a second call. getDat(true) then repeats
                // the DNS warm-up and the time check.
                if (it.isSuccess()) it else this@DatAgentImpl.getDat(true)
            }
        }
    }

    @Deprecated("EDAT will be removed in future releases.")
    override suspend fun getEDat(): DatResponse {
        // Wake up DNS server
        dnsWarmUp()
        return if (withContext(limitedIoDispatcher, DatAgentImplCompanionIsDeviceTimeValidClosure2())) {
            val repository = datRepo
            val report = repository.createRemReport()
            // Uses the same AKA flow as getAKADat with the flag fixed to false.
            repository.collectDatResponse(channelFlow(DatRepositoryGetAKADatFlowClosure(repository, false)), report)
        } else timeNotAvailableResponse
    }

    override suspend fun getLDat(): DatResponse {
        // Wake up DNS server
        dnsWarmUp()
        return if (withContext(limitedIoDispatcher, DatAgentImplCompanionIsDeviceTimeValidClosure2())) {
            val repository = datRepo
            val report = repository.createRemReport()
            repository.collectDatResponse(channelFlow(DatRepositoryGetLDatFlowClosure(repository)), report)
        } else timeNotAvailableResponse
    }

    /**
     * Skips the DNS warm-up and the time check, and builds a new repository for the given clientId
     * on each call. The shared datRepo is not used.
     */
    override suspend fun getAKADatForNetworkAuth(clientId: String, preferAKA: Boolean): DatResponse {
        val repository = DatRepository(RunTimeData(clientId, environment.name, datTransId))
        val report = repository.createRemReport()
        return repository.collectDatResponse(
            channelFlow(DatRepositoryGetAKADatFlowClosure(repository, preferAKA)),
            report
        )
    }

    override suspend fun getNetworkDAT(): DatResponse {
        // Wake up DNS server
        dnsWarmUp()
        return if (withContext(limitedIoDispatcher, DatAgentImplCompanionIsDeviceTimeValidClosure2())) {
            val repository = datRepo
            // Uses the AKA flow when the carrier list reports AKA support, and the network IP flow
            // otherwise.
            if (CarrierList.isAkaSupported()) {
                val report = repository.createRemReport()
                repository.collectDatResponse(channelFlow(DatRepositoryGetAKADatFlowClosure(repository, false)), report)
            } else {
                val report = repository.createRemReport()
                repository.collectDatResponse(channelFlow(DatRepositoryGetNetworkIPDATFlowClosure(repository)), report)
            }
        } else timeNotAvailableResponse
    }

    override suspend fun getNetworkDATWithIPPriority(): DatResponse {
        // Wake up DNS server
        dnsWarmUp()
        return if (withContext(limitedIoDispatcher, DatAgentImplCompanionIsDeviceTimeValidClosure2())) {
            // Off a mobile network this falls back to getAKADat, which repeats the warm-up and the
            // time check.
            if (NetworkUtils.isMobileNetwork()) {
                val repository = datRepo
                val report = repository.createRemReport()
                repository.collectDatResponse(channelFlow(DatRepositoryGetNetworkIPDATFlowClosure(repository)), report)
            } else getAKADat()
        } else timeNotAvailableResponse
    }

    override suspend fun getNetworkAuthenticationToken(
        networkAuthRequestConfig: NetworkAuthRequestConfig
    ): NetworkAuthResponse {
        // Wake up DNS server
        dnsWarmUp()
        return if (withContext(limitedIoDispatcher, DatAgentImplCompanionIsDeviceTimeValidClosure2())) {
            // Adds client_id from the config only when it is missing, and writes it straight into
            // the caller's oauthParams map.
            if (networkAuthRequestConfig.oauthParams.containsKey("client_id").not())
                networkAuthRequestConfig.oauthParams["client_id"] =
                    networkAuthRequestConfig.clientId
            // The language option maps to a locale: "en" or no language gives English, and any
            // other value, such as "fr", gives Spanish. The agent's own clientId is passed as the
            // default.
            NetworkAuthRepository(
                runTimeData = NetworkAuthRunTimeData(
                    networkAuthRequestConfig,
                    environment.name,
                    datTransId,
                    (networkAuthRequestConfig.oauthParams["language"]?.let { lang ->
                        if (lang != "en") AppLocale.SPANISH.id else AppLocale.ENGLISH.id
                    } ?: AppLocale.ENGLISH.id)
                ),
                defaultClientID = clientId
            ).getNetworkAuthenticationToken()
        } else {
            // Copies only the exception from the fallback, so an error stored by the time check
            // passes through here as well.
            NetworkAuthResponse(asdkException = timeNotAvailableResponse.asdkException)
        }
    }

    /**
     * Fixed when the agent is created; a reused agent keeps its original ID.
     */
    override fun getDatTransId(): String = datTransId
}
