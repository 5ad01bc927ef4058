/*
 * Given a Cart, this suspend callback stores the cart id and, when present, the id of its first
 * line in the repository's local storage, each under its own key with a one-day lifetime via the
 * private JSON helper.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

internal class CartRepositoryImplAddToCartAccessoriesResultClosure(
    private val repository: CartRepositoryImpl
) : suspend (Cart, Long) -> Unit {

    override suspend fun invoke(cart: Cart, timestamp: Long) {
        repository.localStorage.saveForOneDay(key = repository.cartIdKey, value = cart.cartId)
        // If lines is null or empty, no line id is written, so any value already under that key is
        // left as it was.
        cart.lines?.firstOrNull()?.let {
            repository.localStorage.saveForOneDay(key = repository.lineIdKey, value = it.id)
        }
    }
}

// Stores the JSON-encoded value under the given key, expiring after one day.
private suspend inline fun <reified T> LocalStorage.saveForOneDay(key: String, value: T) {
    val lifeTime = LifeTime.day()
    val storageJson = json
    val encoded = storageJson.encodeToString(storageJson.serializersModule.serializer(typeOf<T>()), value)
    dao.insertEntity(DataStoreEntity(key, encoded, calculateExpirationTime(lifeTime)))
}
