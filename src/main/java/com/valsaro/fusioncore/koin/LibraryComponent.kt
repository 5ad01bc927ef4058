/*
 * Routes Koin lookups to LibraryContext's application instead of the global container.
 */
package com.valsaro.fusioncore.koin

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

open class LibraryComponent : KoinComponent {

    override fun getKoin(): Koin {
        return LibraryContext.koinApplication.koin
    }

}
