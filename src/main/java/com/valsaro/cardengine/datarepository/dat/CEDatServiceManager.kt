/*
 * Keeps a single process-wide string, fetched from the injected CEDatService flow, and publishes
 * it through datFlow. initDAT starts a read on the IO dispatcher only while no value is held.
 * readDATFromRepository retries once on a timeout or expiry failure. Each emitted value is stored
 * through the private collector, and a final failure is logged and clears the value.
 */
package com.valsaro.cardengine.datarepository.dat

import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.datarepository.di.CeKoinComponent
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import org.koin.core.component.inject

object CEDatServiceManager : CeKoinComponent {
    private val datService: CEDatService by inject()
    /**
     * An empty string means no value is held. Clearing it on failure lets a later initDAT call
     * start a new read.
     */
    private val datState = MutableStateFlow("")
    val datFlow = datState as StateFlow<String>

    fun initDAT() {
        if (datState.value.isEmpty()) {
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                readDATFromRepository()
            }
        }
    }

    suspend fun readDATFromRepository() {
        datService.getDat()
            .retryWhen { cause, attempt ->
                CeSdkLog.d("<Ce DAT>Retry for $cause attempts: $attempt")
                // The attempt count starts at 0, so only the first failure is retried. A timeout
                // at attempt 0 retries, but a second timeout at attempt 1 goes to catch.
                if ((cause is TimeoutException || cause is ExpiredDatException) && attempt < 1) {
                    return@retryWhen true
                }
                return@retryWhen false
            }.catch {
                CeSdkLog.e("" + CeSdkLog.LogTag + (it.localizedMessage ?: it))
                datState.value = ""
            }.collect(
                DatValueCollector
            )
    }

    private object DatValueCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            datState.value = value
        }
    }
}
