/*
 * Caches objects as JSON strings in a Room table keyed by name, with each row stamped with an
 * absolute expiration time when it is inserted. Writes encode with Moshi, and reads decode either
 * once through suspend calls or continuously as Flows. By default reads pass the current time to
 * the DAO's time-aware queries. Lists use a MutableList adapter built for the element class.
 */
package com.valsaro.pr.mytmobile.repository.room

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.util.Date

class DataStore (database: DataStoreDataBase,val moshi: Moshi){
    val dao=database.entityDao()



    suspend fun clearDatabase(){
        dao.deleteAll()
    }
    /**
     * Builds a MutableList<T> adapter because T::class.java alone cannot describe a list's element
     * type; the list readers depend on it.
     */
    fun <T>createListAdapter(classType :Class<T>):JsonAdapter<MutableList<T>>{
        val type=Types.newParameterizedType(MutableList::class.java, classType)
        return moshi.adapter(type)
    }



    suspend fun deleteEntitiesByNameStartsLike(name:String){
        // The % wildcard makes this a prefix match. Nulls are dropped before the array is spread
        // into the vararg delete.
        dao.getEntitiesLikeName("$name%").filterNotNull().toTypedArray().let {

            dao.deleteAll(*it)
        }
    }
    suspend fun deleteEntityByName(name: String) {
        // Deleting a name with no matching row does nothing.
        dao.getEntityByName(entityName = name)?.let {

            dao.deleteEntity(it)
        }
    }
    fun calculateExpirationTime(lifeTime: LifeTime):Long {
        val currentDate= Date()
        // The lifetime is added to the current epoch milliseconds. For example, at 1000 with a
        // duration of 60000, the stored expiry is 61000.
        return currentDate.time+lifeTime.getDuration()
    }
    /**
     * The function is reified so that T::class.java can pick the Moshi adapter.
     */
    suspend inline fun <reified T>insertEntity(name: String,entity:T,lifeTime: LifeTime=LifeTime.default()) {
        moshi.adapter(T::class.java).toJson(entity).let {
            val expirationTime = calculateExpirationTime(lifeTime)
            dao.insertEntity(DataStoreEntity(name,it,expirationTime))
        }

    }
    suspend inline fun <reified T>getEntityByName(name: String,checkIfExpired:Boolean=true):T? {
        // Returns null when no row matches or the row has no data.
        val entity= if (checkIfExpired) {
            dao.getEntityByNameAndTime(
                name,
                Date().time
            )
        }else{
            dao.getEntityByName(name)
        }
        return entity?.entityData?.let {
            moshi.adapter(T::class.java).fromJson(it)
        }
    }

    inline fun <reified T>getEntityByNameAsFlow(name: String,checkIfExpired:Boolean=true):Flow<T?> {
        // The timestamp is taken once, when the Flow is built, so later emissions are compared
        // against that moment.
        val entity= if (checkIfExpired) {
            dao.getEntityByNameAndTimeAsFlow(
                name,
                Date().time
            )
        } else {
            dao.getEntityByNameAsFlow(name)
        }
        return entity.map { value ->
            value?.entityData?.let {
                moshi.adapter(T::class.java).fromJson(it)
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend inline fun <reified T>getEntitiesListByName(name:String,checkIfExpired:Boolean=true):List<T>? {
        val entity= if (checkIfExpired) {
            dao.getEntityByNameAndTime(
                name,
                Date().time
            )?.entityData
        } else {
            dao.getEntityByName(name)?.entityData
        }
         return entity?.let {
             // The stored JSON must be an array of T.
             createListAdapter(T::class.java).fromJson(it)
         }
    }
    inline fun <reified T>getEntitiesListByNameAsFlow(name:String,checkIfExpired:Boolean=true):Flow<MutableList<T>?> {
        val entity= if (checkIfExpired) {
            dao.getEntityByNameAndTimeAsFlow(
                name,
                Date().time
            )
        } else {
            dao.getEntityByNameAsFlow(name)
        }
        return entity.map { value ->
            value?.entityData?.let {
                createListAdapter(T::class.java).fromJson(it)
            }
        }.flowOn(Dispatchers.IO)
    }
}
