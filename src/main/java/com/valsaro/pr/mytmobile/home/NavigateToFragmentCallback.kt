package com.valsaro.pr.mytmobile.home

import android.os.Bundle

/**
 * Callback interface for launching a fragment
 * with a bundle
 */
fun interface NavigateToFragmentCallback {
    fun launchFragment(bundle: Bundle)
}
