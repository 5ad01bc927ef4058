/*
 * Activity that starts biometric authentication through the LoginManager from Koin as soon as it
 * is created. Its static show method lets code without an activity, such as a receiver or service,
 * launch it. Creation and destruction are only logged.
 */
package com.valsaro.pr.mytmobile.preauthentication

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.android.ext.android.get

class PreAuthenticationActivity : TMobileAppCompatActivity() {

    companion object {
        fun show(context: Context) {
            Intent(context, PreAuthenticationActivity::class.java).apply {
                // FLAG_ACTIVITY_NEW_TASK is required when the context is not an activity.
                // FLAG_ACTIVITY_CLEAR_TASK clears the target task before this activity starts.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        TmoLog.d("<PreAuthentication> " + "activity created")

        // Runs on every creation, including recreation after a configuration change, so
        // authentication may be requested more than once.
        get<LoginManager>().requestBioAuthentication(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TmoLog.d("<PreAuthentication> " + "activity destroyed")
    }
}
