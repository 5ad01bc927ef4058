/*
 * For each Boolean received, emits exactly one network-pass content value. When the flag is true,
 * it always fetches through the repository. When it is false, it first reads the stored row
 * aem_network_pass_content using the current time and decodes its JSON. It fetches only when no
 * content results.
 */
package com.valsaro.giffen.data.aem

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.pr.androidcommon.log.TmoLog

import java.util.Date

import kotlinx.coroutines.flow.FlowCollector

class NetworkPassContentMapCollector(
    private val collector: FlowCollector<NetworkPassAEMContent>,
    private val repository: AEMRepositoryImpl,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(repository.fetchNetworkPassContent())
        } else {
            // Use the stored content if present, otherwise fetch it again
            val cachedEntity = repository.roomDataStore.dao.getEntityByNameAndTime(
                "aem_network_pass_content",
                Date().time,
            )
            // This is null when no row or no entity data comes back, and also when the stored JSON
            // decodes to null, since the target type is nullable.
            val cachedContent = cachedEntity?.entityData?.let {
                repository.roomDataStore.json.decodeFromString<NetworkPassAEMContent?>(it)
            }
            if (cachedContent != null) {
                TmoLog.d("Return cached NetworkPassContent")
                collector.emit(cachedContent)
            } else {
                collector.emit(repository.fetchNetworkPassContent())
            }
        }
    }

}
