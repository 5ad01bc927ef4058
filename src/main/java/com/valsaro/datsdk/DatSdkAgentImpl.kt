/*
 * Wraps the coroutine-based DatAgent and the DATPreferences cache behind the deprecated Rx
 * DatSdkAgent interface, as one process-wide instance created through getInstance. Each Observable
 * method launches a coroutine when subscribed and emits a single DatResponse through onNext;
 * failures travel inside the response's asdkException, not through onError. The synchronous
 * getCurrent* methods read cached tokens through getCachedDat, which first compares the device's
 * DH and RSA public keys with stored copies and wipes the matching caches when they differ.
 */
package com.valsaro.datsdk

import android.content.Context
import androidx.annotation.Keep
import com.valsaro.commonssdk.Result
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.model.DATType.AKADat
import com.valsaro.datsdk.dat.model.DATType.EDat
import com.valsaro.datsdk.dat.model.DATType.LDat
import com.valsaro.datsdk.dat.model.DatResponse as DatResult
import com.valsaro.datsdk.dat.utils.DATPreferences
import com.valsaro.datsdk.model.DatResponse
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthRequestConfig
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthToken
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.popsigning.DHKeyPairHelper
import com.valsaro.popsigning.RsaKeyPairHelper
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@Keep
@Deprecated(
    message = "Rx-Java is replaced with Kotlin suspend functions " +
            "and some performance improvement",
    ReplaceWith(
        "DatAgent(val clientId: String, val environment: String, val transId: String)",
        "com.valsaro.datsdk.dat.DatAgent"
    )
)
@Suppress("Deprecation")
class DatSdkAgentImpl private constructor(
    val clientId: String,
    val environment: String,
    val transId: String,
) : DatSdkAgent {
    /**
     * Environment.valueOf throws IllegalArgumentException when the environment string matches no
     * constant name, so construction fails for unknown environments.
     */
    internal val newDatAgent: DatAgent =
        DatAgent(clientId, Environment.valueOf(environment), transId)

    /**
     * The cache is scoped by environment and clientId, the same pair the agent uses.
     */
    private val datPrefs = DATPreferences.getInstance(
        environment, clientId
    )

    override fun fetchAkaDatForNetworkAuth(
        clientId: String,
        canUseExistingDat: Boolean,
        oAuthParams: HashMap<String, String>
    ): Observable<DatResponse> {

        // Reusing the existing DAT routes through the shared agent; otherwise a separate DatAgent
        // is built from the clientId argument, which shadows the property, and getAKADat is called
        // with true.
        if (canUseExistingDat) {
            return getAkaDat()
        } else {
            val netAuthDatAgent =
                DatAgent(clientId, Environment.valueOf(environment), transId)
            return Observable.create { emitter ->
                val coroutineScope = CoroutineScope(Dispatchers.IO)
                coroutineScope.launch {
                    // A null response still emits a DatResponse, with both token and exception
                    // null.
                    netAuthDatAgent.getAKADat(true).let { response: DatResult? ->
                        emitter.onNext(
                            DatResponse(response?.datToken, response?.asdkException)
                        )
                    }
                }
            }
        }
    }

    /**
     *
     * Returns the cached AKA DAT if available, otherwise the cached LDAT.
     * An empty string is returned when neither is cached.
     *
     */
    @Deprecated("")
    @Throws(ASDKException::class)
    override fun getCurrentDat(): String {
        // The AKA DAT wins over the LDAT: with both cached the AKA value is returned, and with
        // only an LDAT it falls through to that.
        val akaDat = getCachedDat(AKADat)
        return if (akaDat.isEmpty()) getCachedDat(LDat) else akaDat
    }

    @Deprecated("")
    @Throws(ASDKException::class)
    override fun getCurrentLDat(): String = getCachedDat(LDat)

    @Deprecated("")
    @Throws(ASDKException::class)
    override fun getCurrentEnrichedDat(): String {
        // Reads the AKA cache, the same as getCurrentAka; the EDAT cache is not read here.
        return getCurrentAka()
    }

    @Deprecated("")
    @Throws(ASDKException::class)
    override fun getCurrentAka(): String = getCachedDat(AKADat)

    @Deprecated("")
    @Throws(ASDKException::class)
    override fun getCurrentDat(datType: Int): String {
        // For example 1 maps to LDat, while 0, 3 or any other value maps to AKADat.
        val newDatType = getNewDatType(datType)
        return getCachedDat(newDatType)
    }

    // 1 selects the LDAT, any other value the AKA DAT
    private fun getNewDatType(datType: Int) =
        when (datType) {
            1 -> LDat
            else -> AKADat
        }

    /**
     * Returning "" lets getCachedDat yield the empty result directly after removing the stale
     * token.
     */
    private fun clearAKADatAndReturnEmpty(): String =
        "".also {
            datPrefs.removeAKADAT()
        }

    /**
     * The server public key is removed together with both tokens.
     */
    private fun clearLandEDatAndReturnEmpty(): String =
        "".also {
            datPrefs.removeServerPublicKey()
            datPrefs.removeEDAT()
            datPrefs.removeLDAT()
        }

    /**
     * Short-circuits: when the DH key has changed, the RSA key is not read.
     */
    private fun hasDeviceAnyPublicKeyChanged() =
        hasDeviceDHPublicKeyChanged() || hasDeviceRSAPublicKeyChanged()

    /**
     * A missing stored key (null) counts as changed whenever the encoder returns a non-null value.
     */
    private fun hasDeviceDHPublicKeyChanged() =
        DHKeyPairHelper.encodeDHPublicKey("NODE_JS_COMPATIBLE") !=
                datPrefs.readString("com.valsaro.datsdk_device_pub_key_dh", null)

    private fun hasDeviceRSAPublicKeyChanged() =
        RsaKeyPairHelper.getEncodedRSAPublicKey() !=
                datPrefs.readString("com.valsaro.datsdk_device_pub_key_rsa", null)

    /**
     * Returns the cached DAT of the given type, or an empty string when none is cached.
     * Cached DATs are cleared when the device public keys have changed.
     */
    private fun getCachedDat(datType: DATType) =
        when (datType) {
            // LDAT and EDAT are invalidated by a change in either device key, while the AKA DAT
            // depends only on the RSA key.
            LDat ->
                if (hasDeviceAnyPublicKeyChanged())
                    clearLandEDatAndReturnEmpty() else {
                    datPrefs.LDAT?.run {
                        datStr
                    } ?: ""
                }
            EDat ->
                if (hasDeviceAnyPublicKeyChanged())
                    clearLandEDatAndReturnEmpty() else {
                    datPrefs.EDAT?.run {
                        datStr
                    } ?: ""
                }
            // Only the RSA key is checked here, so a DH key change leaves the AKA DAT cached.
            AKADat ->
                if (hasDeviceRSAPublicKeyChanged())
                    clearAKADatAndReturnEmpty() else {
                    datPrefs.AKADAT?.run {
                        datStr
                    } ?: ""
                }
        }

    @Keep
    override fun getDat(): Observable<DatResponse> {
        return Observable.create<DatResponse> {
            // Each subscription creates its own scope and launches a fresh fetch; nothing is
            // shared between subscribers.
            CoroutineScope(Dispatchers.IO).launch(
                block = DatSdkAgentImplGetDatClosure1x1(this@DatSdkAgentImpl, it)
            )
        }
    }

    override fun getLDat(): Observable<DatResponse> {
        return Observable.create<DatResponse> {
            CoroutineScope(Dispatchers.IO).launch(
                block = DatSdkAgentImplGetLDatClosure1x1(this@DatSdkAgentImpl, it)
            )
        }
    }

    override fun getAkaDat(): Observable<DatResponse> {
        return Observable.create<DatResponse> {
            CoroutineScope(Dispatchers.IO).launch {
                // Uses the shared agent with getAKADat's default argument, unlike the network-auth
                // path, which passes true.
                val res: DatResult? = newDatAgent.getAKADat()
                it.onNext(DatResponse(res?.datToken, res?.asdkException))
            }
        }
    }

    override fun getDatToken(): Observable<DatResponse> {
        return Observable.create<DatResponse> {
            // Runs on the Default dispatcher rather than IO, unlike the other fetches.
            CoroutineScope(Dispatchers.Default).launch(
                block = DatSdkAgentImplGetDatTokenClosure1x1(this@DatSdkAgentImpl, it)
            )
        }
    }

    /**
     * Same Observable as getDat.
     */
    override fun getDatForASDK(): Observable<DatResponse> {
        return getDat()
    }

    override fun disconnect() {

    }

    @Deprecated("")
    override fun getTransID(): String {
        return transId
    }

    /**
     * Returns the DatType
     *
     * ItemUnknownException = 0
     * ItemExistsInLocalOnly = 1
     * ItemExistsInAkaDat = 3
     *
     * @return <code>number</code> The dat type
     */
    @Deprecated("")
    @Throws(ASDKException::class)
    override fun getDatType(): Int =
        when {
            // Order matters: with both tokens cached the result is 3, not 1. Each check may also
            // clear a stale cache as a side effect.
            getCachedDat(AKADat).isNotEmpty() -> 3
            getCachedDat(LDat).isNotEmpty() -> 1
            else -> 0
        }

    override fun clearDat(context: Context?) {
        // Blocks the calling thread until clearAllDats completes.
        runBlocking {
            newDatAgent.clearAllDats()
        }
    }

    /**
     * The flow is cold, so each collection runs the closure again, and flowOn moves that work to
     * IO.
     */
    override fun getNetworkAuthenticationToken(
        networkAuthRequestConfig: NetworkAuthRequestConfig
    ): Flow<Result<NetworkAuthToken>> = flow(
        DatSdkAgentImplGetNetworkAuthenticationTokenClosure(networkAuthRequestConfig, this)
    ).flowOn(Dispatchers.IO)

    @Deprecated("EDAT will be removed in future releases.")
    override fun getEnrichedDat(): Observable<DatResponse> {
        return Observable.create<DatResponse> {
            CoroutineScope(Dispatchers.IO).launch(
                block = DatSdkAgentImplGetEnrichedDatClosure1x1(this@DatSdkAgentImpl, it)
            )
        }
    }

    companion object {
        /**
         * Holds the first instance created; it is never reset here.
         */
        private var datSdkAgentImpl: DatSdkAgentImpl? = null

        /**
         * The first call fixes the parameters: once an instance exists, a later call passing
         * another environment, clientId or transId still returns the original instance.
         */
        @Synchronized
        @JvmStatic
        @Keep
        @Throws(ASDKException::class)
        fun getInstance(
            environment: String,
            clientId: String,
            transId: String
        ): DatSdkAgentImpl =
            datSdkAgentImpl ?: DatSdkAgentImpl(clientId, environment, transId).also {
                datSdkAgentImpl = it
            }

        /** As above, first giving the SDK the application context when it has none yet. */
        @Synchronized
        @JvmStatic
        @Keep
        @Throws(ASDKException::class)
        fun getInstance(
            context: Context,
            environment: String,
            clientId: String,
            transId: String
        ): DatSdkAgentImpl {
            // The context is initialized before delegating, so it is in place before any instance
            // and its preferences are created.
            AsdkContextProvider.initializeContextIfNeeded(context)
            return getInstance(environment, clientId, transId)
        }
    }
}
