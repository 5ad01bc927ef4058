/*
 * Resolves the endpoints, API key and identifiers for the Giffen module from one mutable
 * singleton. Each URL getter maps the current envName to an enum entry, so an empty name selects
 * production values. setBaseEnvironments must run before the getters if another environment is
 * wanted. The API key and access token live in state flows that collectors can observe, while the
 * other settings are plain variables read at call time.
 */
package com.valsaro.giffen.environment

import android.util.Base64
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenEnvironment
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the environment settings; [setBaseEnvironments] overrides the production defaults.
 */
object BaseEnvironment {

    /**
     * The default key is derived by reversing the literal, Base64-decoding its bytes with default
     * flags, reading the result as UTF-8 and reversing that string again.
     */
    val apiKeyDefault: String = "=c1OdSpTzP3OPP3XFI8uTRrODNumOGdURi2MZKArhutQ".reversed().toByteArray().let {
        Base64.decode(it, 0)
    }.toString(Charsets.UTF_8).reversed()

    /**
     * Starts with the default key. setBaseEnvironments replaces it when a key is supplied, and a
     * StateFlow emits to collectors only when the new value differs from the current one.
     */
    val apiKeyStateFlow = MutableStateFlow((apiKeyDefault))
    val apiKeyFlow: StateFlow<String> = apiKeyStateFlow

    @Suppress("HardCodedStringLiteral")
    @JvmField
    var tokensBaseUrl: String = TokensBaseUrl.PROD.hostUrl

    /**
     * Exposed read-only through accessTokenFlow and starts as an empty string.
     */
    val accessTokenStateFlow = MutableStateFlow("")
    val accessTokenFlow: StateFlow<String> = accessTokenStateFlow
    /**
     * A fresh random UUID for each process, replaced only if the environment supplies an
     * installation ID.
     */
    var installationId: String = UUID.randomUUID().toString()
    /**
     * Holds the DAT value passed to setBaseEnvironments and stays empty when none is given.
     */
    var datFromBase = ""
    @JvmField
    var dpsBaseUrl: String = DPSBaseUrl.PROD.hostUrl
    @JvmField
    var aemBaseUrl = AEMBaseUrl.PROD.hostUrl
    /**
     * Drives every getter below: an empty name means production, "stg01" means staging, and listed
     * lab names pick lower environments. Unknown names fall back to a default that differs from
     * getter to getter.
     */
    var envName = ""
    var configBaseUrl = "https://casi.carrier.example/"
    var brassEnvironment = "PROD"
    var tmoClientId = "YOUR_CLIENT_ID"
    var braavosUrl = "https://casi.carrier.example/dab/braavos-unauth/"
    /**
     * Unlike the other settings, setBaseEnvironments always overwrites this, so a null from the
     * environment clears any earlier value.
     */
    var debugTestTrialMsisdn: String? = null

    @Suppress("HardCodedStringLiteral")
    enum class TokensBaseUrl(val hostUrl: String) {
        PROD("https://api.carrier.example/"),
        STAGING("https://stg01.api.carrier.example/"),
        QLAB01("https://qat01.api.carrier.example/"),
        QLAB02("https://qat02.api.carrier.example/"),
        QLAB03("https://qat03.api.carrier.example/"),
        QLAB06("https://qat06.api.carrier.example/"),
        QLAB07("https://qat03.api.carrier.example/"),
        PERFORMANCE("https://qat03.api.carrier.example/"),
        DEVELOPMENT("https://dev01.api.carrier.example/"),
        Postman("https://qat03.api.carrier.example/")
    }

    @Suppress("HardCodedStringLiteral")
    enum class DPSBaseUrl(val hostUrl: String) {
        PROD("https://api.carrier.example/"),
        STAGING("https://core.saas.api.carrier.example/"),
        QLAB01("https://qat02.api.carrier.example/"),
        QLAB02("https://qat02.api.carrier.example/"),
        QLAB03("https://qat03.api.carrier.example/"),
        QLAB06("https://qat03.api.carrier.example/"),
        QLAB07("https://qat03.api.carrier.example/"),
        PERFORMANCE("https://qat03.api.carrier.example/"),
        DEVELOPMENT("https://qat03.api.carrier.example/"),
        Postman("https://qat03.api.carrier.example/")
    }

    @Suppress("HardCodedStringLiteral")
    enum class TAGPath(val path: String) {
        PROD("dabckn-storefront/prd/"),
        STAGING("dabckn-storefront/stg/"),
        QLAB01("dabckn-storefront/qlab01/"),
        QLAB02("dabckn-storefront/qlab02/"),
        QLAB03("dabckn-storefront/qlab03/"),
        QLAB06("dabckn-storefront/qlab06/")
    }

    @Suppress("HardCodedStringLiteral")
    enum class EnvironmentBaseUrl(val baseUrl: String) {
        UPPER("https://adn.carrier.example/"),
        LOWER("https://npe.adn.carrier.example/")
    }

    /**
     * Only four hosts exist here, so getAemBaseUrl sends every non-empty name other than "qat02"
     * and "stg01" to the QLAB06 content URL, including unknown names.
     */
    @Suppress("HardCodedStringLiteral")
    enum class AEMBaseUrl(val hostUrl: String) {
        PROD("https://www.carrier.example/self-service-content/"),
        STAGING("https://staging.carrier.example/self-service-content/"),
        QLAB02("https://npe.adn.carrier.example/dabckn-gateway/qlab02/v1/self-service-content/"),
        QLAB06("https://npe.adn.carrier.example/dabckn-gateway/qlab06/v1/self-service-content/")
    }

    /**
     * The lab names dev01, pel01 and qat01 share the QLAB01 path, and any name not listed returns
     * the production path.
     */
    fun getTagPath(): String = when (envName) {
        "" -> TAGPath.PROD
        "dev01", "pel01", "qat01" -> TAGPath.QLAB01
        "qat02" -> TAGPath.QLAB02
        "qat03" -> TAGPath.QLAB03
        "qat06" -> TAGPath.QLAB06
        "stg01" -> TAGPath.STAGING
        else -> TAGPath.PROD
    }.path

    fun getEnvironmentBaseUrl(): String = when (envName) {
        "", "stg01" -> EnvironmentBaseUrl.UPPER
        "dev01", "pel01", "qat01", "qat02", "qat03", "qat06", "qat07" -> EnvironmentBaseUrl.LOWER
        else -> EnvironmentBaseUrl.UPPER
    }.baseUrl

    /**
     * Gets the aem base url.
     * @return The aem base url.
     */
    fun getAemBaseUrl(): String = when (envName) {
        "qat02" -> AEMBaseUrl.QLAB02
        "" -> AEMBaseUrl.PROD
        "stg01" -> AEMBaseUrl.STAGING
        else -> AEMBaseUrl.QLAB06
    }.hostUrl

    fun getApigeeBaseUrl(): String = getEnvironmentBaseUrl()

    /**
     * Gets the DPS base url.
     * @return The DPS base url.
     */
    fun getDPSBaseUrl(): String = when (envName) {
        "" -> DPSBaseUrl.PROD
        "dev01", "pel01", "qat01" -> DPSBaseUrl.QLAB01
        "qat02" -> DPSBaseUrl.QLAB02
        "qat03" -> DPSBaseUrl.QLAB03
        "qat06" -> DPSBaseUrl.QLAB06
        "qat07" -> DPSBaseUrl.QLAB07
        else -> DPSBaseUrl.PROD
    }.hostUrl

    /**
     * Gets the giffen base url.
     * @return The giffen base url.
     */
    fun getGiffenBaseUrl(): String = getApigeeBaseUrl() + getTagPath()

    /**
     * Gets the tokens base url.
     * @return The tokens base url.
     */
    fun getTokensBaseUrl(): String = when (envName) {
        "" -> TokensBaseUrl.PROD
        "dev01", "pel01", "qat01" -> TokensBaseUrl.QLAB01
        "qat02" -> TokensBaseUrl.QLAB02
        "qat03" -> TokensBaseUrl.QLAB03
        "qat06" -> TokensBaseUrl.QLAB06
        "stg01" -> TokensBaseUrl.STAGING
        else -> TokensBaseUrl.PROD
    }.hostUrl

    // 1 for production and staging, 3 for every other environment
    fun getWalletEnv() = if(envName == "" || envName == "stg01") 1 else 3

    /**
     * Copies each non-null field of the given environment into this object and keeps the existing
     * value when a field is null. The getters read envName each time they are called, so where it
     * is set in this sequence does not change their results.
     */
    fun setBaseEnvironments(giffenEnvironment: GiffenEnvironment) {
        giffenEnvironment.apply {
            TmoLog.d("<Giffen Environment> Set giffen base env")
            // Qualified with the object name because inside apply the bare name refers to the
            // receiver's nullable property, not this object's field.
            configBaseUrl?.let { BaseEnvironment.configBaseUrl = it }
            // update replaces the flow's value with the supplied key without using the previous
            // key, and collectors of apiKeyFlow see the change.
            apiKey?.let { apiKey ->
                apiKeyStateFlow.update {
                    apiKey
                }
            }
            installationID?.let {
                installationId = it
            }
            brassEnvName?.let {
                brassEnvironment = it
            }
            tmoID?.let {
                tmoClientId = it
            }
            braavosBaseUrl?.let {
                braavosUrl = it
            }
            DAT?.let {
                datFromBase = it
            }
            envName?.let {
                BaseEnvironment.envName = it
            }
            BaseEnvironment.debugTestTrialMsisdn = debugTestTrialMsisdn
        }
    }
}
