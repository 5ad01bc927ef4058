/*
 * Declares keystore and key operations: reading the keystore's private key entry and public key,
 * creating an AES key when needed, building a key pair generator from two Calendar dates, and
 * fetching, refreshing or clearing the secret key. The @Throws annotations declare the checked
 * keystore and crypto exceptions, so Java callers must catch or declare them.
 */
package com.evdedex.infra.controller

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PublicKey
import java.security.UnrecoverableEntryException
import java.util.Calendar

import javax.crypto.SecretKey

interface AndroidInterface {

    @Suppress("SpellCheckingInspection")
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class)
    fun getKeystoreEntry(): KeyStore.PrivateKeyEntry

    fun generateLegacyAesEncryptionKey(): String

    fun createKeystoreAESKeyIfNecessary()

    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    fun initKeyPairGenerator(start: Calendar, end: Calendar): KeyPairGenerator

    /**
     * Obtains public Key
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class)
    fun getPublicKey(): PublicKey

    /**
     * The result is nullable, so callers must handle a missing key.
     */
    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class)
    fun secretKey(): SecretKey?

    fun clear()

    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class)
    fun refreshKey()

    fun loadKeystore()

    /**
     * Only declares KeyStoreException, so a lookup failure surfaces as that exception, not as a
     * false result.
     */
    @Throws(KeyStoreException::class)
    fun keystoreContainsAlias(alias: String): Boolean

}
