/*
 * Ignores both its collector and optional throwable and calls onLoading(false), so loading is
 * turned off whether or not an error occurred.
 */
package com.valsaro.giffen.ui.switching.pin

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import kotlinx.coroutines.flow.FlowCollector

internal class PinViewModelLoadAEMClosure1x3(private val model: PinViewModel) : (suspend (FlowCollector<SwitchAEMContent>, Throwable?) -> Unit) {
    override suspend operator fun invoke(collector: FlowCollector<SwitchAEMContent>, t: Throwable?) {
        model.onLoading(false)
    }
}
