/*
 * Room DAO that saves, reads and clears remote configuration rows.
 */
package com.valsaro.database.remoteConfig

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RemoteConfigDao {
    /**
     * REPLACE overwrites any stored row that has the same version.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRemoteConfig(config: RemoteConfig)

    /**
     * Returns null when no stored row has expiryTime later than currentTime.
     */
    @Query("SELECT * FROM RemoteConfig WHERE expiryTime > :currentTime")
    suspend fun getValidRemoteConfig(currentTime: Long): RemoteConfig?

    @Query("DELETE FROM RemoteConfig")
    suspend fun deleteRemoteConfig()
}
