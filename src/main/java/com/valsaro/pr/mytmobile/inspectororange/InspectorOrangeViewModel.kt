/*
 * Holds the state shared by the screens of one activation flow. Device, line, SIM and plan choices
 * are plain mutable properties that screens set and read without any change notification. Scanned
 * barcodes and the completion flag go through private MutableLiveData exposed as read-only
 * LiveData. Scans enter through setBarcodeScannerValue, which routes each value by its type into
 * one of three streams.
 */
package com.valsaro.pr.mytmobile.inspectororange

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.inspectororange.dto.DeviceDetails
import com.valsaro.coredata.inspectororange.model.ActivationStatus
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.coredata.inspectororange.model.DeviceIs
import com.valsaro.coredata.inspectororange.model.DeviceType
import com.valsaro.coredata.inspectororange.model.SimInfo
import com.valsaro.coredata.inspectororange.model.SimType
import com.valsaro.pr.mytmobile.R

class InspectorOrangeViewModel : ViewModel() {

    var deviceType: DeviceType? = null
    var simType: SimType? = null
    var deviceIs: DeviceIs? = null
    var activationStatus: ActivationStatus? = null
    var lineName: String? = null
    var lineNumber: String? = null
    var deviceModel: String? = null
    var watchIMEI: String? = null
    var deviceImageUrl: String? = null
    var isStandAlonePlan: Boolean? = null
    var simInfo: SimInfo? = null
    var msisdn: String? = null
    var ban: String? = null
    var sim: String? = null
    var imei: String? = null
    var eid: String? = null
    var selectedPlan: String? = null
    var statusDeviceDetails: DeviceDetails? = null
    var imeiVerifiedDeviceDetails: DeviceDetails? = null
    /**
     * Starts true, and nothing in this class changes it, so any other value must be set by a
     * caller.
     */
    var newDevice: Boolean = true

    /**
     * Each starts as an empty string rather than null, so an observer receives "" before any scan
     * arrives.
     */
    private val barcodeSIMData: MutableLiveData<String> = MutableLiveData("")
    private val barcodeIMEIData: MutableLiveData<String> = MutableLiveData("")
    private val barcodeEIDData: MutableLiveData<String> = MutableLiveData("")

    val barcodeSIM: LiveData<String> get() = barcodeSIMData
    val barcodeIMEI: LiveData<String> get() = barcodeIMEIData
    val barcodeEID: LiveData<String> get() = barcodeEIDData

    /**
     * A null errorCode, message or errorSource is stored as an empty string, so those keys always
     * hold a String; apiError is stored as given, null included. destination is always the error
     * fragment id and popDestination is always true.
     */
    fun getErrorPageBundle(
        isWifiError: Boolean,
        pageName: String = "",
        apiError: ApiError? = null,
        errorCode: String? = null,
        message: String? = null,
        errorSource: String? = null
    ): Bundle {
        return Bundle().apply {
            putParcelable("errorData", apiError)
            putSerializable("destination", R.id.errorFragment)
            putSerializable("popDestination", true)
            putSerializable("statusCode", errorCode.orEmpty())
            putSerializable("pageName", pageName)
            putSerializable("isWifiError", isWifiError)
            putSerializable("message", message.orEmpty())
            putSerializable("errorSource", errorSource.orEmpty())
        }
    }

    /**
     * Starts false, and only activationCompleted changes it, setting it to true; nothing here sets
     * it back.
     */
    private val completeTrigger = MutableLiveData(false)

    val complete: LiveData<Boolean> get() = completeTrigger

    fun activationCompleted() {
        completeTrigger.value = true
    }

    /**
     * A null details object, a null eligibility or a null esim all yield false, as does esim ==
     * false.
     */
    fun isEligibleForESimFlow(): Boolean {
        return imeiVerifiedDeviceDetails?.eligibility?.esim == true
    }

    /**
     * Clears only the typed identifiers; the barcode LiveData keep their last scanned values.
     */
    fun resetEnteredValues() {
        imei = null
        eid = null
        sim = null
    }

    fun setBarcodeScannerValue(barcode: Pair<BarcodeType, String>) {
        // An empty scan is dropped for every type, so the previous LiveData value stays in place.
        if (barcode.second.isNotEmpty()) {
            when (barcode.first) {
                BarcodeType.SIM -> {
                    // substring(0..18) takes an inclusive range, so exactly 19 characters are
                    // kept: a 20-character scan loses its last character, and a scan shorter than
                    // 19 is ignored.
                    if (barcode.second.length >= 19) {
                        barcodeSIMData.value = barcode.second.substring(0..18)
                    }
                }
                BarcodeType.IMEI -> {
                    barcodeIMEIData.value = barcode.second
                }
                BarcodeType.EID -> {
                    barcodeEIDData.value = barcode.second
                }
                else -> Unit
            }
        }
    }
}
