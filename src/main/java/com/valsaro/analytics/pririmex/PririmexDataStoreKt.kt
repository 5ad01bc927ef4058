/*
 * Declares the Preferences DataStore that PririmexDataStore reads and writes.
 */
package com.valsaro.analytics.pririmex

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one instance for this file name, which all Contexts share.
 */
val Context.pririmexDataStore: DataStore<Preferences> by preferencesDataStore(name = "PririmexDataStore")
