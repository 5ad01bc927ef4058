/*
 * Writes a full PlanLinesInfo snapshot as JSON under PLAN_LINES_INFO when applied to
 * MutablePreferences. The captured repository supplies only its Json instance.
 */
package com.valsaro.giffen.data.lineinfo

import androidx.datastore.preferences.core.MutablePreferences

import com.valsaro.giffen.core.datastore.PlanLinesInfo
import com.valsaro.giffen.data.preference.LineInfoKeys

import kotlinx.serialization.serializer

internal class LineInfoRepositoryImplSaveLineInfoClosure2x2(
    private val repository: LineInfoRepositoryImpl,
    private val planLinesInfo: PlanLinesInfo,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val json = repository.json
        // The whole string is replaced, so fields missing from planLinesInfo are lost rather than
        // merged.
        preferences[LineInfoKeys.PLAN_LINES_INFO] = json.encodeToString(
            serializer = json.serializersModule.serializer(),
            value = planLinesInfo,
        )
    }
}
