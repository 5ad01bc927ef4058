/*
 * Records when the new-customer state was saved by writing a millisecond timestamp under
 * NEW_CUSTOMER_SAVE_TIME.
 */
package com.valsaro.giffen.data.prospectfact

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.NEW_CUSTOMER_SAVE_TIME

internal class ProspectFactRepositoryImplSaveNewCustomerClosure2x2 : suspend (MutablePreferences) -> Unit {

    /**
     * The clock is read on each invocation, not at construction, so a reused instance stores a
     * fresh time per call.
     */
    override suspend operator fun invoke(prefs: MutablePreferences) =
        prefs.set(NEW_CUSTOMER_SAVE_TIME, System.currentTimeMillis())
}
