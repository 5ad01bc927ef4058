/*
 * Keeps feature flags in a Preferences DataStore, each stored as a Boolean under a key built from
 * the flag's name. Saving takes a raw string while reading uses the name's flagName, so the two
 * must match for a saved flag to be found.
 */
package com.valsaro.giffen.data.heimdall

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

class HeimdallRepositoryImpl(private val heimdallDataStore:DataStore<Preferences>) :HeimdallRepository{

    override suspend fun getFeatureFlag(featureFlagName: Features.FeatureFlagName):Boolean? {
        // Takes only the current snapshot rather than observing changes; if the flow ends without
        // emitting, preferences is null and the result below is null.
        val preferences = heimdallDataStore.data.firstOrNull()
        val flagName = featureFlagName.flagName
        // Also null when this flag has never been saved.
        return  preferences?.get(booleanPreferencesKey(flagName))
    }
    override suspend fun saveFeatureFlag(flag:String, action: FeatureFlag.Action) {
        withContext(Dispatchers.IO) {
            heimdallDataStore.edit {
                // Any action other than ON is stored as false, so once saved a flag reads back as
                // non-null.
                it[booleanPreferencesKey(flag)] =
                    action == FeatureFlag.Action.ON
            }
        }
    }
}
