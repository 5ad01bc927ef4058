/*
 * Points every implementing class's Koin lookups at the card engine's private container instead of
 * the global Koin instance.
 */
package com.valsaro.cardengine.datarepository.di

import kotlin.time.ExperimentalTime
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface CeKoinComponent : KoinComponent {
    /**
     * The opt-in is needed because CeKoinContext.koin is marked experimental.
     */
    @OptIn(ExperimentalTime::class, ExperimentalCoroutinesApi::class)
    override fun getKoin(): Koin = CeKoinContext.koin
}
