package com.valsaro.datarepository.xecm

/**
 * Contract for recording agreement consent through xECM; callers must handle the thrown error.
 */
interface XecmRepository {
    /**
     * Records quarara service agreement consent via the xECM API.
     *
     * @param language The document language code
     * @throws Exception when the API call results in an error
     */
    suspend fun recordQuararaConsent(language: String)
}
