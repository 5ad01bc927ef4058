/*
 * Keeps one Diffie-Hellman key pair for the device in encrypted shared preferences, reading it
 * back or generating and storing a new pair when the stored bytes are missing or fail to decode.
 * The public key is exported as a string in one of three encodings. The last exported string and
 * its encoding are cached in an atomic reference, and generating or clearing keys resets that
 * cache. Peer public keys are decoded from the same encodings, and the hex and Node-compatible
 * forms are built against the MODP group 14 prime and generator from CryptoUtils. It also maps
 * AES-CBC names to key bit sizes and moves old unprefixed storage entries under the default alias.
 */
package com.valsaro.popsigning

import android.util.Base64
import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKEncryptedSharedPreferences
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.interfaces.DHPublicKey
import javax.crypto.spec.DHPublicKeySpec

@Keep
object DHKeyPairHelper {

    // for KeyPair encrypted storage: key name
    private const val DH_KEY_PAIR_PUBLIC_KEY = "DH_PUBK"
    private const val DH_KEY_PAIR_PRIVATE_KEY = "DH_PRK"

    /**
     * Holds the last exported public key string paired with its encoding; null means nothing is
     * cached.
     */
    private val savedPublicKey: AtomicReference<Pair<String, String>> = AtomicReference()

    private const val BAD_KEY_DECODED = "Bad key decoded"
    private const val BAD_DH_KEYPAIR = "Bad generation of DiffieHellman keypair"
    const val KEY_ENCODING_BASE64 = "BASE64"
    const val KEY_ENCODING_NODE_JS_COMPATIBLE = "NODE_JS_COMPATIBLE"
    const val KEY_ENCODING_HEX = "HEX"
    const val ALGORITHM_AES_256_CBC = "aes-256-cbc"
    const val ALGORITHM_AES_192_CBC = "aes-192-cbc"
    const val ALGORITHM_AES_128_CBC = "aes-128-cbc"
    const val DAT_KEY_ENCODING = KEY_ENCODING_NODE_JS_COMPATIBLE

    // for KeyPair encrypted storage: SecureStorage value name
    private const val STORAGE_PRIVATE_KEY = "PRK"
    private const val STORAGE_PUBLIC_KEY = "PUBK"

    @Synchronized
    fun getKeyPairFromEncryptedSP(): KeyPair {
        // The storage instance comes from RsaKeyPairHelper, so this pair's entries sit beside
        // whatever that helper writes there.
        val storage = RsaKeyPairHelper.encryptedSharedPreferences
        val prkBytes = storage.read(DH_KEY_PAIR_PRIVATE_KEY)
        val pukBytes = storage.read(DH_KEY_PAIR_PUBLIC_KEY)
        return try {
            // The !! operators turn a missing entry into an exception. Absent entries and any
            // decode failure therefore both reach the catch, which replaces the stored pair with a
            // new one.
            getKeyPair(prkBytes!!, pukBytes!!)
        } catch (exception: Exception) {
            generateAndStoreNewDeviceKeys(storage)
        }
    }

    @Throws(ASDKException::class)
    private fun getKeyPair(
            prkBytes: ByteArray,
            pukBytes: ByteArray
    ): KeyPair {
        return try {
            val prk: PrivateKey =
                    CryptoUtils.decodePrK(prkBytes)

            val puk: PublicKey =
                    CryptoUtils.decodePubK(pukBytes)

            // KeyPair takes the public key first, the reverse of this method's parameter order.
            KeyPair(puk, prk)
        } catch (ex: NoSuchAlgorithmException) {
            throw ExceptionHandler.instance.getSystemException(ex, BAD_KEY_DECODED)
        } catch (ex: InvalidKeySpecException) {
            throw ExceptionHandler.instance.getSystemException(ex, BAD_KEY_DECODED)
        }

    }

    @Synchronized
    fun generateNewDeviceKeys(): KeyPair {
        return generateAndStoreNewDeviceKeys(RsaKeyPairHelper.encryptedSharedPreferences)
    }

    @Throws(ASDKException::class)
    private fun generateAndStoreNewDeviceKeys(encryptedSharedPreferences: ASDKEncryptedSharedPreferences): KeyPair {
        return try {
            // The cache is dropped before generating, so a string made from the old pair cannot
            // outlive it. If generation then throws, the next export re-reads storage.
            savedPublicKey.set(null)
            val kp: KeyPair =
                    CryptoUtils.generateDiffieHellmanModPKeypair()
            // The getEncoded bytes stored here are what getKeyPair later passes to the CryptoUtils
            // decoders.
            encryptedSharedPreferences.write(DH_KEY_PAIR_PUBLIC_KEY, kp.public.encoded)
            encryptedSharedPreferences.write(DH_KEY_PAIR_PRIVATE_KEY, kp.private.encoded)
            kp
        } catch (ex: NoSuchAlgorithmException) {
            throw ExceptionHandler.instance.getSystemException(ex, BAD_DH_KEYPAIR)
        } catch (ex: InvalidAlgorithmParameterException) {
            throw ExceptionHandler.instance.getSystemException(ex, BAD_DH_KEYPAIR)
        }
    }

    @Keep
    @Throws(ASDKException::class)
    fun encodeDHPublicKey(keyEncoding: String): String {
        // This local shadows the field, which is why the write below names the object explicitly.
        // A cached string is reused only for the same encoding; asking for another encoding
        // recomputes and overwrites the cache.
        val savedPublicKey = savedPublicKey.get()
        if ((savedPublicKey?.second) == keyEncoding)
            return savedPublicKey.first

        // This may generate and persist a new pair if the stored one cannot be read.
        val kp = getKeyPairFromEncryptedSP()
        try {
            // If the stored public key is not a DHPublicKey, the cast fails and is reported as an
            // unsupported operation.
            val dhPublicKey = kp.public as DHPublicKey
            val encoded = encodeDHPublicKey(dhPublicKey, keyEncoding)
            DHKeyPairHelper.savedPublicKey.set(Pair(encoded, keyEncoding))
            return encoded
        } catch (ex: ClassCastException) {
            throw ExceptionHandler.instance.getSystemException(
                    ExceptionCode.UN_SUPPORTED_OPERATION,
                    "Public Key is not of type Diffie-Hellman"
            )
        }
    }

    private fun yHexValue(publicKey: DHPublicKey): String {
        // toString(16) drops leading zeros. For example, y = 2748 gives "abc"; the odd length
        // triggers a '0' prefix, giving "0abc", which is the bytes 0x0a 0xbc.
        val yHexString: String = publicKey.y.toString(16)
        if (yHexString.length % 2 != 0) {
            AsdkLog.d("got public key with the first byte < 16")
            return "0$yHexString"
        }
        return yHexString
    }


    private fun encodeDHPublicKey(
            dhPublicKey: DHPublicKey,
            keyEncoding: String
    ): String {
        return when (keyEncoding) {
            KEY_ENCODING_HEX -> yHexValue(dhPublicKey)
            KEY_ENCODING_NODE_JS_COMPATIBLE -> {
                // The hex string converted to bytes is the unsigned big-endian magnitude of y,
                // with no sign byte.
                Base64.encodeToString(CryptoUtils.hexStringToByteArray(yHexValue(dhPublicKey)), Base64.NO_WRAP)
            }
            KEY_ENCODING_BASE64 -> {
                // toByteArray is two's complement and adds a leading zero byte when the top bit is
                // set. For y = 0x80 this gives 00 80, while the Node-compatible branch gives 80.
                Base64.encodeToString(dhPublicKey.y.toByteArray(), Base64.NO_WRAP)
            }
            else -> throw ExceptionHandler.instance.getSystemException(
                    ExceptionCode.UN_SUPPORTED_OPERATION,
                    "Invalid Key Encoding:$keyEncoding, should be $KEY_ENCODING_NODE_JS_COMPATIBLE|$KEY_ENCODING_HEX|$KEY_ENCODING_BASE64"
            )
        }
    }

    @Keep
    fun clearDHKeyPair() {
        // The cache is cleared together with the stored entries, so a string for the removed pair
        // cannot be returned later.
        savedPublicKey.set(null)
        RsaKeyPairHelper.encryptedSharedPreferences.remove(DH_KEY_PAIR_PUBLIC_KEY, DH_KEY_PAIR_PRIVATE_KEY)
    }

    @Keep
    fun keyBitSizeByAlgo(algo: String): Int {
        // Matching ignores case, so "AES-256-CBC" gives 256; any other name throws.
        return when {
            algo.equals(ALGORITHM_AES_256_CBC, true) -> 256
            algo.equals(ALGORITHM_AES_192_CBC, true) -> 192
            algo.equals(ALGORITHM_AES_128_CBC, true) -> 128
            else -> {
                throw ExceptionHandler.instance.getSystemException(
                        ExceptionCode.UN_SUPPORTED_OPERATION,
                        "Algorithm $algo not supported"
                )
            }
        }
    }

    @Keep
    @Throws(ASDKException::class)
    fun decodeDHPublicKey(
            keyString: String,
            keyEncoding: String
    ): DHPublicKey {
        try {
            return when (keyEncoding) {
                KEY_ENCODING_HEX -> {
                    val fact = KeyFactory.getInstance("DH")
                    // The input is read as unsigned hex. A non-hex string makes BigInteger throw
                    // NumberFormatException, which the catches below do not handle.
                    val y: BigInteger = BigInteger(keyString, 16)
                    // P and G come from the CryptoUtils group 14 constants, not from the input, so
                    // only y is taken from the caller.
                    fact.generatePublic(DHPublicKeySpec(y, CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G)) as DHPublicKey
                }
                KEY_ENCODING_NODE_JS_COMPATIBLE -> {
                    val fact = KeyFactory.getInstance("DH")
                    // Going through a hex string keeps y positive even when the first decoded byte
                    // has its top bit set.
                    val y = BigInteger(CryptoUtils.bytesToHexString(Base64.decode(keyString, Base64.NO_WRAP)), 16)
                    fact.generatePublic(DHPublicKeySpec(y, CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G)) as DHPublicKey
                }
                // In this encoding the key format is whatever CryptoUtils.decodeServerPuk accepts.
                KEY_ENCODING_BASE64 -> CryptoUtils.decodeServerPuk(keyString)

                else -> throw UnsupportedOperationException("Invalid Key Encoding:$keyEncoding, should be $KEY_ENCODING_NODE_JS_COMPATIBLE|$KEY_ENCODING_HEX|$KEY_ENCODING_BASE64")
            }
        } catch (exception: NoSuchAlgorithmException) {
            AsdkLog.e("decodeDHPublicKey exception : %s", exception.message)
            throw ExceptionHandler.instance.getSystemException(ExceptionCode.UN_SUPPORTED_OPERATION, exception.message)
        } catch (exception: InvalidKeySpecException) {
            AsdkLog.e("decodeDHPublicKey exception : %s", exception.message)
            // A missing DH algorithm maps to UN_SUPPORTED_OPERATION, while a rejected key spec
            // maps to INVALID_ARGUMENTS.
            throw ExceptionHandler.instance.getSystemException(ExceptionCode.INVALID_ARGUMENTS, exception.message)
        }
    }

    // moves the un-aliased default key values to keys prefixed with the default alias
    fun migrateDefaultKeys(secureStorage: SecureStorage) {
        // Entries move only when both exist. Each value is written under the alias-prefixed name,
        // for example alias "x" gives "xPUBK", before the old name is removed, so an interruption
        // leaves the value under at least one name.
        if (secureStorage.hasValueForKey(STORAGE_PUBLIC_KEY) && secureStorage.hasValueForKey(STORAGE_PRIVATE_KEY)) {
            secureStorage.write(secureStorage.getDefaultAlias() + STORAGE_PUBLIC_KEY, secureStorage.read(STORAGE_PUBLIC_KEY))
            secureStorage.removeKey(STORAGE_PUBLIC_KEY)
            secureStorage.write(secureStorage.getDefaultAlias() + STORAGE_PRIVATE_KEY, secureStorage.read(STORAGE_PRIVATE_KEY))
            secureStorage.removeKey(STORAGE_PRIVATE_KEY)
        }

    }

}
