package com.valsaro.core.connections.auth.credentials

import kotlinx.coroutines.flow.Flow

/**
 * Interface to talk to the DataStore that holds data necessary for Authentication.
 */
interface AuthDataStore {
  /**
   * Returns the tracking install id, creating and storing one when none is stored.
   */
  fun getTrackingInstallId(): Flow<String>
}
