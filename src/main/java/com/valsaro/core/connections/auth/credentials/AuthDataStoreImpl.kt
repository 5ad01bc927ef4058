package com.valsaro.core.connections.auth.credentials

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.map
import java.util.UUID

/**
 * Implementation of AuthDataStore interface.
 */
@Suppress("UndocumentedPublicClass")
class AuthDataStoreImpl(private val appContext: Context) : AuthDataStore {

  /**
   * The preferencesDataStore delegate lives in the companion so every instance shares one
   * DataStore per process for this file name.
   */
  companion object {
    /**
     * Preferences DataStore called auth_datastore_name, reached through
     * the Context.authDataStore extension property.
     */
    private val Context.authDataStore: DataStore<Preferences> by preferencesDataStore(
      name = "auth_datastore_name"
    )

    /**
     * Keys used to access data stored in the Preferences DataStore.
     */
    object TrackingInstallIdKeyHolder {
      // Renaming this key orphans ids already stored under the old name, so every install would
      // get a new id.
      val trackingInstallIdKey = stringPreferencesKey("tracking_install_id")
    }
  }

  /**
   * Stores the tracking install id.
   */
  suspend fun setTrackingInstallId(activityId: String) {
    // datastore.edit is a suspend function, updates data in a transactional manner
    appContext.authDataStore.edit { preferences ->
      preferences[TrackingInstallIdKeyHolder.trackingInstallIdKey] = activityId
    }
  }

  /**
   * Each emission reads the stored id; a fresh UUID is created only when the value is null or
   * blank.
   */
  override fun getTrackingInstallId() =
    appContext.authDataStore.data.map { preferences ->
      // If TrackingInstallId is present in the DataStore - return it,
      // otherwise generate and store in the datastore and return it.
      preferences[TrackingInstallIdKeyHolder.trackingInstallIdKey].let {
        // Blank values are treated like missing ones, so an empty stored id is replaced rather
        // than returned.
        if (it.isNullOrBlank()) {
          val newId = UUID.randomUUID().toString()
          // Writing from inside map makes the DataStore emit again; that second emission then
          // returns the stored id instead of generating another.
          setTrackingInstallId(newId)
          newId
        } else {
          it
        }
      }
    }
}
