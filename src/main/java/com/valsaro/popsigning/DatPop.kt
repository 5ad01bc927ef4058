/*
 * Builds signed JWT strings as cold Kotlin flows. Each collection of the body flow fetches system
 * or network time and passes it to PopBodyCollector, along with this instance and the flow's
 * collector, which emits the unsigned payload string. A transform then encodes a fixed header and
 * that payload with CryptoUtils.jwtEncodeBase64 and joins them as header.payload. It signs that
 * string with SHA256withRSA, using either the device private key or a key the caller passes in,
 * and emits header.payload.signature. Because the flows are cold, every collection reads the time
 * again and produces a new signature.
 */
package com.valsaro.popsigning

import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException

/**
 * The whole instance is handed to PopBodyCollector, so these properties reach the payload only
 * through that collector; nothing in this class reads them directly.
 */
class DatPop(
    var ehts: String,
    var edts: String,
    internal var popTokenTTL: Long = 86400// Time To Live
) {

companion
object {
    const val SIGNATURE_ALGORITHM =
        "SHA256withRSA"

}
    /**
     * get the base 64 encoded version of headerEncoded.jwtTokenEncoded.signatureEncoded
     */
    @Throws(Exception::class)
    fun getJwtBase64(): Flow<String> {
        // A null key selects the device private key, and that path also checks the signature
        // against the device public key and logs the result.
        return generateJwtBase64(null)
    }
    /**
     * signs a string with the private key created for this device
     */
    @Throws(Exception::class)
    fun sign(text: String): ByteArray {
        // Fails with whatever RsaKeyPairHelper throws if the device key cannot be loaded.
        return sign(text, RsaKeyPairHelper.getDevicePrivateKey())
    }

    /**
     * get the base 64 encoded version of headerEncoded.jwtTokenEncoded.signatureEncoded
     * the signing will be done using parameter key
     */
    @Throws(Exception::class)
    fun getJwtBase64(key: PrivateKey): Flow<String> {
        return generateJwtBase64(key)
    }
    /**
     * signs a string with the private key passed in
     */
    @Throws(SignatureException::class, NoSuchAlgorithmException::class, InvalidKeyException::class)
    fun sign(text: String, prk: PrivateKey): ByteArray {
        // A new Signature object is made on each call, so calls share no signing state.
        AsdkLog.d(" sign: signing with private RSA key")
        //ensure the same signing algorithm is used as in verification below
        val signature = Signature.getInstance(SIGNATURE_ALGORITHM)

        // Create a signature with private key
        signature.initSign(prk)
        // Kotlin's String.toByteArray() also defaults to UTF-8, so verify hashes the same bytes
        // that are signed here.
        signature.update(text.toByteArray(StandardCharsets.UTF_8))
        val signedText = signature.sign()

        return signedText
    }
    /**
     * generates unsigned body after collecting system or network time
     */
    private val body
        get() = flow {
            // Runs once per collection, so a token built later carries a later time.
            NetworkTime.instance
            .getSystemOrNetworkTime().collect(PopBodyCollector(this@DatPop, this@flow))
        }

    /**
     * get headerEncoded.jwtTokenEncoded.signatureEncoded
     */
    private fun generateJwt(key: PrivateKey?): Flow<String> {
        // Differs from generateJwtBase64 only in its header, which has no "hash" field, and in its
        // log text.
        return body.transform {
            val header = """{ "typ": "JWT",
"alg": "RS256" }"""
            val jwtHeaderBase64: String = CryptoUtils.jwtEncodeBase64(header.toByteArray())

            // Despite its name, this holds the signing input header.payload, not a key.
            val signingKey=jwtHeaderBase64+"."+CryptoUtils.jwtEncodeBase64(it.toByteArray())
            AsdkLog.d("Unsigned jwt value %s", signingKey)

            var signedText:ByteArray
            if(key == null) {
//BEGIN:Troubleshooting
                signedText = sign(signingKey)
                AsdkLog.d("Signed jwt value %s", CryptoUtils.jwtEncodeBase64(signedText))
                // The verification result is only logged and does not stop the emit.
                AsdkLog.d("getJwt: verified = %s", verify(signingKey, signedText))
                AsdkLog.d("Actual jwt value %s", signingKey+"."+CryptoUtils.jwtEncodeBase64(signedText))
             }else{
                signedText = sign(signingKey,key)
                AsdkLog.d("Signed jwt value %s", signedText.contentToString())
            }
//END:Troubleshooting
            val result = signingKey+"."+CryptoUtils.jwtEncodeBase64(signedText)
            AsdkLog.d("Actual jwt value %s", result)

            emit(result)
        }
    }

    /**
     * get the base 64 encoded version of headerEncoded.jwtTokenEncoded.signatureEncoded
     */
    private fun generateJwtBase64(key: PrivateKey?): Flow<String> {
        return body.transform {
            // The extra "hash" member changes the encoded header, so these tokens differ from
            // getJwt output even for the same payload.
            val header = """{ "typ": "JWT",
"alg": "RS256",
"hash": "Base64" }"""
            val jwtHeaderBase64: String = CryptoUtils.jwtEncodeBase64(header.toByteArray())

            val signingKey=jwtHeaderBase64+"."+CryptoUtils.jwtEncodeBase64(it.toByteArray())
            AsdkLog.d("Unsigned jwt value %s", signingKey)

            var signedText:ByteArray
            if(key == null) {
                signedText = sign(signingKey)
                AsdkLog.d("Signed jwt value %s", CryptoUtils.jwtEncodeBase64(signedText))
                AsdkLog.d("getJwtBase64: verified = %s", verify(signingKey, signedText))
            }else{
                signedText = sign(signingKey,key)
                AsdkLog.d("Signed jwt value %s", signedText.contentToString())
            }
            val result = signingKey+"."+CryptoUtils.jwtEncodeBase64(signedText)
            AsdkLog.d("Actual jwt value %s", result)
            emit(result)
        }
    }

    /**
     * A null key behaves like the no-argument device-key path, but with generateJwt's header.
     */
    @Throws(Exception::class)
    fun getJwt(key: PrivateKey? ): Flow<String> {
        return generateJwt(key)
    }

    /**
     * verifies a signature against the device public key
     */
    @Throws(SignatureException::class, NoSuchAlgorithmException::class, InvalidKeyException::class, Exception::class)
    fun verify(jwt: String, sigToVerify:ByteArray): Boolean {

        // Only checks against the device public key, so signatures made with a caller-supplied key
        // verify as false unless that key is the device's.
        val signer = java.security.Signature.getInstance(SIGNATURE_ALGORITHM)
        val devicePublicSigningKey: PublicKey = RsaKeyPairHelper.getDevicePublicKey()

        AsdkLog.d(" verify: Public RSA signing key=\n " + CryptoUtils.puKToPem(devicePublicSigningKey))
        signer.initVerify(devicePublicSigningKey)

        val unsignedJwt = jwt.toByteArray()

        signer.update(unsignedJwt)

        return signer.verify(sigToVerify)
    }
}
