/*
 * For each Boolean received, emits exactly one SwitchAEMContent. When the flag is true, it always
 * fetches through the repository. When it is false, it reads the stored row aem_switch_content
 * using the current time and decodes its JSON. It falls back to a fetch when nothing results.
 */
package com.valsaro.giffen.data.aem

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.pr.androidcommon.log.TmoLog

import java.util.Date

import kotlinx.coroutines.flow.FlowCollector

class SwitchContentMapCollector(
    private val collector: FlowCollector<SwitchAEMContent>,
    private val repository: AEMRepositoryImpl,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(repository.fetchSwitchContent())
        } else {
            // Use the stored content if present, otherwise fetch it again
            val cachedEntity = repository.roomDataStore.dao.getEntityByNameAndTime(
                "aem_switch_content",
                Date().time,
            )
            // This is null when there is no row or no entity data, or when the stored JSON decodes
            // to null, which the nullable target type allows.
            val cachedContent = cachedEntity?.entityData?.let {
                repository.roomDataStore.json.decodeFromString<SwitchAEMContent?>(it)
            }
            if (cachedContent != null) {
                TmoLog.d("Return cached SwitchContent")
                collector.emit(cachedContent)
            } else {
                collector.emit(repository.fetchSwitchContent())
            }
        }
    }
}
