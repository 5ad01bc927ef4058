package com.valsaro.popsigning

import android.util.Base64
import androidx.annotation.Keep
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import javax.crypto.interfaces.DHPublicKey
import javax.crypto.spec.DHPrivateKeySpec
import javax.crypto.spec.DHPublicKeySpec
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoUtils as DatCryptoUtils

/**
 * The signing SDK's key helpers: the DAT key helpers of [DatCryptoUtils] (MODP group 14 keys, key
 * encodings, JWT payloads) and the JWT Base64 and key-shortening steps of the POP and DAT flows.
 */
@Keep
object CryptoUtils {

    @JvmField
    val MODP_GROUP14_P: BigInteger = DatCryptoUtils.MODP_GROUP14_P

    @JvmField
    val MODP_GROUP14_G: BigInteger = DatCryptoUtils.MODP_GROUP14_G

    /** A JWT whose header and payload are read after [parse]. */
    class JWT(token: String) : DatCryptoUtils.JWT(token)

    @JvmStatic
    fun bytesToHexString(bytes: ByteArray): String = DatCryptoUtils.bytesToHexString(bytes)

    @JvmStatic
    fun hexStringToByteArray(hex: String): ByteArray = DatCryptoUtils.hexStringToByteArray(hex)

    fun generateRandomBlob(size: Int): ByteArray = DatCryptoUtils.generateRandomBlob(size)

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, InvalidAlgorithmParameterException::class)
    fun generateDiffieHellmanModPKeypair(): KeyPair = DatCryptoUtils.generateDiffieHellmanModP14Keypair()

    /** A MODP group 14 pair whose private exponent is the SHA-256 of [sharedSecret], so the same secret gives the same pair. */
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, InvalidAlgorithmParameterException::class)
    fun generateDiffieHellmanModPKeypair(sharedSecret: String): KeyPair {
        val x = BigInteger(1, MessageDigest.getInstance("SHA-256").digest(sharedSecret.toByteArray(Charsets.UTF_8)))
        if (x.signum() == 0) throw InvalidAlgorithmParameterException("Shared secret gives no private exponent")
        val factory = KeyFactory.getInstance("DH")
        val y = MODP_GROUP14_G.modPow(x, MODP_GROUP14_P)
        return KeyPair(
            factory.generatePublic(DHPublicKeySpec(y, MODP_GROUP14_P, MODP_GROUP14_G)),
            factory.generatePrivate(DHPrivateKeySpec(x, MODP_GROUP14_P, MODP_GROUP14_G))
        )
    }

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun decodePrK(encoded: ByteArray): PrivateKey = DatCryptoUtils.decodePrK(encoded)

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun decodePubK(encoded: ByteArray): PublicKey = DatCryptoUtils.decodePubK(encoded)

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun decodeServerPuk(base64: String): DHPublicKey = DatCryptoUtils.decodeServerPuk(base64)

    @JvmStatic
    fun puKToPem(publicKey: PublicKey): String = DatCryptoUtils.puKToPem(publicKey)

    /** Base64url without padding or line breaks, as a JWT's segments are written. */
    @JvmStatic
    fun jwtEncodeBase64(bytes: ByteArray): String =
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    /** The first [bitSize] bits of [bytes], e.g. the AES-256 key cut from a DH common secret. */
    @JvmStatic
    fun shortenByteArray(bytes: ByteArray, bitSize: Int): ByteArray = bytes.copyOfRange(0, bitSize / 8)
}
