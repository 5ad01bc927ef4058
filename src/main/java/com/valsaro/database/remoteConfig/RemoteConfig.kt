package com.valsaro.database.remoteConfig

import androidx.room.Entity

/**
 * Room entity; rows past expiryTime are skipped by the DAO's validity query.
 */
@Entity
data class RemoteConfig(
    val version: Int,
    val services: ServicesConfig,
    val pririmex: PririmexConfig = PririmexConfig(),
    val expiryTime: Long
)
