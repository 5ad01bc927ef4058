/*
 * Wraps a javax.crypto Cipher built from a transformation, mode, key and optional parameters, and
 * gives stream, one-shot and IV access over it. The cipher is lateinit, so init must run before
 * any other method, or accessing it throws; CipherWrapperFactory calls init for you.
 */
package com.evdedex.infra.controller

import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.spec.AlgorithmParameterSpec

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

open class CipherWrapper(var transformation: String, var opmode: Int, var key: Key?) {

    lateinit var cipher : Cipher
    var mParams : AlgorithmParameterSpec? = null

    constructor(transformation: String, opmode: Int, key: Key?, params: AlgorithmParameterSpec?) : this(transformation, opmode, key) {
        this.mParams = params
    }

    /**
     * Decodes the Base64 text with default flags and wraps it so that reading the stream yields
     * the bytes after the cipher has processed them.
     */
    open fun createCipherInputStream(encryptedKey: String): CipherInputStream {
        return CipherInputStream(ByteArrayInputStream(Base64.decode(encryptedKey, Base64.DEFAULT)), cipher)
    }

    open fun createCipherOutputStream(byteArrayOutputStream: ByteArrayOutputStream): CipherOutputStream {
        return CipherOutputStream(byteArrayOutputStream, cipher)
    }

    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    open fun doFinal(data: ByteArray?): ByteArray {
        return cipher.doFinal(data)
    }

    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    open fun init() : CipherWrapper {
        // The Cipher is created only on the first call; a later init reuses it and re-initializes
        // it with the current mode, key and params, which resets its state.
        if (!this::cipher.isInitialized) {
            cipher = Cipher.getInstance(this.transformation)
        }
        if (this.mParams != null) {
            cipher.init(this.opmode, key, mParams)
        } else {
            cipher.init(this.opmode, key)
        }
        return this
    }

    /**
     * Gives the IV the cipher used or generated, so it is only meaningful after init.
     */
    open fun iv(): ByteArray = cipher.iv
}
