/*
 * Overwrites the CART_ID preference with the cart id captured at construction; the suspend
 * function shape matches a DataStore edit transform.
 */
package com.valsaro.giffen.data.prospectfact

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.CART_ID

internal class ProspectFactRepositoryImplSaveCartIdClosure2x1(
    private val cartId: String,
) : suspend (MutablePreferences) -> Unit {

    override suspend operator fun invoke(prefs: MutablePreferences) = prefs.set(CART_ID, cartId)
}
