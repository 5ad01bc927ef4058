/*
 * Sets the IS_PORT_IN_LATER preference to the boolean captured at construction, replacing any
 * earlier value each time it is invoked.
 */
package com.valsaro.giffen.data.prospectfact

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.IS_PORT_IN_LATER

internal class ProspectFactRepositoryImplSaveIsPortInLaterClosure2x1(
    private val isPortInLater: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) =
        prefs.set(IS_PORT_IN_LATER, isPortInLater)
}
