/*
 * Handles a location settings response: if location is reported present, it logs that and asks the
 * held activity for its current location; otherwise nothing happens.
 */
package com.valsaro.pr.mytmobile.common.activity

import com.google.android.gms.location.LocationSettingsResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlin.jvm.internal.Lambda

internal class TMobileComponentActivityShowLocationSettingsIfRequiredClosure1x2x2(val activity: TMobileComponentActivity) :
    Lambda<Unit>(1), Function1<LocationSettingsResponse, Unit>
{
    override fun invoke(response: LocationSettingsResponse) {
        // Throws NullPointerException if the response carries no settings states.
        if (response.locationSettingsStates!!.isLocationPresent) {
            TmoLog.d("<Suppression>  BaseActivity -> location already enabled")
            activity.requestCurrentLocation()
        }
    }
}
