package com.valsaro.core.connections.auth.credentials.mock

import android.os.Bundle

import androidx.activity.ComponentActivity

/**
 * A mock ASDK authentication activity. Sets an OK result and calls [finish] immediately upon creation.
 */
class MockAuthActivity : ComponentActivity() {
    /**
     * No UI is shown; the caller gets RESULT_OK with no data Intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK)
        finish()
    }
}
