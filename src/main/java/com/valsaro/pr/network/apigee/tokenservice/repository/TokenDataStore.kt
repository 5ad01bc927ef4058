/*
 * Gives callers one shared Preferences DataStore named "apigeetokens". The preferencesDataStore
 * delegate creates it once and returns that same instance for every Context.
 */
package com.valsaro.pr.network.apigee.tokenservice.repository

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

object TokenDataStore {
    private val Context.tokenCachedDataStore: DataStore<Preferences> by preferencesDataStore(name = "apigeetokens")
    fun getInstance(context: Context) = context.tokenCachedDataStore
}
