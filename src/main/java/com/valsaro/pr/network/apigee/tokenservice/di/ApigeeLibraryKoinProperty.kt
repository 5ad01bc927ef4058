package com.valsaro.pr.network.apigee.tokenservice.di

/**
 * Koin property keys read by the token service module.
 */
class ApigeeLibraryKoinProperty {

    companion object {
        /**
         * Holds whole seconds as text; the module falls back to "30" when unset.
         */
        const val TIMEOUT_SECONDS = "timeout"
        const val REFRESH_STRATEGY = "refreshStrategy"
    }

}
