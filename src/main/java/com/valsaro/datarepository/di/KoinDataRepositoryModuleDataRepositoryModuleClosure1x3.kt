package com.valsaro.datarepository.di

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides SharedPreferences, choosing the file from an optional first injection parameter.
 */
internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x3 :
    Function2<Scope, ParametersHolder, SharedPreferences> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SharedPreferences {
        // A preferences file name given as the first parameter selects a named file, otherwise the default one is used
        return parametersHolder.takeIf { it.size() > 0 }?.elementAt<String?>(0, String::class)?.let {
            // The named file opens with MODE_PRIVATE; a null or absent parameter falls through to
            // the app's default preferences.
            scope.androidContext().getSharedPreferences(it, Context.MODE_PRIVATE)
        } ?: PreferenceManager.getDefaultSharedPreferences(scope.androidContext())
    }
}
