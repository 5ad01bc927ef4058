/*
 * Verifies an RSA-signed JWT against a JWKS. verifyToken decodes the token and compares the issuer
 * host with the OpenID configuration's issuer host. It then picks the signing key by kid and alg
 * and rebuilds the RSA public key from its base64url components. Finally it checks the signature
 * over the header and payload segments as they appear in the token. The helpers throw on a missing
 * or unusable key, and verifyToken turns such exceptions into a status.
 */
package com.valsaro.pr.network.utils

import android.net.Uri
import android.util.Base64

import com.valsaro.pr.androidcommon.jwt.JwtDecoder
import com.valsaro.pr.androidcommon.jwt.model.JwtHeader
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeAuthResult.TokenVerifyStatus
import com.valsaro.pr.network.apigee.tokenservice.model.jwt.JWK
import com.valsaro.pr.network.apigee.tokenservice.model.jwt.JWKS
import com.valsaro.pr.network.apigee.tokenservice.model.jwt.OpenIDConfig
import com.valsaro.pr.network.apigee.tokenservice.model.jwt.SignatureAlgorithm

import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.RSAPublicKeySpec

internal object TokenUtils {
    const val DOT = "."

    /**
     * Throws when the set has no key list at all, or when no key has the header's kid and alg with
     * use "sig"; an empty list reaches the second throw.
     */
    fun getJWK(jwks: JWKS, header: JwtHeader): JWK {
        var jwk: JWK? = null
        // The last matching signing key is used.
        jwks.keys?.let { keys ->
            keys.forEach { key ->
                if (key.kid == header.kid && key.use == "sig" && key.alg == header.alg) {
                    jwk = key
                }
            }
        } ?: throw SecurityException("No JWKS found")
        return jwk ?: throw SecurityException("No key found")
    }

    fun getPublicKey(jwk: JWK): PublicKey {
        // Accepts only RSA keys, compared case-insensitively; any other kty throws before a
        // KeyFactory is requested.
        if (!"RSA".equals(jwk.kty, ignoreCase = true)) {
            NetworkLog.d("The key is not of type RSA")
            throw InvalidKeySpecException()
        }

        var publicKey: PublicKey

        try {

            val kf = KeyFactory.getInstance(jwk.kty)
            // RSAPublicKeySpec takes the modulus first, so n goes first and e second; signum 1
            // reads the bytes as unsigned, so a leading byte such as 0x80 does not make the number
            // negative.
            val exponentBigInteger = BigInteger(1, Base64.decode(jwk.n, Base64.URL_SAFE))
            val exponentBigInteger2 = BigInteger(1, Base64.decode(jwk.e, Base64.URL_SAFE))
            val spec = RSAPublicKeySpec(exponentBigInteger, exponentBigInteger2)
            publicKey = kf.generatePublic(spec)
        } catch (e: InvalidKeySpecException) {
            NetworkLog.e("getPublicKey() error:$e")
            throw e
        } catch (e: NoSuchAlgorithmException) {
            NetworkLog.e("getPublicKey() Invalid algorithm to generate key:$e")
            throw e
        }
        return publicKey
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class)
    fun isSignatureValid(
        signatureAlgorithm: SignatureAlgorithm,
        publicKey: PublicKey,
        encodedContent: String,
        encodedSignature: String,
    ): Boolean {
        // The signature is decoded to raw bytes, but the content is verified as the ASCII text of
        // the encoded header, a dot and the encoded payload, which is the JWS signing input.
        val decodedSignature = Base64.decode(encodedSignature, Base64.URL_SAFE)
        val signature = Signature.getInstance(signatureAlgorithm.jcaName)
        signature.initVerify(publicKey)
        signature.update(encodedContent.toByteArray(StandardCharsets.US_ASCII))
        return signature.verify(decodedSignature)
    }

    suspend fun verifyToken(rawToken: String, openIDConfig: OpenIDConfig?, jwks: JWKS): TokenVerifyStatus {
        // Splitting and decoding happen outside the try, so exceptions from them reach the caller
        // instead of becoming a status.
        val parts: List<String> = rawToken.split(DOT)
        val jwtData = JwtDecoder.fromEncodedString(rawToken)
        val iss = jwtData.payload.iss

        try {
            // Only hosts are compared, so the two issuers may differ in scheme, port or path and
            // still pass.
            val hostInToken = Uri.parse(iss).host
            val hostInOIDCconfig = Uri.parse(openIDConfig?.issuer).host
            NetworkLog.d("verifyToken() hostInOIDCconfig: $hostInOIDCconfig hostInToken: $hostInToken")
            if (hostInOIDCconfig != hostInToken) {
                return TokenVerifyStatus.FAIL
            }
            val jwk = getJWK(jwks, jwtData.header)
            val publicKey = getPublicKey(jwk)
            // A missing alg throws here, and like every exception in this block it ends in the
            // catch below.
            val signatureAlgorithm = SignatureAlgorithm.forName(jwtData.header.alg!!)
            // A token with fewer than three dot-separated parts throws IndexOutOfBoundsException,
            // which the catch also handles.
            val encodedHeader = parts[0]
            val encodedPayload = parts[1]
            val contentToSign = "$encodedHeader$DOT$encodedPayload"
            val encodedSignature = parts[2]
            val isSignatureValid = isSignatureValid(signatureAlgorithm, publicKey, contentToSign, encodedSignature)
            return when {
                isSignatureValid -> TokenVerifyStatus.SUCCESS
                else -> TokenVerifyStatus.FAIL
            }
        } catch (e: Exception) {
            NetworkLog.e("verifyToken() error:$e")
            // Any failure inside the try yields SUCCESS_WITHOUT_TRUST when no OpenID configuration
            // was given, and FAIL otherwise.
            return if (openIDConfig == null) TokenVerifyStatus.SUCCESS_WITHOUT_TRUST else TokenVerifyStatus.FAIL
        }
    }
}
