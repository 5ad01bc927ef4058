/*
 * Points implementers' Koin lookups at GiffenKoinContext.giffenKoinApp rather than the global Koin
 * context.
 */
package com.valsaro.giffen.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface GiffenKoinComponent : KoinComponent {
    override fun getKoin(): Koin {
        return GiffenKoinContext.giffenKoinApp.koin
    }
}
