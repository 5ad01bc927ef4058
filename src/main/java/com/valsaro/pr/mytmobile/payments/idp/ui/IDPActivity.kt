package com.valsaro.pr.mytmobile.payments.idp.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavController
import androidx.navigation.findNavController

import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.ActivityInternationalDataPassBinding
import com.valsaro.pr.mytmobile.home.NavigateToFragmentCallback
import com.valsaro.pr.mytmobile.payments.idp.di.idpModule
import com.valsaro.pr.mytmobile.payments.idp.viewmodel.IDPViewModel
import com.valsaro.pr.mytmobile.utils.CacheFragmentActivity
import com.valsaro.pr.mytmobile.utils.UiTransitionUtils

import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

/**
 * Activity for the International Data Pass (IDP) module.
 * This activity handles the display of IDP-related screens and manages navigation
 * between different fragments within the IDP flow.
 *
 * It implements [NavigateToFragmentCallback] to handle navigation events from child fragments.
 */
@StabilityInferred(parameters = 0)
class IDPActivity : CacheFragmentActivity(), NavigateToFragmentCallback {

    /**
     * Lazy because the nav host only exists after setContentView; touching this earlier in
     * onCreate would fail to find the container.
     */
    val navController: NavController by lazy {
        findNavController(R.id.idp_fragment_container)
    }
    val viewModel by viewModels<IDPViewModel>()

    /**
     * Launches a fragment based on the data provided in the bundle.
     * It checks the "page_type" in the bundle to determine which fragment to show.
     *
     * @param bundle A [Bundle] containing information about the page to navigate to.
     */
    override fun launchFragment(bundle: Bundle) {
        // The flag is written into the caller's bundle before navigating, so the destination
        // fragment reads it from its arguments and any existing value is overwritten.
        bundle.putBoolean("closeIdpOnBackPressed", viewModel.closeIdpOnBackPressed())

        // Only "web_page" navigates; a missing or unknown page_type is ignored silently.
        when (bundle.getString("page_type")) {
            "web_page" -> navController.navigate(R.id.actionIDPWebContentFragment, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The IDP module is loaded before setContentView so that fragments and view models created
        // during inflation can resolve their dependencies; it is unloaded again in onDestroy.
        loadKoinModules(idpModule)
        setContentView(ActivityInternationalDataPassBinding.inflate(layoutInflater).root)
    }

    override fun onDestroy() {
        super.onDestroy()
        unloadKoinModules(idpModule)
    }

    companion object {

        /**
         * Starting point for calling [IDPActivity]
         */
        @JvmStatic
        fun show(sourceActivity: Activity) {
            val intent = Intent(sourceActivity, IDPActivity::class.java)
            // The true flag is passed through to UiTransitionUtils unchanged.
            UiTransitionUtils.startActivitySlideUpAnimation(sourceActivity, intent, true)
        }
    }
}
