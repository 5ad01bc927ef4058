/*
 * Serializes the given PlanLinesInfo to JSON with the repository's Json and writes it under
 * PLAN_LINES_INFO. It is shaped as the suspend MutablePreferences transform that DataStore's edit
 * takes.
 */
package com.valsaro.giffen.data.lineinfo

import androidx.datastore.preferences.core.MutablePreferences

import com.valsaro.giffen.core.datastore.PlanLinesInfo
import com.valsaro.giffen.data.preference.LineInfoKeys

import kotlinx.serialization.serializer

/** Stores the plan lines info left after a line was removed. */
internal class LineInfoRepositoryImplRemoveLineClosure2x1x2(
    private val repository: LineInfoRepositoryImpl,
    private val planLinesInfo: PlanLinesInfo,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val json = repository.json
        // Replaces any earlier value for this key. The serializer is resolved from the module for
        // the PlanLinesInfo type.
        preferences[LineInfoKeys.PLAN_LINES_INFO] = json.encodeToString(
            serializer = json.serializersModule.serializer(),
            value = planLinesInfo
        )
    }
}
