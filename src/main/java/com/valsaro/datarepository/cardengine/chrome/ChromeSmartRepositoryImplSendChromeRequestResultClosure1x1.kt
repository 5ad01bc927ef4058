/*
 * Serves as a suspend callback that persists a received Chrome: it encodes it to JSON, inserts it
 * under the given entity name with an expiry from the seconds argument, then writes it and that
 * value to the repository's chromePreferences.
 */
package com.valsaro.datarepository.cardengine.chrome

import com.valsaro.cardengine.coredata.chrome.Chrome
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import java.util.concurrent.TimeUnit
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

internal class ChromeSmartRepositoryImplSendChromeRequestResultClosure1x1(
    private val impl: ChromeSmartRepositoryImpl,
    private val entityName: String
) : suspend (Chrome, Long) -> Unit {

    /**
     * The seconds value serves both as lifetime and update time; a failing insert stops before
     * either preference is written.
     */
    override suspend fun invoke(chrome: Chrome, seconds: Long) {
        with(impl) {
            // save chrome to repository
            val lifeTime = LifeTime.set(
                seconds, TimeUnit.SECONDS
            )
            val json = dataStore.json
            val encoded = json.encodeToString(
                json.serializersModule.serializer(typeOf<Chrome>()), chrome
            )
            dataStore.dao.insertEntity(
                DataStoreEntity(entityName, encoded, dataStore.calculateExpirationTime(lifeTime))
            )
            // update chrome configuration
            chromePreferences.setChromeConfiguration(chrome)

            // save the chrome update time
            chromePreferences.setUpdateTime(seconds)
        }
    }

}
