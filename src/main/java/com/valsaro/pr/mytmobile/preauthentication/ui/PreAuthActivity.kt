/*
 * Starts a fresh task holding only this screen and, once created, asks the login manager to run
 * biometric authentication with this activity as host; creation and destruction are logged.
 */
package com.valsaro.pr.mytmobile.preauthentication.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity

/**
 * Activity that requests biometric authentication from the user as soon as it is created.
 */
class PreAuthActivity : TMobileAppCompatActivity() {

    companion object {
        fun show(context: Context) {
            val intent = Intent(context, PreAuthActivity::class.java).apply {
                // NEW_TASK lets a non-activity context start this screen. Combined with it,
                // CLEAR_TASK clears any existing task first, and MULTIPLE_TASK makes a new task be
                // launched.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
        }
    }

    // ================================================================================================================
    //      Lifecycle
    // ================================================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TmoLog.d("<PreAuthentication> activity created")
        // loginManager is not declared in this class and is reached through the superclass.
        loginManager.requestBioAuthentication(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TmoLog.d("<PreAuthentication> activity destroyed")
    }

}
