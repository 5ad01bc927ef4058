/*
 * Creates CipherWrapper instances that are already initialized, so callers get a ready cipher or
 * one of the declared exceptions. Because the class and its methods are open, a subclass can
 * return other wrappers.
 */
package com.evdedex.infra.controller

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.spec.AlgorithmParameterSpec

import javax.crypto.NoSuchPaddingException

open class CipherWrapperFactory {

    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    open fun createCipherWrapper(transformation: String, opmode: Int, key: Key?): CipherWrapper {
        return CipherWrapper(transformation, opmode, key).init()
    }

    /**
     * Same as the three-argument form, but passes params to Cipher.init; null params fall back to
     * init without them.
     */
    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    open fun createCipherWrapper(
            transformation: String, opmode: Int, key: Key?, params: AlgorithmParameterSpec?
    ): CipherWrapper {
        return CipherWrapper(transformation, opmode, key, params).init()
    }
}
