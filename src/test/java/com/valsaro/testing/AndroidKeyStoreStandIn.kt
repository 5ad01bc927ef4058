/*
 * Supplies an in-memory JCA provider named "AndroidKeyStore", so code written for the device key
 * store runs on the JVM. Its key generators and its KeyStore SPI share one map of entries. A key
 * generated with a KeyGenParameterSpec or KeyPairGeneratorSpec is stored under the spec's alias,
 * and a later KeyStore lookup by that alias returns it. RSA and EC pairs come from another
 * installed provider. AES keys are random bytes from SecureRandom. installAndroidKeyStore must run
 * before the first use, and the provider must be removed afterwards, because Security's provider
 * list lasts as long as the JVM.
 */
package com.valsaro.testing

import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

// Test stand-in for Android's device-only "AndroidKeyStore" JCA provider (Robolectric has none).
// Keys are kept in memory for the life of one install() (one device); the key material comes from
// the JDK's own providers, so ciphers and signatures made with these keys are real.

/** Registers a fresh, empty "AndroidKeyStore" provider (replacing one left by an earlier test). */
fun installAndroidKeyStore() {
    // Security.addProvider does nothing when a provider of the same name is already installed.
    // Removing it first makes each install start with an empty map.
    Security.removeProvider(AndroidKeyStoreStandIn.NAME)
    // The provider is appended last in preference order. Requests that don't name this provider
    // are still served by the JDK providers installed ahead of it.
    Security.addProvider(AndroidKeyStoreStandIn())
}

class AndroidKeyStoreStandIn : Provider(NAME, "1.0", "in-memory AndroidKeyStore for tests") {
    /**
     * A null key marks a certificate-only entry. A null chain marks a secret key. The creation
     * date is taken when the entry is stored.
     */
    private class Held(val key: Key?, val chain: Array<Certificate>?, val created: Date = Date())

    /**
     * Every Store, SecretKeys and KeyPairs instance is an inner object of this provider, so all of
     * them read and write this one map. It keeps insertion order, so aliases are listed in the
     * order they were stored.
     */
    private val stored = Collections.synchronizedMap(LinkedHashMap<String, Held>())

    /**
     * Each getInstance call goes through the factory and gets a new SPI object, but the entries
     * stay shared.
     */
    init {
        putService(StandInService("KeyStore", NAME) { Store() })
        putService(StandInService("KeyGenerator", "AES") { SecretKeys() })
        /**
         * These sizes are used only when a spec gives neither a size nor algorithm parameters.
         */
        putService(StandInService("KeyPairGenerator", "RSA") { KeyPairs("RSA", 2048) })
        putService(StandInService("KeyPairGenerator", "EC") { KeyPairs("EC", 256) })
    }

    private inner class StandInService(type: String, algorithm: String, private val make: () -> Any) :
        Service(this@AndroidKeyStoreStandIn, type, algorithm, "unused", null, null) {
        /**
         * newInstance is overridden, so the class name given to Service is never loaded. The
         * constructor parameter is ignored.
         */
        override fun newInstance(constructorParameter: Any?): Any = make()
    }

    /** A key pair's certificate: carries only its public key, as callers here read no more. */
    private class PublicKeyCertificate(private val publicKey: PublicKey) : Certificate("X.509") {
        /**
         * Returns the public key's own encoding. Certificate.equals compares these bytes, so two
         * certificates for the same key are equal.
         */
        override fun getEncoded(): ByteArray = publicKey.encoded
        override fun verify(key: PublicKey?) = throw UnsupportedOperationException("not signed")
        override fun verify(key: PublicKey?, sigProvider: String?) = throw UnsupportedOperationException("not signed")
        override fun toString() = "certificate of ${publicKey.algorithm} key"
        override fun getPublicKey(): PublicKey = publicKey
    }

    private inner class Store : KeyStoreSpi() {
        /**
         * Loading and storing do nothing. Entries exist only in the map, for as long as this
         * provider is installed.
         */
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) {}
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) {}
        override fun engineGetKey(alias: String, password: CharArray?): Key? = stored[alias]?.key
        /**
         * A copy is returned, so callers cannot change the stored chain.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = stored[alias]?.chain?.clone()
        /**
         * Returns null for an unknown alias and for a secret-key entry, which has no chain.
         */
        override fun engineGetCertificate(alias: String): Certificate? = stored[alias]?.chain?.firstOrNull()
        override fun engineGetCreationDate(alias: String): Date? = stored[alias]?.created
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            // An existing alias is overwritten, and its creation date is reset.
            stored[alias] = Held(key, chain)
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw UnsupportedOperationException("encoded keys are not imported")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) {
            stored[alias] = Held(null, arrayOf(cert))
        }
        override fun engineDeleteEntry(alias: String) { stored.remove(alias) }
        /**
         * Lists a snapshot of the aliases, so later changes to the map don't affect the
         * enumeration.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(stored.keys.toList())
        override fun engineContainsAlias(alias: String) = stored.containsKey(alias)
        override fun engineSize() = stored.size
        override fun engineIsKeyEntry(alias: String) = stored[alias]?.key != null
        /**
         * A missing alias counts as neither kind of entry.
         */
        override fun engineIsCertificateEntry(alias: String) = stored[alias]?.let { it.key == null } ?: false
        /**
         * Returns the first alias whose leading certificate equals cert by encoding, or null.
         */
        override fun engineGetCertificateAlias(cert: Certificate): String? =
            stored.entries.firstOrNull { it.value.chain?.firstOrNull() == cert }?.key

        // Like the device store, stored are read without a password.
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? {
            // The protection parameter is ignored, and an unknown alias gives null.
            val entry = stored[alias] ?: return null
            return when (val key = entry.key) {
                is SecretKey -> KeyStore.SecretKeyEntry(key)
                is PrivateKey -> KeyStore.PrivateKeyEntry(key, entry.chain)
                else -> KeyStore.TrustedCertificateEntry(entry.chain!![0])
            }
        }
    }

    /** AES keys generated "inside" the store: the key is kept under the spec's alias. */
    private inner class SecretKeys : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random = SecureRandom()
        /**
         * Only a KeyGenParameterSpec says which alias to store under, so initialising without one
         * is refused.
         */
        override fun engineInit(random: SecureRandom?) = throw IllegalStateException("needs a KeyGenParameterSpec")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw IllegalStateException("needs a KeyGenParameterSpec")
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as? KeyGenParameterSpec ?: throw java.security.InvalidAlgorithmParameterException("needs a KeyGenParameterSpec")
            random?.let { this.random = it }
        }
        override fun engineGenerateKey(): SecretKey {
            val spec = spec ?: throw IllegalStateException("not initialised")
            // A size of 0 or less falls back to 128 bits. For example, 256 gives a 32-byte key,
            // and an unset size gives 16 bytes.
            val bits = if (spec.keySize > 0) spec.keySize else 128
            val key = SecretKeySpec(ByteArray(bits / 8).also { random.nextBytes(it) }, "AES")
            // Stored before it is returned, so a later KeyStore.getKey(alias) gives back this same
            // key.
            stored[spec.keystoreAlias] = Held(key, null)
            return key
        }
    }

    /** RSA/EC pairs made by the JDK's providers, kept under the spec's alias with a certificate. */
    private inner class KeyPairs(private val algorithm: String, private val defaultSize: Int) : KeyPairGeneratorSpi() {
        private var alias: String? = null
        /**
         * -1 means the spec gave no size.
         */
        private var size = -1
        private var params: AlgorithmParameterSpec? = null
        override fun initialize(keysize: Int, random: SecureRandom?) = throw IllegalStateException("needs a KeyGenParameterSpec")
        @Suppress("DEPRECATION")
        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            when (params) { // the current spec, or the older KeyPairGeneratorSpec
                is KeyGenParameterSpec -> { alias = params.keystoreAlias; size = params.keySize; this.params = params.algorithmParameterSpec }
                is KeyPairGeneratorSpec -> { alias = params.keystoreAlias; size = params.keySize; this.params = params.algorithmParameterSpec }
                else -> throw java.security.InvalidAlgorithmParameterException("needs a KeyGenParameterSpec")
            }
        }
        override fun generateKeyPair(): KeyPair {
            val alias = alias ?: throw IllegalStateException("not initialised")
            // Skips this provider so generation is not routed back into itself. If no other
            // provider offers the algorithm, first throws.
            val jdk = Security.getProviders("KeyPairGenerator.$algorithm").first { it.name != NAME }
            val generator = KeyPairGenerator.getInstance(algorithm, jdk)
            // The spec's algorithm parameters take precedence, such as an EC curve. Otherwise its
            // size is used, and otherwise the default. For example, an RSA spec with neither gives
            // 2048 bits.
            params?.let { generator.initialize(it) } ?: generator.initialize(if (size > 0) size else defaultSize)
            val pair = generator.generateKeyPair()
            // Only the private key is kept. The public key can be read back through
            // getCertificate(alias).publicKey.
            stored[alias] = Held(pair.private, arrayOf(PublicKeyCertificate(pair.public)))
            return pair
        }
    }

    companion object {
        /**
         * This one name serves both as the provider name and as the KeyStore type that Store is
         * registered under.
         */
        const val NAME = "AndroidKeyStore"
    }
}
