/*
 * Stores any serializable value as a JSON string in a Room table, keyed by name and stamped with
 * an expiry time, and reads it back as the requested type. Writes encode with the shared Json
 * instance and store the current time plus a lifetime. Reads either pass the current time to the
 * DAO's time-aware query or skip it, then decode the stored data. Flow variants decode each
 * emission and drop repeated values, and the delete helpers fetch matching rows before removing
 * them.
 */
package com.valsaro.giffen.data.roomdata

import com.valsaro.giffen.core.roomdata.model.GiffenRoomDataEntity
import com.valsaro.giffen.core.roomdata.model.RoomDataLifeTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.Date

class RoomDataStore(
  private val roomDataBase: RoomDataBase,
  val json: Json
) {
// business service for Room Database

  val dao = roomDataBase.entityDao()

  /**
   * When checkIfExpired is true, the current epoch milliseconds go to the time-aware query. The
   * result is null when no row comes back or its data is null.
   */
  suspend inline fun <reified T> getEntitiesListByName(name: String, checkIfExpired: Boolean = true): List<T>? {
    val entity: GiffenRoomDataEntity? = if (checkIfExpired) dao.getEntityByNameAndTime(name, Date().time) else dao.getEntityByName(name)
    return entity?.entityData?.let { json.decodeFromString(it) }
  }

  /**
   * The timestamp handed to the DAO is captured once, when this function is called, and is not
   * re-read for later emissions.
   */
  inline fun <reified T> getEntitiesListByNameAsFlow(name: String, checkIfExpired: Boolean = true): Flow<List<T>?> =
    (if (checkIfExpired) dao.getEntityByNameAndTimeAsFlow(name, Date().time)
    else dao.getEntityByNameAsFlow(name)).map {
      // With flowOn, this decoding and the upstream query run on the IO dispatcher rather than in
      // the collector's context.
      it?.entityData?.let { data -> json.decodeFromString<List<T>>(data) }
    }.distinctUntilChanged().flowOn(Dispatchers.IO)


  suspend inline fun <reified T> getEntityByName(name: String, checkIfExpired: Boolean = true): T? {
    val entity: GiffenRoomDataEntity? = if (checkIfExpired) dao.getEntityByNameAndTime(name, Date().time) else dao.getEntityByName(name)
    return entity?.entityData?.let { json.decodeFromString(it) }
  }

  inline fun <reified T> getEntityByNameAsFlow(name: String, checkIfExpired: Boolean = true): Flow<T?> =
    (if (checkIfExpired) dao.getEntityByNameAndTimeAsFlow(name, Date().time)
    else dao.getEntityByNameAsFlow(name)).map {
      it?.entityData?.let { data -> json.decodeFromString<T>(data) }
    }.distinctUntilChanged().flowOn(Dispatchers.IO)


  suspend inline fun <reified T> insertEntity(
    name: String,
    entity: T,
    lifeTime: RoomDataLifeTime = RoomDataLifeTime.default
  ) {
    val entityData = json.encodeToString(entity)
    dao.insertEntity(
      GiffenRoomDataEntity(
        entityName = name,
        entityData = entityData,
        entityTime = calculateExpirationTime(lifeTime)
      )
    )
  }

  /**
   * Adds the lifetime's duration to the current epoch milliseconds; for example, a current time of
   * 1_000 and a duration of 60_000 give 61_000.
   */
  fun calculateExpirationTime(lifeTime: RoomDataLifeTime): Long {
    return Date().time + lifeTime.duration
  }

  suspend fun clearDatabase() = withContext(Dispatchers.IO) {
    roomDataBase.clearAllTables()
  }

  suspend fun deleteEntitiesByNameLike(name :String){
    // Wrapping the name in % on both sides selects rows whose name contains it anywhere, and they
    // are deleted in one call.
    val entitys= dao.getEntitiesLikeName("%$name%").toTypedArray()
    dao.deleteAll(entitys)
  }

  suspend fun deleteEntitiesByNameStartsLike(name :String){
    // A trailing % selects only names that begin with the given text.
    val entitys= dao.getEntitiesLikeName("$name%").toTypedArray()
    dao.deleteAll(entitys)
  }

  suspend fun deleteEntityByName(name :String){
    val entity= dao.getEntityByName(name)
    // Does nothing when no row has this exact name.
    entity?.let { dao.deleteEntity(it) }
  }

}
