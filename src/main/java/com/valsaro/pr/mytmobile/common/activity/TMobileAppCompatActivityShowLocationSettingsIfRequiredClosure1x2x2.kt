package com.valsaro.pr.mytmobile.common.activity

import com.google.android.gms.location.LocationSettingsResponse
import com.valsaro.pr.androidcommon.log.TmoLog

/**
 * Handles a location settings response.
 * When location is present, the current location is fetched.
 */
internal class TMobileAppCompatActivityShowLocationSettingsIfRequiredClosure1x2x2(private val activity: TMobileAppCompatActivity)
    : (LocationSettingsResponse) -> Unit {

    /**
     * Does nothing when location is not present; only the present case triggers a fetch.
     */
    override fun invoke(response: LocationSettingsResponse) {
        // The fetch runs only when the response reports location as present, so it never starts
        // against disabled settings.
        if (response.locationSettingsStates.isLocationPresent) {
            TmoLog.d("<Suppression>  BaseActivity -> location already enabled")
            activity.fetchCurrentLocation()
        }
    }
}
