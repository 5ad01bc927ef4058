/*
 * When invoked, starts the eSIM download and logs a progress analytics event, but only if the
 * captured context is an AppCompatActivity.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.valsaro.giffen.ui.instruction.switch_.ESimDownloadViewModel

class PixelDownloadScreenPixelDownloadScreenClosure5x4x1(
    private val context: Context,
    private val eSimDownloadViewModel: ESimDownloadViewModel,
    private val pixelDownloadViewModel: PixelDownloadViewModel
): Function0<Unit> {
    override fun invoke() {
        // The smart cast lets the context be passed to downloadESIM as an activity; any other
        // context type does nothing, and no analytics event is recorded either.
        if (context is AppCompatActivity) {
            eSimDownloadViewModel.downloadESIM(context)
            pixelDownloadViewModel.analyticsESIMDownloadProgress()
        }
    }
}
