/*
 * Starts the eSIM download through the view model when the given context is an AppCompatActivity.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.pixel

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.valsaro.giffen.ui.instruction.networkpassport.ESimDownloadViewModel

class PixelDownloadScreenPixelDownloadScreenClosure6x4x1(
    private val context: Context?,
    private val eSimDownloadViewModel: ESimDownloadViewModel
) : () -> Unit {
    override fun invoke() {
        // A null context or any other Context type makes the call a no-op.
        if (context is AppCompatActivity) {
            eSimDownloadViewModel.downloadESIM(context)
        }
    }
}
