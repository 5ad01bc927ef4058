/*
 * Overwrites the CART_ERROR preference with the cart error string captured at construction when
 * invoked on a mutable preferences object.
 */
package com.valsaro.giffen.data.prospectfact

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.CART_ERROR

internal class ProspectFactRepositoryImplSaveCartErrorClosure2x1(
    private val cartError: String,
) : suspend (MutablePreferences) -> Unit {

    override suspend operator fun invoke(prefs: MutablePreferences) = prefs.set(CART_ERROR, cartError)
}
