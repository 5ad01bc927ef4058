/*
 * Click action that, when the given context is an AppCompatActivity, starts the eSIM download with
 * that activity and then calls analyticsESIMDownloadProgress.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.valsaro.giffen.ui.instruction.switch_.ESimDownloadViewModel

internal class SamsungDownloadScreenSamsungDownloadScreenClosure5x4x1(
    private val context: Context,
    private val eSimDownloadViewModel: ESimDownloadViewModel,
    private val samsungDownloadViewModel: SamsungDownloadViewModel
) : () -> Unit {
    override fun invoke() {
        // Any other kind of Context matches no branch, so nothing happens.
        when (context) {
            is AppCompatActivity -> {
                eSimDownloadViewModel.downloadESIM(
                    context
                )
                samsungDownloadViewModel.analyticsESIMDownloadProgress()
            }
        }
    }
}
