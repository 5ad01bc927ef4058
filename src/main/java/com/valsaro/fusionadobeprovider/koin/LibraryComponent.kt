/*
 * Classes extending this resolve their Koin dependencies from LibraryContext.koinApplication
 * instead of the global Koin.
 */
package com.valsaro.fusionadobeprovider.koin

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

open class LibraryComponent: KoinComponent {
    override fun getKoin(): Koin {
        // Throws UninitializedPropertyAccessException if LibraryContext.koinApplication has not
        // been assigned yet.
        return LibraryContext.koinApplication.koin
    }
}
