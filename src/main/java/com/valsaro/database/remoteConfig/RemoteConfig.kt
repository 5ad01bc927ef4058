/*
 * Room table row for one remote configuration, keyed by version, with an expiry time that decides
 * validity.
 */
package com.valsaro.database.remoteConfig

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class RemoteConfig(
    @PrimaryKey val version: Int,
    val services: ServicesConfig,
    val pririmex: PririmexConfig = PririmexConfig(),
    val expiryTime: Long
)
