package com.valsaro.popsigning

import android.util.Base64
import androidx.annotation.Keep
import java.math.BigInteger
import java.security.KeyPair
import java.security.PrivateKey
import java.security.PublicKey
import javax.crypto.interfaces.DHPublicKey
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
    fun generateDiffieHellmanModPKeypair(): KeyPair = DatCryptoUtils.generateDiffieHellmanModP14Keypair()

    @JvmStatic
    fun decodePrK(encoded: ByteArray): PrivateKey = DatCryptoUtils.decodePrK(encoded)

    @JvmStatic
    fun decodePubK(encoded: ByteArray): PublicKey = DatCryptoUtils.decodePubK(encoded)

    @JvmStatic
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
