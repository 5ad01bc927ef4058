/*
 * Lazily creates one ASDKEncryptedSharedPreferences under a fixed name and caches it in the
 * companion object, so every instance of the helper shares it. The getter reads the cache,
 * rechecks it inside synchronized(this) before constructing, and turns any construction failure
 * into an ASDKException from ExceptionHandler.
 */
package com.valsaro.popsigning

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKEncryptedSharedPreferences
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler

@Keep
internal open class  ASDKKeyPairHelper{

    @Throws(ASDKException::class)
    open fun getEncryptedSharedPreference(): ASDKEncryptedSharedPreferences {
        return try {
            keyPairEncryptedSP
                ?: synchronized(this) {
                    keyPairEncryptedSP
                        ?: ASDKEncryptedSharedPreferences(
                            SDK_KEY_PAIR_ENCRYPTED_SP
                        )
                }.also {
                    // Writes the result back to the shared cache, so later calls return it without
                    // entering the lock.
                    keyPairEncryptedSP = it
                }
        } catch (e: Exception) {
            throw ExceptionHandler.getInstance()
                .getSystemException(e, "Failed to initialize ASDKEncryptedSharedPreferences")
        }
    }

    companion object {
        private const val SDK_KEY_PAIR_ENCRYPTED_SP = "com.valsaro.asdk.popsigning.sdk_key_pair_encrypted_sp"

        @SuppressLint("StaticFieldLeak")
        private var keyPairEncryptedSP: ASDKEncryptedSharedPreferences? = null
    }
}
