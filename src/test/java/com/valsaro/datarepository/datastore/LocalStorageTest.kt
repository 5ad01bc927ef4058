/*
 * Checks LocalStorage and the DataStore obtained from the Koin graph that startAppKoin starts
 * before each test and stopAppKoin ends after it. The tests cover three things: expiry of a timed
 * entity, a typed round trip of a stored list, and reading a raw JSON row as a flow of elements.
 * That row is written straight through the DAO.
 */
package com.valsaro.datarepository.datastore

import android.app.Application
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The LocalStorage that dataRepositoryModule makes (DataStoreDataBase and its DAO, and the
// preferences DataStore), from the app's Koin graph.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalStorageTest {
    @Before
    fun setUp() = startAppKoin()

    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun anEntityPastItsLifetimeIsNoLongerReturnedUnlessExpiryIsIgnored() = runBlocking {
        val storage = GlobalContext.get().get<LocalStorage>()
        storage.insertEntity("oauth.token", "abc", LifeTime.set(5, TimeUnit.SECONDS))
        assertEquals("abc", storage.getEntityByName<String>("oauth.token"))

        // Real time: this sleeps 100 ms past the five-second lifetime, so the test takes over five
        // seconds.
        Thread.sleep(5_100)
        assertNull(storage.getEntityByName<String>("oauth.token"))
        // With checkIfExpired false, the expired row is returned because it is still stored.
        assertEquals("abc", storage.getEntityByName<String>("oauth.token", checkIfExpired = false))
    }

    @Test
    fun aStoredValueIsRetrievedAsItsType() = runBlocking {
        val storage = GlobalContext.get().get<LocalStorage>()
        storage.store(listOf("WA", "OR"), "shop.states")

        assertEquals(listOf("WA", "OR"), storage.retrieve<List<String>>("shop.states"))
        // A name never stored gives null.
        assertNull(storage.retrieve<List<String>>("shop.cities"))
    }

    @OptIn(ExperimentalSerializationApi::class)
    @Test
    fun aStoredListIsObservedAsItsElementType() = runBlocking {
        val store = GlobalContext.get().get<DataStore>()
        // The value is raw JSON text, not an encoded object, expiring after LifeTime.default().
        store.dao.insertEntity(DataStoreEntity("shop.lines", "[{\"number\":\"5550100\"}]", store.calculateExpirationTime(LifeTime.default())))

        assertEquals(listOf(StoredLine("5550100")), store.getEntitiesListByNameAsFlow<StoredLine>("shop.lines").first())
    }
}

/**
 * Serializable so the stored JSON array decodes into StoredLine elements.
 */
@Serializable
data class StoredLine(val number: String)
