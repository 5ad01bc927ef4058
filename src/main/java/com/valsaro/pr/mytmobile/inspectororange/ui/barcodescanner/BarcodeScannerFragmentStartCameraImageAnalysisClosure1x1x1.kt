/*
 * Handles each barcode recognition result from the camera analyzer for the scanner fragment. A
 * successful result is filtered by the raw value length expected for the requested barcode type.
 * The first match goes to the activity view model, paired with that type, and then the screen
 * navigates back. Empty and failed results are ignored.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.barcodescanner

import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.pr.androidcommon.log.TmoLog

class BarcodeScannerFragmentStartCameraImageAnalysisClosure1x1x1(private val fragment: BarcodeScannerFragment) :
    (BarcodeImageAnalyzer.Recognition) -> Unit {
    override fun invoke(status: BarcodeImageAnalyzer.Recognition) {
        // Results that arrive while the fragment is not at least RESUMED are dropped, so no value
        // is stored and no navigation happens while the fragment is paused or leaving.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            when (status) {
                is BarcodeImageAnalyzer.Recognition.Empty,
                is BarcodeImageAnalyzer.Recognition.Failure -> {
                    // do nothing
                }
                is BarcodeImageAnalyzer.Recognition.Success -> {
                    val barcodeType = fragment.navArgs.barcodeType
                    // Expected raw value length for the requested barcode type
                    val barcodeLength = when (barcodeType) {
                        BarcodeType.IMEI -> 15
                        BarcodeType.EID -> 32
                        BarcodeType.SIM -> 20
                        else -> 0
                    }
                    status.barcodes
                        .firstOrNull {
                            // For example, with IMEI a 15-character raw value is taken, while 14
                            // or 16 characters are skipped; null raw values never match.
                            if (it.rawValue != null && it.rawValue!!.length == barcodeLength) {
                                return@firstOrNull true
                            }
                            return@firstOrNull false
                        }
                        ?.rawValue
                        ?.let {
                            fragment.activityViewModel.setBarcodeScannerValue(Pair(fragment.navArgs.barcodeType, it))
                            fragment.findNavController()
                                .navigateUp()
                        } ?: TmoLog.e("<InspectorOrange>  none of the bar codes were recognized of required length: $barcodeLength")
                }
            }
        }
    }
}
