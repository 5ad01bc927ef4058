package com.valsaro.core.connections.auth.apigee.data

import android.util.Base64
import com.valsaro.core.common.date.DefaultTimeProvider
import com.valsaro.core.common.date.TimeProvider
import com.valsaro.core.connections.auth.apigee.data.remote.dto.JWK
import com.valsaro.core.connections.auth.apigee.data.remote.dto.JWKS
import com.valsaro.core.connections.auth.apigee.data.remote.dto.OpenIdConfigDto
import com.valsaro.core.connections.auth.apigee.data.remote.dto.SignatureAlgorithm
import com.valsaro.core.connections.auth.apigee.data.remote.dto.TokenRequestDto
import com.valsaro.core.connections.auth.apigee.domain.ApigeeSuccessToken
import com.valsaro.core.connections.auth.apigee.domain.ApigeeToken
import com.valsaro.core.connections.auth.apigee.domain.TokenVerifyStatus
import com.valsaro.core.connections.auth.tokens.JwtHeader
import com.valsaro.core.connections.auth.tokens.TokenUtils
import com.valsaro.core.connections.network.rest.ApigeeRestConfig
import com.valsaro.core.connections.network.util.RawUtils
import com.valsaro.foundation.network.NetworkResponseReader
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.RSAPublicKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ApigeeRepositoryImpl(
    private var unauthApigeeApi: UnauthApigeeApi,
    private val dataStore: ApigeeDataStore,
    private val restConfig: ApigeeRestConfig,
    private val timeProvider: TimeProvider = DefaultTimeProvider(),
) : ApigeeRepository {

    /**
     * Emits the stored token, or requests a new one from the API when none is stored
     * and the database is not the only source to check.
     */
    override fun getUnauthApigeeToken(
        cnf: String,
        onlyCheckDatabase: Boolean
    ): Flow<ApigeeToken?> = flow<ApigeeToken?> {
        // Only the first stored value is read; an empty store yields null rather than suspending.
        val apigeeToken = dataStore.token.firstOrNull()
        when {
            // With onlyCheckDatabase set, a missing token is emitted as null and no network
            // request is made.
            onlyCheckDatabase || apigeeToken != null -> {
                emit(apigeeToken)
            }

            else -> {
                val basicAuthKey: String = restConfig.apigeeRestEndpoint.getClientKey()
                val tokenRequestDto = TokenRequestDto(
                    basicAuthKey = RawUtils.transform(base64EncodedKey = basicAuthKey),
                    cnf = cnf
                )
                val apigeeResponse = unauthApigeeApi.getApigeeToken(tokenRequestDto)
                val reader = NetworkResponseReader()
                // The handler gets this flow's collector, so the fetched token is emitted into the
                // same flow.
                reader.read(apigeeResponse, UnauthTokenResponseHandler(this@ApigeeRepositoryImpl, this))
            }
        }
    }.flowOn(Dispatchers.IO)


    suspend fun verifyApigeeToken(apigeeToken: ApigeeToken): Flow<ApigeeSuccessToken> = flow<ApigeeSuccessToken> {
        // A missing JWKS passes null on, which ends in a FAIL result rather than an exception.
        getJwks().firstOrNull().let { jwks ->
            val jwtToken = apigeeToken.jwtToken

            //1. Read the "kid", "alg" and "use" values from the JWT Header.
            val jwtHeader = TokenUtils.getParsedJwtHeader(jwtToken)

            //2. Fetched JWKS is searched for a key with matching "kid", "use" and "alg" fields.
            val matchingJwk: JWK? = findMatchingJwk(jwks, jwtHeader)

            //3. Corresponding public key should be reconstructed from public modulus, "n", and public
            // exponent, "e" properties inside JWK.
            val publicKey = toPublicKey(matchingJwk)

            //4. Signature algorithm from JWT Header should be read from "alg" field inside JWT Header.
            val signatureAlgorithm: SignatureAlgorithm = SignatureAlgorithm.fromName(jwtHeader.alg)

            //5. At this point there should be a public key at hand which can be used to verify the
            // integrity of the JWT.
            if (publicKey != null && verifyJwtSignature(signatureAlgorithm, publicKey, jwtToken)) {
                emit(ApigeeSuccessToken(apigeeToken, TokenVerifyStatus.SUCCESS))
            } else {
                // Reached when no matching key exists or the signature does not verify.
                emit(ApigeeSuccessToken(apigeeToken, TokenVerifyStatus.FAIL))
            }
        }
    }.catch(VerifyTokenErrorHandler(apigeeToken))


    fun findMatchingJwk(jwks: JWKS?, jwtHeader: JwtHeader): JWK? {
        // Returns the first key matching kid, alg and use "sig"; a null set or null key list
        // yields null.
        jwks?.keys?.forEach { jwk ->
            if (jwk.kid == jwtHeader.kid &&
                jwk.use == "sig" &&
                jwk.alg == jwtHeader.alg
            ) {
                //found matching jwk
                return jwk
            }
        }
        return null
    }

    suspend fun getJwks(): Flow<JWKS> = flow<JWKS> {
        // Each config received is handed to the collector, which emits the JWKS into this flow.
        getOpenIdConfig().collect(OpenIdConfigJwksCollector(this, this@ApigeeRepositoryImpl))
    }

    suspend fun getOpenIdConfig(): Flow<OpenIdConfigDto> = flow<OpenIdConfigDto> {
        // Requested again on every call; nothing is cached here.
        val apigeeResponse = unauthApigeeApi.getOpenIDConfig()
        val reader = NetworkResponseReader()
        reader.read(apigeeResponse, OpenIdConfigResponseHandler(this))
    }

    /**
     * Calculate key used to verify the signature.
     */
    fun toPublicKey(jwk: JWK?): PublicKey? {
        return jwk?.let {
            val keyFactory: KeyFactory =
                KeyFactory.getInstance(jwk.kty) // KeyFactory can make Public & Private keys from data provided for RSA, DSA, etc, encryption
            // The leading 1 forces a positive sign, so a modulus whose top bit is set is not read
            // as negative.
            val n = BigInteger(
                1,
                Base64.decode(
                    jwk.n,
                    Base64.URL_SAFE
                )
            ) // Use BigInteger methods, as public key data is given as BigInts
            // Decoded like n: URL-safe base64 as JWK fields use, read as an unsigned magnitude.
            val e = BigInteger(1, Base64.decode(jwk.e, Base64.URL_SAFE))
            // Always builds an RSA spec, whatever kty names.
            val pubSpec = RSAPublicKeySpec(n, e)
            keyFactory.generatePublic(pubSpec)
        }
    }

    /**
     * Create a signature from the JWT header and payload and compare it with the signature on the JWT
     * to determine its authenticity.
     */
    fun verifyJwtSignature(
        signatureAlgorithm: SignatureAlgorithm,
        publicKey: PublicKey,
        jwtToken: String,
    ): Boolean {
        // The signed input is the header and payload segments exactly as encoded, joined by a dot,
        // not re-encoded after parsing.
        val dataToBeChecked =
            TokenUtils.getEncryptedJwtHeader(jwtToken) + "." + TokenUtils.getEncryptedJwtPayload(
                jwtToken
            )
        val decodedSignatureBytes = Base64.decode(
                TokenUtils.getEncryptedJwtSignature(jwtToken),
                Base64.URL_SAFE)
        val verifier: Signature =
            Signature.getInstance(signatureAlgorithm.jcaName) //Using Public Key cryptography RSA/ECDSA algs
        verifier.initVerify(publicKey)
        // Segments are base64url text, so US-ASCII bytes match what was signed.
        verifier.update(dataToBeChecked.toByteArray(StandardCharsets.US_ASCII))
        return verifier.verify(decodedSignatureBytes)
    }
}
