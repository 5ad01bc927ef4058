/*
 * Builds phone-call and dial intents from a URI string and starts them. call() checks the
 * CALL_PHONE permission; when it is reported missing, it still tries startActivity and falls back
 * to permissionRequest on a SecurityException. Otherwise it goes straight to permissionRequest,
 * whose callback starts the same ACTION_CALL intent only when permission is granted. callCare
 * reuses call with CARE_PHONE_NUMBER, while dial starts ACTION_DIAL with no permission check.
 */
package com.valsaro.pr.mytmobile.common.intent

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.extensions.permissionRequest
import com.valsaro.pr.mytmobile.permissions.Permission

class PhoneDialer {

    private fun lacksCallPermission(context:Context) = ContextCompat.checkSelfPermission(context,Manifest.permission.CALL_PHONE) != PermissionChecker.PERMISSION_GRANTED

    private fun requestPermissions(activity: Activity, callIntent: Intent){
        activity.permissionRequest(arrayOf(Permission.CallPhone),""){isGranted ->
            if (isGranted){
                activity.startActivity(callIntent)
            } else {
                TmoLog.e("<Dialer> Error - Fragment.context Context is null!")
            }
        }
    }

    @Throws(SecurityException::class)
    fun call(activity: Activity?, phoneNumber: String) {
        if (activity != null) {
            val callIntent = Intent(Intent.ACTION_CALL)
            // The number is parsed unchanged, so callers must pass the full tel: URI, as
            // CARE_PHONE_NUMBER does.
            callIntent.data = Uri.parse(phoneNumber)

            if (lacksCallPermission(activity)){
                try{
                    activity.startActivity(callIntent)
                }catch (ex:SecurityException){
                    // A SecurityException from startActivity is caught here and routed into the
                    // permission request rather than propagating.
                    requestPermissions(activity, callIntent)
                }
            } else {
                requestPermissions(activity, callIntent)
            }
        } else {
            TmoLog.e("<Dialer> Error - Fragment.context Context is null!")
        }
    }

    /**
     * Initiates a phone call to customer care.
     */
    fun callCare(activity:Activity?) {
        call(activity, CARE_PHONE_NUMBER)
    }

    fun dial(context: Context, phoneNumber: String) {
        TmoLog.d("<Dialer> Dialing phone with Intent URI: $PHONE_PREFIX$phoneNumber")
        val dialIntent = Intent(Intent.ACTION_DIAL)
        dialIntent.data = Uri.parse(phoneNumber)
        context.startActivity(dialIntent)
    }

    companion object {
        const val PHONE_PREFIX = "tel:"
        /**
         * Both parts are constants, so this is the compile-time string tel:611 that callCare
         * passes on.
         */
        const val CARE_PHONE_NUMBER = PHONE_PREFIX + "611"
    }
}
