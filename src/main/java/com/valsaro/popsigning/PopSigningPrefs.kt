/*
 * Gives the pop-signing code one preferences store named PopSigningPreferences, plus the key names
 * for push type, client ID and transaction ID kept in it. The private constructor leaves instance
 * as the only way to obtain it.
 */
package com.valsaro.popsigning

import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKPrefs
import kotlin.jvm.JvmStatic

@Keep
class PopSigningPrefs private constructor() : ASDKPrefs(PS_PREFS_NAME) {
    companion object {
        /**
         * Persistent preference for Push type
         */
        @Keep
        const val PUSH_TYPE_KEY = "push_type"

        /**
         * Persistent preference for Client ID key
         */
        @Keep
        const val CLIENT_ID_KEY = "client.id"

        /**
         * Persistent preference name
         */
        @Keep
        const val PS_PREFS_NAME = "PopSigningPreferences"

        /**
         * Persistent preference for Transaction id key
         */
        @Keep
        const val TRANS_ID_KEY = "transaction.id"
        var psPrefs: PopSigningPrefs? = null
        @get:Keep
        @JvmStatic
        val instance: PopSigningPrefs
            get() {
                // Reads psPrefs once without locking, then on null checks it again inside
                // synchronized, so concurrent first calls build only one PopSigningPrefs.
                var prefs = psPrefs
                if (prefs == null) {
                    prefs = synchronized(this) {
                        psPrefs ?: PopSigningPrefs().also { psPrefs = it }
                    }
                }
                return prefs
            }
    }
}
