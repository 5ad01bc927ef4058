/*
 * Feeds every item of the given flow into an ESimDownloadTransformCollector wrapping this
 * collector, model and activity, suspending until the flow ends.
 */
package com.valsaro.giffen.ui.instruction.switch_

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String>.transformESimDownload(
    flow: Flow<Any>,
    model: ESimDownloadViewModel,
    activity: AppCompatActivity,
) {

    flow.collect(ESimDownloadTransformCollector(this, model, activity))
}
