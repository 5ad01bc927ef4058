/*
 * Declares one Context-wide Preferences DataStore named ConfigDataStore, which the
 * preferencesDataStore delegate creates once and then reuses.
 */
@file:JvmName("ConfigMenuDataStoreKt")

package com.valsaro.core.connections

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.configDataStore: DataStore<Preferences>
        by preferencesDataStore(name = "ConfigDataStore")
