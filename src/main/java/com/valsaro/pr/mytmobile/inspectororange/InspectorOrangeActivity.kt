/*
 * Opens a SIM swap flow for a phone or a wearable, starting on a screen picked from the intent's
 * payload. onCreate loads the Koin module, watches the view model's completion flag, copies the
 * SimSwapPayload into the view model, and builds the navigation graph from the checked device
 * type. The view model is shared state: initFromIntent writes deviceType, ban and lineNumber
 * before isPayloadMissingData reads them, so that order must hold. Activities started through
 * mStartForResult return a bundle, and launchFragment routes it by its page_type.
 */
package com.valsaro.pr.mytmobile.inspectororange

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.valsaro.cardengine.coredata.cta.SimSwapPayload
import com.valsaro.coredata.inspectororange.model.DeviceType
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity
import com.valsaro.pr.mytmobile.home.NavigateToFragmentCallback
import com.valsaro.pr.mytmobile.inspectororange.di.inspectorOrangeModule
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

/**
 * Activity hosting the InspectorOrange flow.
 *
 * The start destination is chosen from the device type of an optional SimSwapPayload in the
 * intent. Without a payload, or with a payload that lacks required data, the flow starts at
 * the error page.
 */
class InspectorOrangeActivity : TMobileAppCompatActivity(), NavigateToFragmentCallback {
    companion object {
        /**
         * The same key writes the extra in startDeviceFlow and reads it in initFromIntent, so both
         * sides must use this constant.
         */
        const val SIM_SWAP_PAYLOAD = "simSwapPayload"

        /**
         * Launches the InspectorOrange flow using [context] and [payLoad]
         *
         * @param context the [Context] to use to launch the InspectorOrange flow
         */
        fun startDeviceFlow(
            context: Context,
            payLoad: SimSwapPayload? = null,
        ) {
            val intent = Intent(context, InspectorOrangeActivity::class.java)
            payLoad?.let { intent.putExtra(SIM_SWAP_PAYLOAD, payLoad) }
            // context must be an Activity, because it is cast to one to apply the slide transition
            // after starting.
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(
                R.anim.layout_slide_in_from_right,
                R.anim.layout_slide_out_from_left,
            )
        }

        /**
         * Only a RESULT_OK result whose data holds a Bundle under "bundle" reaches launchFragment;
         * every other result is dropped without notice.
         */
        private fun handleActivityResult(
            activity: InspectorOrangeActivity,
            result: ActivityResult,
        ) {
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val bundle =
                        when {
                            // On API 33 and above the typed lookup is used; older versions use the
                            // deprecated call with a safe cast, so a value of the wrong type
                            // becomes null.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                                it.getParcelableExtra("bundle", Bundle::class.java)
                            }

                            else -> {
                                @Suppress("DEPRECATION")
                                it.getParcelableExtra("bundle") as? Bundle
                            }
                        }
                    bundle?.let { theBundle -> activity.launchFragment(theBundle) }
                }
            }
        }
    }

    /**
     * The lookup is lazy because the main_nav_host view exists only after setContentView in
     * onCreate.
     */
    private val navControllerLazy: Lazy<NavController> = lazy { findNavController(R.id.main_nav_host) }

    private val navController: NavController
        get() = navControllerLazy.value

    private val viewModelLazy: Lazy<InspectorOrangeViewModel> = viewModels()
    private val viewModel: InspectorOrangeViewModel get() = viewModelLazy.value

    /**
     * Registered while the activity is being constructed, since AndroidX requires result launchers
     * to be registered before the activity reaches STARTED.
     */
    var mStartForResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result -> handleActivityResult(this@InspectorOrangeActivity, result) }

    /**
     * Returns null unless a payload is present and passes isPayloadMissingData, and null leads to
     * the error page. The view model is still filled from a rejected payload, and
     * resetEnteredValues clears input left from an earlier run.
     */
    private fun initFromIntent(): DeviceType? {
        viewModel.ban = loginManager.getBan()
        viewModel.resetEnteredValues()
        var deviceType: DeviceType? = null
        intent.extras?.let { bundle ->
            val payLoad =
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        bundle.getParcelable(SIM_SWAP_PAYLOAD, SimSwapPayload::class.java)
                    }

                    else -> {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable(SIM_SWAP_PAYLOAD) as? SimSwapPayload
                    }
                }
            payLoad?.let {
                viewModel.apply {
                    lineName = payLoad.nickName ?: ""
                    deviceImageUrl = payLoad.deviceImageUrl ?: ""
                    watchIMEI = payLoad.imei
                    deviceModel = payLoad.deviceModel ?: ""
                    // A null or empty msisdn becomes an empty string, which isPayloadMissingData
                    // then treats as missing.
                    lineNumber = if (!payLoad.msisdn.isNullOrEmpty()) payLoad.msisdn else ""
                    this.deviceType = DeviceType.fromLineType(payLoad.lineType ?: "")
                    isStandAlonePlan = payLoad.isStandAlone
                    selectedPlan = payLoad.selectedPlan ?: ""
                }
                // This check reads viewModel.deviceType and lineNumber, so it must run after the
                // apply block above.
                if (!isPayloadMissingData(payLoad)) {
                    deviceType = viewModel.deviceType
                }
            }
        }
        return deviceType
    }

    /**
     * Example: a WEARABLE payload with a non-null imei, isStandAlone true and selectedPlan ""
     * returns true and leads to the error page. PHONE needs only a ban and a line number. Any
     * other device type returns false, but configureStartDestination has no screen for it, so it
     * still starts on the error page.
     */
    private fun isPayloadMissingData(payLoad: SimSwapPayload): Boolean {
        when (viewModel.deviceType) {
            DeviceType.WEARABLE -> {
                if (payLoad.imei == null) {
                    return true
                }
                if (payLoad.isStandAlone && payLoad.selectedPlan.isNullOrEmpty()) {
                    return true
                }
                if (viewModel.ban.isNullOrEmpty() || viewModel.lineNumber.isNullOrEmpty()) {
                    return true
                }
            }

            DeviceType.PHONE -> {
                if (viewModel.ban.isNullOrEmpty() || viewModel.lineNumber.isNullOrEmpty()) {
                    return true
                }
            }

            else -> {
                return false
            }
        }
        return false
    }

    private fun observeCompletion() {
        // The observer is tied to this activity's lifecycle, and the flow closes once the view
        // model reports complete as true.
        viewModel.complete.observe(this) { complete ->
            if (complete) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches the loadKoinModules call in onCreate, so the module's definitions exist
        // only while this activity is alive.
        unloadKoinModules(inspectorOrangeModule)
    }

    /**
     * Called during onCreate to configure the starting destination fragment based on the given
     * [DeviceType] or an error if the [DeviceType] cannot be determined
     *
     * @param deviceType the [DeviceType] (phone or watch) or null if error
     */
    private fun configureStartDestination(
        deviceType: DeviceType?,
    ) {
        // The start arguments stay null for the device screens; only the error screen gets the
        // bundle from getErrorPageBundle.
        var bundle: Bundle? = null
        val navigation = navController.navInflater.inflate(R.navigation.inspector_orange_navigation)
        when (deviceType) {
            DeviceType.WEARABLE -> navigation.setStartDestination(R.id.whichWatchToActivateFragment)
            DeviceType.PHONE -> navigation.setStartDestination(R.id.newCurrentDeviceFragment)
            else -> {
                navigation.setStartDestination(R.id.errorFragment)
                bundle = viewModel.getErrorPageBundle(false)
            }
        }
        navController.setGraph(navigation, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspector_orange)

        loadKoinModules(inspectorOrangeModule)
        observeCompletion()
        configureStartDestination(initFromIntent())
    }

    override fun launchFragment(bundle: Bundle) {
        // A missing or unknown page_type does nothing, so the current screen stays.
        when (bundle.getString("page_type")) {
            "card_page" -> navController.navigate(R.id.actionCardsViewFragment, bundle)
            "web_page" -> navController.navigate(R.id.actionWebContentFragment, bundle)
            else -> {}
        }
    }
}
