/*
 * Creates PririmexDataStorePreferences from the Context resolved in the scope. Koin fails the
 * lookup if no Context has been registered.
 */
package com.valsaro.pr.mytmobile.application.di

import android.content.Context
import com.valsaro.pr.mytmobile.preferences.datastore.PririmexDataStorePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val pririmexDataStorePreferencesSingle: Function2<Scope, ParametersHolder, PririmexDataStorePreferences> =
    { scope, _ -> PririmexDataStorePreferences(scope.get<Context>()) }
