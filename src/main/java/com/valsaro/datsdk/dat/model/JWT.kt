/*
 * Turns a DAT token into an object holding its claims and answers questions about them. createJWT
 * decodes the payload segment, lets Gson fill the claim fields, and then stores the raw token.
 * Identity accessors prefer the device claims and fall back to the root or network claims. The
 * enrichment type maps to a DATType, and the expiry checks compare exp with NetworkTime, which can
 * throw when no time is available.
 */
package com.valsaro.datsdk.dat.model

import android.util.Base64
import androidx.annotation.Keep
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.RSAEncryption
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException

@Keep
class JWT(val iss: String?, val aud: String?, val cnf: String?,
        private val datEnrichmentType: String?, val network: Network?,
                   val device: Device?, val edts: String?, val ehts:String?,
                   val exp: Long, val iat: Long, val security: Security?) {

    /**
     * createJWT sets this after parsing; reading it on an instance built any other way throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tokenStr:String

    companion object {
        const val ONE_HOUR = 3600L * 1000L;
        private const val AKA_DAT_TYPE = "EAP-AKA"
        private const val EDAT_TYPE = "networkIp"

        @Keep
        fun createJWT(tokenStr: String): JWT {
            val parts = tokenStr.split(".")
            // Only the second, payload segment is decoded, so a token without a dot makes parts[1]
            // throw.
            val data = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            val claim = String(data)
            val gson = JsonUtils.getGson()
            val jwt = gson.fromJson(claim, JWT::class.java)
            jwt.tokenStr = tokenStr
            return jwt
        }
    }

    /**
     * Must check the device CNF first
     * For edat, the CNF is in the root of the JWT
     * @return CNF
     */
    fun getCNF(): String? {
        // An empty device cnf counts as missing, so the root cnf is returned instead.
        return if (device?.cnf.isNullOrEmpty())
            cnf
        else
            device?.cnf
    }

    fun getRootCnf(): String? {
        return cnf
    }

    fun getDatType(): DATType {
        // Any other value, including null, yields LDat.
        return when (datEnrichmentType) {
            AKA_DAT_TYPE -> DATType.AKADat
            EDAT_TYPE -> DATType.EDat
            else -> DATType.LDat
        }
    }

    fun getDatTypeInt(): Int {
        return getDatType().ordinal
    }

    fun getDatTypeString(): String {
        return getDatType().name
    }

    @Throws(CustomException.TimeNotAvailableException::class)
    fun hasExpired(): Boolean {
        return (NetworkTime.instance.getSystemOrCachedTime() >= this.exp)
    }

    @Throws(CustomException.TimeNotAvailableException::class)
    fun getDatTTL(): Long {
        return NetworkTime.instance.getSystemOrCachedTime() - this.exp
    }

    @Throws(CustomException.TimeNotAvailableException::class)
    fun getDatTTLInHMS(): String {
        // For example, if exp*1000 is 3,725,000 past the current time, totalSecs becomes 3725 and
        // the result is "1:02:05".
        var totalSecs = this.exp * 1000L - NetworkTime.instance.getSystemOrCachedTime();
        totalSecs /= 1000L

        val hours = (totalSecs / 3600).toInt()
        val minutes = ((totalSecs % 3600) / 60).toInt()
        val seconds = (totalSecs % 60).toInt()

        return String.format("%d:%02d:%02d", hours, minutes, seconds);
    }

    fun getMsisdn(): String? {
        // Only null triggers the network fallback; unlike getImei, an empty device msisdn is
        // returned as is.
        return if (device?.msisdn == null)
                    network?.msisdn
                else
                    device?.msisdn

    }


    fun getImei(): String? {
        return if (!device?.imei.isNullOrEmpty()) {
            device?.imei
        } else if (!network?.imei.isNullOrEmpty()) {
            network?.imei
        } else {
            null
        }
    }

    fun getPublicKey(): String? {
        return security?.serverPublicKey
    }

    fun getStripPublicKey(): String? {
        // This is null when the security claims or server key are absent; otherwise the key is
        // passed through prepareKeyForCrypto.
        return getPublicKey()?.let { RSAEncryption.prepareKeyForCrypto(it) }
    }
}
