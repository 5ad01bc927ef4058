package com.valsaro.datarepository.inspectororange

import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.datastore.LifeTime

import java.util.concurrent.TimeUnit

// Caches the fetched content in the data store for the given number of seconds
internal class SimSwapRepositorySmartImplGetContentResultClosure1x2x1 constructor(
	private val impl: SimSwapRepositorySmartImpl,
	private val entityName: String,
) : suspend (SimSwapContentResponse, Long) -> Unit {
	/**
	 * ttl is always read as seconds, so a ttl of 300 keeps the entry for five minutes.
	 */
	override suspend fun invoke(response: SimSwapContentResponse, ttl: Long) {
		// Writes under entityName, replacing any earlier content stored with that name.
		impl.dataStore.insertEntity<SimSwapContentResponse>(entityName, response, LifeTime.set(ttl, TimeUnit.SECONDS), moshiLegacy = false)
	}
}
