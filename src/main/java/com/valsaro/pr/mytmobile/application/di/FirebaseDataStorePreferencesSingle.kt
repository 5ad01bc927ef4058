/*
 * Creates FirebaseDataStorePreferences from the Context resolved in the scope.
 * ApplicationInstallationId is constructed with this same instance.
 */
package com.valsaro.pr.mytmobile.application.di

import android.content.Context
import com.valsaro.pr.mytmobile.preferences.datastore.FirebaseDataStorePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val firebaseDataStorePreferencesSingle: Function2<Scope, ParametersHolder, FirebaseDataStorePreferences> =
    { scope, _ -> FirebaseDataStorePreferences(scope.get<Context>()) }
