/*
 * Routes Koin lookups for subclasses to the library's own container instead of the global one.
 */
package com.valsaro.logrecorder.koin

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

open class LibraryComponent : KoinComponent {
        /**
         * Throws if LibraryContext.koinApplication has not been assigned before the first lookup.
         */
        override fun getKoin(): Koin = LibraryContext.koinApplication.koin
}
