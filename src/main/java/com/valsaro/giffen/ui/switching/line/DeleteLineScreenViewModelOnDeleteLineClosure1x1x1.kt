/*
 * Removes the line with the view model's lineId from lineInfoRepository; the Unit input is
 * ignored.
 */
package com.valsaro.giffen.ui.switching.line

internal class DeleteLineScreenViewModelOnDeleteLineClosure1x1x1(
    private val viewModel: DeleteLineScreenViewModel
) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        viewModel.lineInfoRepository.removeLine(viewModel.lineId)
    }
}
