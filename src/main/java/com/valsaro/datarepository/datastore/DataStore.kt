/*
 * Stores named values as JSON strings with an expiry timestamp and reads them back by name. Writes
 * encode the value with Moshi or kotlinx.serialization and hand a DataStoreEntity to the DAO.
 * Reads fetch the row, either through a query given the current time or through a plain name
 * query, and decode it with the codec chosen by moshiLegacy. That flag must match between the
 * write and the read of a name. Flow reads map the DAO's flow through closure classes, then drop
 * repeated values and shift upstream work to IO. Deletes first look rows up by exact name or LIKE
 * pattern.
 */
package com.valsaro.datarepository.datastore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.valsaro.pr.androidcommon.log.TmoLog
import java.lang.reflect.ParameterizedType
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class DataStore(
	val database: DataStoreDataBase,
	val moshi: Moshi,
	val json: Json,
) {
	/**
	 * Obtained once at construction; every method below goes through this same DAO instance.
	 */
	val dao: DataStoreEntityDao = database.entityDao()

	suspend fun clearDatabase() =
		withContext(Dispatchers.IO) {
			// Clears every table of the database, not only entity rows, and runs on the IO
			// dispatcher.
			database.clearAllTables()
		}

	/**
	 * The duration is added to epoch milliseconds, so it is read as milliseconds; now 1,000,000
	 * with duration 60,000 gives 1,060,000.
	 */
	fun calculateExpirationTime(lifeTime: LifeTime) = Date().time + lifeTime.duration

	/***********************************************************************
	 ************************   Insert Entity   ***************************
	 ***********************************************************************/

	@ExperimentalSerializationApi
	suspend inline fun <reified T> insertEntity(
		name: String,
		entity: T,
		lifeTime: LifeTime = LifeTime.default(),
		moshiLegacy: Boolean? = true,
	) {
		// Only true selects Moshi; false and null both select kotlinx.serialization. Moshi's null
		// result is turned into an exception by the non-null assertion.
		val entityData =
			if (moshiLegacy == true) {
				moshi.adapter(T::class.java).toJson(entity)!!
			} else {
				json.encodeToString(json.serializersModule.serializer<T>(), entity)
			}
		// This shadows the entity parameter, so from here on entity means the database row.
		val entity = DataStoreEntity(name, entityData, calculateExpirationTime(lifeTime))
		dao.insertEntity(entity)
	}

	/***********************************************************************
	 ***********************   Get Entity By Name   ************************
	 ***********************************************************************/

	@ExperimentalSerializationApi
	suspend inline fun <reified T> getEntityByName(
		name: String,
		checkIfExpired: Boolean = true,
		moshiLegacy: Boolean? = true,
	): T? {
		// With checkIfExpired the current time is passed so the DAO query can compare it with the
		// stored expiration; otherwise expiry is ignored.
		val entity =
			if (checkIfExpired) {
				dao.getEntityByNameAndTime(name, Date().time)?.entityData
			} else {
				dao.getEntityByName(name)?.entityData
			}
		// Returns null when no row matches, and also when decoding throws, after logging the
		// exception.
		return entity?.let {
			try {
				if (moshiLegacy == true) {
					// T::class.java carries no type arguments, so a generic T loses its element
					// types here; lists go through the list methods instead.
					moshi.adapter(T::class.java).fromJson(it)
				} else {
					json.decodeFromString(json.serializersModule.serializer<T?>(), it)
				}
			} catch (e: Exception) {
				TmoLog.e("DataStore: GetEntityByName $e")
				null
			}
		}
	}

	/***********************************************************************
	 ******************   getEntityByNameAsFlow   *************************
	 ***********************************************************************/

	@ExperimentalSerializationApi
	inline fun <reified T> getEntityByNameAsFlow(
		name: String,
		checkIfExpired: Boolean = true,
		moshiLegacy: Boolean? = true,
	): Flow<T> {
		// Date().time is read once when the flow is built, so every later emission is checked
		// against that moment rather than the time of emission.
		val entityAsFlow: Flow<DataStoreEntity?> =
			if (checkIfExpired) {
				dao.getEntityByNameAndTimeAsFlow(name, Date().time)
			} else {
				dao.getEntityByNameAsFlow(name)
			}
		// The cast is unchecked; distinctUntilChanged suppresses equal consecutive values, and
		// flowOn moves the DAO flow and the closure's mapping onto IO.
		return (DataStoreGetEntityByNameAsFlowInlinedMapClosure(entityAsFlow, moshiLegacy, this, T::class.java, json.serializersModule.serializer<T?>()) as Flow<T>)
			.distinctUntilChanged()
			.flowOn(Dispatchers.IO)
	}

	/***********************************************************************
	 ********************   List Adapter Moshi   ***************************
	 ***********************************************************************/

	fun <T> createListAdapter(classType: Class<T>): JsonAdapter<List<T>> {
		// MutableList::class.java is java.util.List at runtime, so this yields an adapter for List
		// of classType.
		val newParameterizedType: ParameterizedType = Types.newParameterizedType(MutableList::class.java, classType)
		return moshi.adapter(newParameterizedType)
	}

	/***********************************************************************
	 ************************   Get Entities By Name   ********************
	 ***********************************************************************/

	@ExperimentalSerializationApi
	suspend inline fun <reified T> getEntitiesListByName(
		name: String,
		checkIfExpired: Boolean = true,
		moshiLegacy: Boolean? = true,
	): List<T>? {
		val entityList =
			if (checkIfExpired) {
				dao.getEntityByNameAndTime(name, Date().time)?.entityData
			} else {
				dao.getEntityByName(name)?.entityData
			}
		return entityList?.let {
			try {
				if (moshiLegacy == true) {
					// A new list adapter is built on every call.
					createListAdapter(T::class.java).fromJson(it)
				} else {
					json.decodeFromString(json.serializersModule.serializer<List<T>?>(), it)
				}
			} catch (e: Exception) {
				TmoLog.e("DataStore: getEntitiesListByName $e")
				null
			}
		}
	}

	/***********************************************************************
	 ******************   getEntitiesListByNameAsFlow   *******************
	 ***********************************************************************/

	@ExperimentalSerializationApi
	inline fun <reified T> getEntitiesListByNameAsFlow(
		name: String,
		checkIfExpired: Boolean = true,
		moshiLegacy: Boolean? = true,
	): Flow<List<T>> {
		val entityAsFlow: Flow<DataStoreEntity?> =
			if (checkIfExpired) {
				dao.getEntityByNameAndTimeAsFlow(name, Date().time)
			} else {
				dao.getEntityByNameAsFlow(name)
			}
		return (DataStoreGetEntitiesListByNameAsFlowInlinedMapClosure(entityAsFlow, moshiLegacy, this, T::class.java, json.serializersModule.serializer<List<T>?>()) as Flow<List<T>>)
			.distinctUntilChanged()
			.flowOn(Dispatchers.IO)
	}

	/***********************************************************************
	 ***********************   Deleter Entity By Name   ********************
	 ***********************************************************************/
	suspend fun deleteEntityByName(name: String) {
		// Does nothing when no row has this exact name.
		dao.getEntityByName(name)?.let { dao.deleteEntity(it) }
	}

	/***********************************************************************
	 ***********************   Deleter Entities By Name   ******************
	 ***********************************************************************/
	suspend fun deleteEntitiesByNameLike(name: String) {
		// Wrapping in % matches the name anywhere: "user" matches "olduser1". Any % or _ inside
		// name also acts as a wildcard.
		val array = dao.getEntitiesLikeName("%$name%").toTypedArray()
		// With no matches the array is empty, and deleteAll receives no arguments.
		dao.deleteAll(*array)
	}

	/***********************************************************************
	 **************   Deleter Entities By Name Starts Like   ***************
	 ***********************************************************************/
	suspend fun deleteEntitiesByNameStartsLike(name: String) {
		// A trailing % gives a prefix match: "user" matches "user_1" but not "olduser".
		val array = dao.getEntitiesLikeName("$name%").toTypedArray()
		dao.deleteAll(*array)
	}
}
