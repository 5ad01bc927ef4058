package com.valsaro.pushhandlersdk.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valsaro.commonssdk.utils.disableScreenShot
import com.valsaro.pushhandlersdk.R

/**
 * The biometric push approval screen that a "bio" push opens (PushHandlerAgentImpl): it shows
 * the request (PushBioConfirmationFragment) with the push's extras as arguments. The
 * confirmation fragment puts the authentication fragment into the same container once the user
 * approves.
 */
class BioActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableScreenShot()
        setContentView(R.layout.activity_push_bio)
        if (savedInstanceState == null) {
            val confirmationFragment = PushBioConfirmationFragment()
            confirmationFragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_layout, confirmationFragment).commit()
        }
    }
}
