/*
 * Given a Cart, this suspend callback saves one-day entries in the repository's local storage for
 * the cart id, the product SKU held since construction, the first line's id when there is one, and
 * the cart's isEipOrder value, all through the private JSON helper.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

internal class CartRepositoryImplAddToCartResultClosure(
    private val repository: CartRepositoryImpl,
    private val productSku: String
) : suspend (Cart, Long) -> Unit {

    override suspend fun invoke(cart: Cart, timestamp: Long) {
        repository.localStorage.saveForOneDay(key = repository.cartIdKey, value = cart.cartId)
        repository.localStorage.saveForOneDay(key = repository.productIdKey, value = productSku)
        // A null or empty lines list skips only the line id; the isEipOrder value below is still
        // saved.
        cart.lines?.firstOrNull()?.let {
            repository.localStorage.saveForOneDay(key = repository.lineIdKey, value = it.id)
        }
        repository.localStorage.saveForOneDay(key = repository.eipOrderKey, value = cart.isEipOrder)
    }
}

// Stores the JSON-encoded value under the given key, expiring after one day.
private suspend inline fun <reified T> LocalStorage.saveForOneDay(key: String, value: T) {
    val lifeTime = LifeTime.day()
    val storageJson = json
    // Because T is reified, the value type of each call selects its own serializer.
    val encoded = storageJson.encodeToString(storageJson.serializersModule.serializer(typeOf<T>()), value)
    dao.insertEntity(DataStoreEntity(key, encoded, calculateExpirationTime(lifeTime)))
}
