/*
 * Overwrites the TMO_MSISDN preference with the string captured at construction; each invocation
 * replaces whatever value was stored there.
 */
package com.valsaro.giffen.data.prospectfact

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.TMO_MSISDN

internal class ProspectFactRepositoryImplSaveTmoMsisdnClosure2x1(
    private val tmoMsisdn: String,
) : suspend (MutablePreferences) -> Unit {

    override suspend operator fun invoke(prefs: MutablePreferences) =
        prefs.set(TMO_MSISDN, tmoMsisdn)
}
