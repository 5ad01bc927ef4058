/*
 * Given a Cart, this suspend callback stores its cart id in the repository's local storage for one
 * day, through a private helper that JSON-encodes the value and inserts it via the storage dao.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

internal class CartRepositoryImplAddPlanToCartResultClosure(
    private val repository: CartRepositoryImpl
) : suspend (Cart, Long) -> Unit {

    override suspend fun invoke(cart: Cart, timestamp: Long) {
        repository.localStorage.saveForOneDay(key = repository.cartIdKey, value = cart.cartId)
    }
}

// Stores the JSON-encoded value under the given key, expiring after one day.
private suspend inline fun <reified T> LocalStorage.saveForOneDay(key: String, value: T) {
    val lifeTime = LifeTime.day()
    val storageJson = json
    // The serializer comes from the reified static type, so a failed lookup throws before anything
    // is inserted.
    val encoded = storageJson.encodeToString(storageJson.serializersModule.serializer(typeOf<T>()), value)
    dao.insertEntity(DataStoreEntity(key, encoded, calculateExpirationTime(lifeTime)))
}
