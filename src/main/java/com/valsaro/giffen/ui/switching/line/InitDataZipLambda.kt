/*
 * Pairs the content-and-eSIM pair it is given with the BYOD lines fetched for the stored cart id,
 * giving one combined value for the line collector.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.switch_.lines.PrimaryLineInfoAEMContent
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip

internal class InitDataZipLambda(private val viewModel: PrimaryLinePortInInfoViewModel) {
    /**
     * The cart id is read as soon as invoke runs, so a missing id throws before getBYODLines is
     * called; zipping with a one-item flow emits at most one pair.
     */
    suspend operator fun invoke(aemContent: Pair<PrimaryLineInfoAEMContent, Boolean>) =
        flowOf(aemContent).zip(
            viewModel.dabRepository.getBYODLines(
                viewModel.prospectFactRepository.getCartId() ?: throw NullPointerException("CartId cannot be null!")
            ).fetchDabResData(),
        ) { aemContentIn, dabData ->
            aemContentIn to dabData
        }
}
