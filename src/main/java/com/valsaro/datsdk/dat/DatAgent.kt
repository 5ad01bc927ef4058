package com.valsaro.datsdk.dat

import androidx.annotation.Keep

import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthRequestConfig
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthResponse

/**
 * Public contract returned by the DatAgent factory; every token call suspends and may return null
 * instead of a response.
 */
@Keep
/**
 * Consumer facing API for DAT
 */
interface DatAgent {

    /**
     * Gets an AKA/EDAT DAT
     *
     * @param akaPreference Optional parameter to prefer the AKA flow. Defaults to false.
     * @return DatResponse containing token or error information
     */
    suspend fun getDat(akaPreference: Boolean = false): DatResponse?

    /**
     * Gets an EDAT DAT
     *
     * @return DatResponse containing token or error information
     */
    @Deprecated(
        message = "EDAT will be removed in future releases.",
    )
    /**
     * Kept only for existing callers; new code should call getDat or getAKADat.
     */
    suspend fun getEDat(): DatResponse?

    /**
     * Gets an AKA DAT
     *
     * @param forceFetch Whether to force a fetch
     * @return DatResponse containing token or error information
     */
    suspend fun getAKADat(forceFetch: Boolean = false): DatResponse?

    /**
     * Clears all DATs
     */
    suspend fun clearAllDats()

    /**
     * Gets an NDAT
     *
     * @return DatResponse containing token or error information
     */
    suspend fun getNetworkDAT(): DatResponse?

    /**
     * Gets a Network Authentication Token
     * @param networkAuthRequestConfig Configuration for the request
     * @return NetworkAuthResponse containing the auth token or error information
     */
    suspend fun getNetworkAuthenticationToken(networkAuthRequestConfig: NetworkAuthRequestConfig): NetworkAuthResponse?

    /**
     * Gets an LDAT token.
     * @return DatResponse containing an LDAT token or error information
     */
    suspend fun getLDat(): DatResponse?
}
