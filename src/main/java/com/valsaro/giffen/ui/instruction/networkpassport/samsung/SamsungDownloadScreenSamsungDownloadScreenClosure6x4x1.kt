/*
 * Click handler that starts the eSIM download through the view model, but only when the given
 * context is an AppCompatActivity.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.samsung

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.valsaro.giffen.ui.instruction.networkpassport.ESimDownloadViewModel

/**
 * On click action to the download esim button
 * */
internal class SamsungDownloadScreenSamsungDownloadScreenClosure6x4x1(
    private val context: Context,
    private val viewModel: ESimDownloadViewModel,
) : () -> Unit {
    override fun invoke() {
        // Any other context type makes the click do nothing.
        if (context is AppCompatActivity) viewModel.downloadESIM(context)
    }
}
