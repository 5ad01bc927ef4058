/*
 * Performs RSA encryption and decryption of text for callers that hold keys either as PEM-style
 * strings or as files in the app's assets. Key text from assets is read by readAssetKeyText and
 * has its BEGIN/END markers stripped. The key is then Base64-decoded, turned into a PKCS#8 private
 * or X.509 public key, and handed to decryptWithPrivateKey or encryptWithPublicKey. Ciphertext
 * travels as Base64 text and plaintext as UTF-8. Errors each method catches are logged through
 * CommonSdkLog, and the method returns null instead of throwing.
 */
package com.valsaro.pr.androidcommon.crypto

import android.content.Context
import android.util.Base64
import com.valsaro.pr.androidcommon.log.CommonSdkLog
import java.nio.BufferOverflowException
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import kotlin.text.Charsets
import kotlin.text.Regex

@Suppress("DeprecatedCallableAddReplaceWith", "TooManyFunctions", "MagicNumber")
object CryptoTools {

    /**
     * Asset reads happen 16384 bytes at a time, and the key buffer holds four chunks, 65536 bytes.
     * A larger asset ends the read with BufferOverflowException.
     */
    private const val CHUNK_SIZE: Int = 16 * 1024
    private const val BUFFER_SIZE: Int = CHUNK_SIZE * 4

    /**
     * Decrypts Base64 ciphertext with the private key stored in the asset privateKeyFileName. A
     * null context, null input or unreadable key sets errorMessage, which is logged and yields
     * null. A crypto or Base64 failure is logged in a catch block and leaves decryptedStr null, so
     * callers see null either way.
     */
    @Suppress("ThrowsCount")
    @JvmStatic
    fun decryptString(context: Context?, encryptedStr: String?, privateKeyFileName: String): String? {
        var errorMessage: String? = null
        var decryptedStr: String? = null

        if (context != null) {
            if (encryptedStr != null) {
                // The key file is read and parsed again on every call; nothing is cached.
                val privateKey: PrivateKey? = loadPrivateKey(context, privateKeyFileName)
                if (privateKey != null) {
                    try {
                        val cipher: Cipher = Cipher.getInstance("RSA")
                        cipher.init(Cipher.DECRYPT_MODE, privateKey)
                        // The Base64 text is decoded to raw ciphertext before doFinal, and the
                        // plaintext bytes are read back as UTF-8, matching how
                        // encryptWithPublicKey builds its output.
                        decryptedStr = String(
                            cipher.doFinal(Base64.decode(encryptedStr, Base64.DEFAULT)),
                            Charsets.UTF_8
                        )

                    } catch (e: IllegalArgumentException) {
                        CommonSdkLog.e(e)
                    } catch (e: NoSuchAlgorithmException) {
                        CommonSdkLog.e(e)
                    } catch (e: InvalidKeyException) {
                        CommonSdkLog.e(e)
                    } catch (e: NoSuchPaddingException) {
                        CommonSdkLog.e(e)
                    } catch (e: BadPaddingException) {
                        CommonSdkLog.e(e)
                    } catch (e: IllegalBlockSizeException) {
                        CommonSdkLog.e(e)
                    }
                } else {
                    errorMessage = "Could not read private key: $privateKeyFileName"
                }
            } else {
                errorMessage = "Trying to decrypt a null string."
            }
        } else {
            errorMessage = "A valid context must be provided."
        }

        errorMessage?.let {
            CommonSdkLog.e(it)
            return null
        }

        return decryptedStr
    }

    /**
     * Only the context is checked here. A missing or unparsable key reaches encryptWithPublicKey
     * as null, which logs "Public key is null" and returns null.
     */
    @Suppress("ThrowsCount")
    @JvmStatic
    fun encryptString(
        context: Context?,
        strToBeEncrypted: String,
        publicKeyFileName: String
    ): String? {
        var encryptedResult: String? = null
        if (context != null) {
            encryptedResult =
                encryptWithPublicKey(strToBeEncrypted, loadPublicKey(context, publicKeyFileName))
        } else {
            CommonSdkLog.e("A valid context must be provided.")
        }
        return encryptedResult
    }

    /**
     * Returns the asset's text with a leading BEGIN ... KEY marker line and the END ... KEY marker
     * removed, ready for parsePrivateKey or parsePublicKey.
     */
    fun readAssetKeyText(context: Context?, fileName: String?): String? {
        var errorMessage: String? = null

        var returnVal: String? = null
        if (context != null) {
            context.assets?.let { assetManager ->
                val rsaKeyByteArray = ByteArray(CHUNK_SIZE)
                try {
                    val buff = ByteBuffer.allocate(BUFFER_SIZE)
                    assetManager.open(fileName).buffered().use { stream ->
                        while (true) {
                            // read returns -1 at end of stream. Each count is appended to buff,
                            // whose position advances so the chunks land back to back.
                            val cnt = stream.read(rsaKeyByteArray, 0, rsaKeyByteArray.size)
                            if (cnt < 0) {
                                break
                            }
                            buff.put(rsaKeyByteArray, 0, cnt)
                        }
                        val contentOfFileAsByteArray = buff.array()
                        returnVal = String(contentOfFileAsByteArray, Charsets.UTF_8)
                        // Without a multiline flag, ^ anchors to the start of the whole text, so
                        // the header goes only when the file begins with it. Because .* stops at a
                        // line break, the marker must sit on one line.
                        returnVal = Regex("^-+BEGIN.*KEY-+\\n?").replace(returnVal.orEmpty(), "")

                        // This pattern is unanchored, so every END ... KEY marker is removed
                        // together with one newline before it.
                        returnVal = Regex("\\n?-+END.*KEY-+").replace(returnVal.orEmpty(), "")
                    }
                } catch (e: BufferOverflowException) {
                    /**
                     * BufferOverflowException is thrown by ByteBuffer.put when the asset file
                     * is larger than BUFFER_SIZE.
                     */
                    CommonSdkLog.e(e)
                } catch (e: Exception) {
                    // Other failures, such as a missing asset, are only logged. errorMessage stays
                    // null, so the method returns returnVal.
                    CommonSdkLog.e(e)
                }
            } ?: run {
                errorMessage = "Could not obtain AssetManager."
            }

        } else {
            errorMessage =  "Conext must be provided."
        }

        errorMessage?.let {
            CommonSdkLog.e(it)
            return null
        }

        return returnVal
    }

    /**
     * Decrypts with a key given as text rather than an asset. The same two patterns strip PEM
     * markers, so the key string may include or omit them. A key that fails to parse reaches
     * decryptWithPrivateKey as null.
     */
    @Suppress("ThrowsCount")
    @JvmStatic
    fun decryptString(encryptedStr: String?, privateKeyStr: String?): String? {
        var errorMessage: String? = null
        var decryptedStr: String? = null

        if (encryptedStr != null) {
            privateKeyStr?.let { str ->
                val cleanedKey = str.replace(Regex("^-+BEGIN.*KEY-+\\n?"), "")
                    .replace(Regex("\\n?-+END.*KEY-+"), "")
                val parsePrivateKey = parsePrivateKey(cleanedKey)
                decryptedStr = decryptWithPrivateKey(encryptedStr, parsePrivateKey)
            } ?: run {
                errorMessage =  "Private key is null"
            }
        } else {
            errorMessage =  "Trying to decrypt a null string."
        }

        errorMessage?.let {
            CommonSdkLog.e(it)
            return null
        }

        return decryptedStr
    }

    /**
     * Base64-decodes encryptedStr, runs RSA in DECRYPT_MODE and reads the bytes as UTF-8. A null
     * key is the only case that sets errorMessage; exceptions are logged and leave the result
     * null.
     */
    fun decryptWithPrivateKey(encryptedStr: String, privateKey: PrivateKey?): String? {
        var errorMessage: String? = null
        var decryptedStr: String? = null

        privateKey?.let {
            try {
                val cipher = Cipher.getInstance("RSA")
                cipher.init(Cipher.DECRYPT_MODE, privateKey)
                decryptedStr =
                    String(cipher.doFinal(Base64.decode(encryptedStr, Base64.DEFAULT)), Charsets.UTF_8)

            } catch (e: IllegalArgumentException) {
                CommonSdkLog.e(e)
            } catch (e: NoSuchAlgorithmException) {
                CommonSdkLog.e(e)
            } catch (e: InvalidKeyException) {
                CommonSdkLog.e(e)
            } catch (e: NoSuchPaddingException) {
                CommonSdkLog.e(e)
            } catch (e: BadPaddingException) {
                CommonSdkLog.e(e)
            } catch (e: IllegalBlockSizeException) {
                CommonSdkLog.e(e)
            }
        } ?: run {
            errorMessage =  "Private key is null"
        }

        errorMessage?.let {
            CommonSdkLog.e(it)
            return null
        }

        return decryptedStr
    }

    /**
     * Encodes the text as UTF-8, encrypts it with RSA and Base64-encodes the result; with
     * Base64.DEFAULT, long output contains line breaks. Plaintext too long for one RSA block fails
     * with IllegalBlockSizeException, which is logged and gives null.
     */
    fun encryptWithPublicKey(
        stringToBeEncrypted: String,
        publicKey: PublicKey?
    ): String? {
        var errorMessage: String? = null
        var encryptedResult: String? = null

        publicKey?.let { key ->
            try {
                val cipher = Cipher.getInstance("RSA")
                cipher.init(Cipher.ENCRYPT_MODE, key)
                val encryptedBytes =
                    cipher.doFinal(stringToBeEncrypted.toByteArray(StandardCharsets.UTF_8))
                encryptedResult =
                    Base64.encodeToString(encryptedBytes, 0, encryptedBytes.size, Base64.DEFAULT)
            } catch (e: NoSuchAlgorithmException) {
                CommonSdkLog.e(e)
            } catch (e: InvalidKeyException) {
                CommonSdkLog.e(e)
            } catch (e: NoSuchPaddingException) {
                CommonSdkLog.e(e)
            } catch (e: BadPaddingException) {
                CommonSdkLog.e(e)
            } catch (e: IllegalBlockSizeException) {
                CommonSdkLog.e(e)
            }
        } ?: run {
            errorMessage =  "Public key is null"
        }

        errorMessage?.let {
            CommonSdkLog.e(it)
            return null
        }

        return encryptedResult
    }

    /**
     * Works like the asset-based encryptString but takes the key as text: it strips PEM markers
     * from publicKeyStr, parses the key as X.509 and encrypts. Null text or a null key sets
     * errorMessage, and a parse failure surfaces as "Public key is null".
     */
    @JvmStatic
    fun encryptString(
        stringToBeEncrypted: String?,
        publicKeyStr: String?
    ): String? {
        var errorMessage: String? = null
        var encryptedResult: String? = null

        if (stringToBeEncrypted != null) {
            publicKeyStr?.let { str ->
                val cleanedKey = str.replace(Regex("^-+BEGIN.*KEY-+\\n?"), "")
                    .replace(Regex("\\n?-+END.*KEY-+"), "")
                val parsePublicKey = parsePublicKey(cleanedKey)
                encryptedResult = encryptWithPublicKey(stringToBeEncrypted, parsePublicKey)
            } ?: run {
                errorMessage =  "Public key is null"
            }
        } else {
            errorMessage = "Trying to encrypt a null string."
        }

        errorMessage?.let {
            CommonSdkLog.e(it)
            return null
        }
        return encryptedResult
    }

    /**
     * Expects the Base64 of a PKCS#8 RSA private key with the markers already removed. Any
     * decoding or key-spec failure is logged and gives null, as does null input.
     */
    fun parsePrivateKey(privateKey: String?): PrivateKey? =
        if (privateKey != null) {
            try {
                val keyBytes = Base64.decode(privateKey, Base64.DEFAULT)
                val spec = PKCS8EncodedKeySpec(keyBytes)
                KeyFactory.getInstance("RSA").generatePrivate(spec)
            } catch (e: Exception) {
                CommonSdkLog.e(e)
                null
            }
        } else {
            null
        }


    /**
     * A failed asset read passes null on, which parsePrivateKey turns into null.
     */
    fun loadPrivateKey(context: Context?, fileName: String?): PrivateKey? {
        val privateKeyTxt = readAssetKeyText(context, fileName)
        return parsePrivateKey(privateKeyTxt)
    }

    /**
     * Parses the X.509 SubjectPublicKeyInfo encoding of an RSA public key, with the same null
     * handling as parsePrivateKey.
     */
    fun parsePublicKey(publicKeyStr: String?): PublicKey? =
        if (publicKeyStr != null) {
            try {
                val keyBytes = Base64.decode(publicKeyStr, Base64.DEFAULT)
                val spec = X509EncodedKeySpec(keyBytes)
                KeyFactory.getInstance("RSA").generatePublic(spec)
            } catch (e: Exception) {
                CommonSdkLog.e(e)
                null
            }
        } else {
            null
        }

    /**
     * Returns null on a failed read or parse, just as loadPrivateKey does.
     */
    fun loadPublicKey(context: Context?, filename: String?): PublicKey? {
        val keyText = readAssetKeyText(context, filename)

        return parsePublicKey(keyText)
    }
}
