/*
 * Keeps one 2048-bit RSA key pair per device in encrypted shared preferences. A new pair is
 * generated and stored whenever a stored key is absent, empty or fails to decode. The key getters
 * read the stored DER bytes, PKCS#8 for the private key and X.509 for the public key. Each
 * regeneration rewrites both halves, so the stored keys always form one pair. A PEM form of the
 * public key is cached and cleared on regeneration, and a single SecureStorage is created lazily
 * per process.
 */
package com.valsaro.popsigning

import android.content.Context
import android.util.Base64
import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKEncryptedSharedPreferences
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.atomic.AtomicReference

@Keep
object RsaKeyPairHelper {
    private var rsaKeyPairHelper: RsaKeyPairHelper? = null
    private var secureStorage: SecureStorage? = null
    private const val RSA_KEY_SIZE = 2048
    private const val RSA_ALGORITHM = "RSA"
    /**
     * Null means the PEM string has not been computed yet or was cleared by a regeneration.
     */
    private val rsaPublicKey = AtomicReference<String>() // AtomicReference for thread safe public key extraction operation
    private const val RSA_KEY_PAIR_PRIVATE_KEY = "RSA_PRK"
    private const val RSA_KEY_PAIR_PUBLIC_KEY = "RSA_PUBK"

    /**
     * Takes bytes in the form produced by PrivateKey.encoded; malformed bytes throw, and
     * getDevicePrivateKey catches that and regenerates.
     */
    private fun decodePrK(prk: ByteArray): PrivateKey {
        val keySpec = PKCS8EncodedKeySpec(prk)
        val keyFactory = KeyFactory.getInstance(RSA_ALGORITHM)
        return keyFactory.generatePrivate(keySpec)
    }

    fun decodePubK(pubk: ByteArray): PublicKey {
        val keySpec = X509EncodedKeySpec(pubk)
        val keyFactory = KeyFactory.getInstance(RSA_ALGORITHM)
        return keyFactory.generatePublic(keySpec)
    }

    /**
     * The PEM cache is cleared first so getEncodedRSAPublicKey rebuilds it from the new pair
     * instead of returning the old key.
     */
    private fun generateAndStoreNewDeviceKeys() : KeyPair {
       // reset the public key
      rsaPublicKey.set(null)

        // generate the key pair
        val kpg: KeyPairGenerator = KeyPairGenerator.getInstance(RSA_ALGORITHM)
        kpg.initialize(RSA_KEY_SIZE)
        val keyPair = kpg.genKeyPair()

        // store the key pair
        encryptedSharedPreferences.write(RSA_KEY_PAIR_PUBLIC_KEY, keyPair.public.encoded)
        encryptedSharedPreferences.write(RSA_KEY_PAIR_PRIVATE_KEY, keyPair.private.encoded)
        return keyPair
    }

    @JvmStatic
    @Synchronized
    fun getDevicePrivateKey() : PrivateKey {
        // A null read or any exception, including a decode failure, replaces the whole stored
        // pair; @Synchronized makes this method and getDevicePublicKey exclusive on the same
        // monitor.
        return try {
          encryptedSharedPreferences.run {
            read(RSA_KEY_PAIR_PRIVATE_KEY)?.run {
              decodePrK(this)
            } ?: generateAndStoreNewDeviceKeys().private
          }
        } catch (e: Exception) {
            generateAndStoreNewDeviceKeys().private
        }
    }

    @Synchronized
    fun getDevicePublicKey(): PublicKey {
        return try {
            encryptedSharedPreferences.run {
                read(RSA_KEY_PAIR_PUBLIC_KEY)?.run {
                   // A stored empty array is treated like a missing key.
                   if (this.isEmpty()) generateAndStoreNewDeviceKeys().public else decodePubK(this)
                } ?: generateAndStoreNewDeviceKeys().public
            }
        } catch (e: Exception) {
            generateAndStoreNewDeviceKeys().public
        }
    }

    /** This public key string is base64 encoded string**/
    fun getDevicePublicKeyString(): String {
        // Not cached, so every call reads storage and may regenerate the pair.
        return Base64.encodeToString(getDevicePublicKey().encoded, Base64.NO_WRAP)
    }

    /** This public key string is PEM encoded string**/
    fun getEncodedRSAPublicKey() : String {
        // Calling getDevicePublicKey here can itself regenerate the pair and reset the cache
        // before the new PEM value is set.
        if (rsaPublicKey.get() == null) {
            rsaPublicKey.set(CryptoUtils.puKToPem(getDevicePublicKey()))
        }
        return rsaPublicKey.get()
    }

    val encryptedSharedPreferences = ASDKEncryptedSharedPreferences(useEncryption = true)

    @Synchronized
    fun getSecureStorage(context: Context): SecureStorage {
        if (secureStorage == null) {
            // The context is used only on the first call; later calls return the same instance.
            secureStorage = SecureStorage("sdk_rsakeykpair", context)
        }
        return secureStorage!!
    }

    fun release() {
        // The SecureStorage reference is kept after releaseContext, so a later getSecureStorage
        // returns this same instance.
        secureStorage?.run {
            releaseContext()
        }
        rsaKeyPairHelper = null
    }
}
