/*
 * Encodes the given PlanLinesInfo with the repository's Json and stores it under PLAN_LINES_INFO.
 * The save and remove transforms write to that same key.
 */
package com.valsaro.giffen.data.lineinfo

import androidx.datastore.preferences.core.MutablePreferences

import com.valsaro.giffen.core.datastore.PlanLinesInfo
import com.valsaro.giffen.data.preference.LineInfoKeys

import kotlinx.serialization.serializer

internal class LineInfoRepositoryImplSaveLinePortInIntentClosure2x1x2(
    private val repository: LineInfoRepositoryImpl,
    private val planLinesInfo: PlanLinesInfo,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val json = repository.json
        // The entire object is encoded, so whichever transform is applied last to this key
        // overwrites the others.
        preferences[LineInfoKeys.PLAN_LINES_INFO] = json.encodeToString(
            serializer = json.serializersModule.serializer(),
            value = planLinesInfo
        )
    }
}
