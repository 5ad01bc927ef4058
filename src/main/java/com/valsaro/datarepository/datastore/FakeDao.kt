/*
 * Mirrors DataStoreEntityDao synchronously over a single process-wide list, so every caller sees
 * the same rows until clear empties them.
 */
package com.valsaro.datarepository.datastore

import java.util.Date

/**
 * Shared in-memory list; like the Room DAO, inserting a name replaces its earlier row.
 */
object FakeDao {
    private val entities = mutableListOf<DataStoreEntity>()

    fun insertEntity(entity: DataStoreEntity) {
        entities.removeAll { it.entityName == entity.entityName }
        entities.add(entity)
    }

    fun deleteEntity(entity: DataStoreEntity) {
        // Removes by data-class equality, so all three fields must match, unlike Room's key-only
        // delete.
        entities.remove(entity)
    }

    fun clear() {
        entities.clear()
    }

    fun deleteEntityByName(name: String) {
        deleteEntity(getEntityByName(name) ?: return)
    }

    fun getEntityByName(name: String): DataStoreEntity? = entities.firstOrNull { it.entityName == name }

    /**
     * Plain substring match, not LIKE: no wildcards, so "a" matches any name containing a.
     */
    fun getEntitiesLikeName(name: String): List<DataStoreEntity> = entities.filter { it.entityName.contains(name) }

    fun getEntityByNameAndTime(name: String): DataStoreEntity? {
        // Expiry is checked against the current wall-clock time in milliseconds.
        val nowDate = Date().time
        return entities.firstOrNull { it.entityName == name && it.entityTime > nowDate }
    }

    fun deleteAll(items: Collection<DataStoreEntity>) {
        entities.removeAll(items)
    }
}
