/*
 * Reduces a list of consent setting records to one response for the IBA partner and DDDCONSENT
 * program, using empty strings, an empty list and false when nothing matches.
 */
package com.valsaro.coredata.iba.mappers

import com.valsaro.coredata.iba.dto.GetIBASettingsResponseDTO
import com.valsaro.coredata.iba.model.GetIBASettingsResponse
import com.valsaro.coredata.utils.Mapper

object GetIBASettingsMapper: Mapper<List<GetIBASettingsResponseDTO>, GetIBASettingsResponse> {
    private const val IBA = "IBA"
    private const val DDDCONSENT = "DDDCONSENT"

    override fun map(input: List<GetIBASettingsResponseDTO>): GetIBASettingsResponse {
        // Only the first record matching both fields counts, so later duplicates are ignored.
        val ibaSettings = input.firstOrNull {
            it.partner == IBA && it.program == DDDCONSENT
        }

        return GetIBASettingsResponse(
            id = ibaSettings?.id.orEmpty(),
            default = ibaSettings?.default ?: false,
            partner = ibaSettings?.partner.orEmpty(),
            program = ibaSettings?.program.orEmpty(),
            preferences = ibaSettings?.preferences.orEmpty()
        )
    }
}
