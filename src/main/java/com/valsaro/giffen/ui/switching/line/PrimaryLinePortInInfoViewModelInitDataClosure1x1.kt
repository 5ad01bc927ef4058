/*
 * Picks the primary line info page out of the switch content and pairs it with the given flag,
 * which passes through unchanged. Nothing else from the content is kept.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.aem.model.switch_.lines.PrimaryLineInfoAEMContent

internal class PrimaryLinePortInInfoViewModelInitDataClosure1x1 :
    suspend (SwitchAEMContent, Boolean) -> Pair<PrimaryLineInfoAEMContent, Boolean> {
    override suspend fun invoke(
        content: SwitchAEMContent,
        flag: Boolean
    ): Pair<PrimaryLineInfoAEMContent, Boolean> {
        val primaryLineInfoPageContent = content.primaryLineInfoPage
        return primaryLineInfoPageContent to flag
    }
}
