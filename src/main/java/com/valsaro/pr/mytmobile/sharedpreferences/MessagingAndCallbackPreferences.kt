/*
 * Keeps one Heimdall model as JSON under "heimdall" in "message_shared_pref_db". saveHeimdall
 * serializes the model with the shared Gson instance, and the getter parses it with the injected
 * Moshi. Heimdall.getDefault() is returned when nothing is stored, when parsing yields null, or
 * when parsing throws an IOException.
 */
package com.valsaro.pr.mytmobile.sharedpreferences

import com.squareup.moshi.Moshi
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.model.Heimdall
import java.io.IOException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessagingAndCallbackPreferences : BaseSharedPreferences(),
    PreferenceKey.MessagingAndCallback, KoinComponent {

    /**
     * Resolved through Koin the first time it is used.
     */
    private val moshi: Moshi by inject()

    override val fileName: String get() {
        return "message_shared_pref_db"
    }

    val heimdall: Heimdall
        get() {
            val json = getString("heimdall", null) ?: return Heimdall.getDefault()
            return try {
                moshi.adapter(Heimdall::class.java).fromJson(json) ?: Heimdall.getDefault()
            } catch (ignored: IOException) {
                return Heimdall.getDefault()
            }
        }

    /**
     * A null argument is ignored, so the previously stored value stays.
     */
    fun saveHeimdall(heimdall: Heimdall?) {
        if (heimdall != null) {
            putString("heimdall", AppInstances.sharedGsonInstance.toJson(heimdall))
        }
    }
}
