/*
 * Turns each upstream Boolean into one LegalTerms emission. True always fetches from the
 * repository. False first reads an unexpired Room entity and decodes its JSON, fetching only when
 * that yields nothing.
 */
package com.valsaro.giffen.data.aem

import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import java.util.Date

class TermsMappedCollector(
    private val collector: FlowCollector<LegalTerms>,
    private val impl: AEMRepositoryImpl,
) :
    FlowCollector<Boolean> {

    // true skips the cache and fetches the terms directly
    override suspend fun emit(value: Boolean) {
        val termsResponse = if (value) {
            impl.fetchLegalTerms()
        } else {
            val store = impl.roomDataStore
            // The query takes the entity name and the current epoch milliseconds. A missing row or
            // null entityData leaves cached null.
            val entityData = store.dao
                .getEntityByNameAndTime("aem_legal_terms_content", Date().time)
                ?.entityData
            // Decoding to a nullable type lets a stored JSON null fall through to a fetch.
            // Malformed JSON throws instead.
            val cached = entityData?.let { store.json.decodeFromString<LegalTerms?>(it) }
            cached?.also {
                TmoLog.d("Return cached TermsContent")
            } ?: impl.fetchLegalTerms()
        }
        // Emission follows the fetch or cache read, so the downstream collector waits on it.
        collector.emit(termsResponse)
    }
}
