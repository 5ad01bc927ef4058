/*
 * Creates InAppUpdatePreferences from the Context resolved in the scope. It is registered as
 * single, so one instance serves every injection site.
 */
package com.valsaro.pr.mytmobile.application.di

import android.content.Context
import com.valsaro.pr.mytmobile.preferences.datastore.InAppUpdatePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val inAppUpdatePreferencesSingle: Function2<Scope, ParametersHolder, InAppUpdatePreferences> =
    { scope, _ -> InAppUpdatePreferences(scope.get<Context>()) }
