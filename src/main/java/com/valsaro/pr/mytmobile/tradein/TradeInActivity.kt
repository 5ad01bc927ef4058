/*
 * Opens a trade-in screen that hosts a navigation graph, optionally carrying shipping label data
 * from a call-to-action into the graph's start arguments. onCreate inflates the layout, loads the
 * trade-in Koin module, wires the close icon and then sets the graph; onDestroy unloads the
 * module. The close icon logs an analytics event only when the current destination is a shipping
 * label fragment, then finishes the activity.
 */
package com.valsaro.pr.mytmobile.tradein

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.coredata.tradein.ShippingLabelPayload
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity
import com.valsaro.pr.mytmobile.databinding.ActivityTradeInBinding
import com.valsaro.pr.mytmobile.tradein.ui.di.tradeInFeatureModule
import com.valsaro.pr.mytmobile.tradein.ui.shippinglabel.ShippingLabelBaseFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class TradeInActivity : TMobileAppCompatActivity() {

    lateinit var viewBinding: ActivityTradeInBinding
    lateinit var navController: NavController

    companion object {
        /**
         * The context must be an Activity, since it is cast to one to apply the slide transition.
         */
        fun showShippingLabelFlow(context: Context, cta: CeCta) {
            val intent = Intent(context, TradeInActivity::class.java)
            // If any link in the payload chain is null, no extra is added and the activity starts
            // without it.
            cta.ctaPayload?.requestPayload?.shippingLabelPayload?.run {
                intent.putExtra(
                    "shippingLabelPayload",
                    ShippingLabelPayload(returnAuthorizationNumber, emailAddress, customerName)
                )
            }
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(
                R.anim.layout_slide_in_from_right,
                R.anim.layout_slide_out_from_left
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityTradeInBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Loaded here and unloaded in onDestroy, so the module's definitions exist only while this
        // activity does.
        loadKoinModules(tradeInFeatureModule)
        initUI()
        setupNavGraph()
    }

    override fun onDestroy() {
        super.onDestroy()
        unloadKoinModules(tradeInFeatureModule)
    }

    fun setupNavGraph() {
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_trade_in) as NavHostFragment)
            .navController
        // Passing intent.extras as start arguments lets the first destination read
        // "shippingLabelPayload" under that key.
        navController.setGraph(
            navController.navInflater.inflate(R.navigation.trade_in_navigation),
            intent.extras
        )
    }

    fun initUI() {
        viewBinding.closeIcon.setOnClickListener { onCloseIconClicked(this, it) }
    }

}

private fun onCloseIconClicked(activity: TradeInActivity, view: View) {
    // Looks two levels down, from the activity's primary navigation fragment to its child
    // manager's primary fragment; either step may yield null.
    val baseFragment =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
    if (baseFragment is ShippingLabelBaseFragment) {
        with(baseFragment) {
            Analytics.iconClickEvent(
                activity.getString(R.string.close),
                activity.getString(R.string.page),
                pageId,
                activity.getString(R.string.icon_close),
                activity.getString(R.string.icon_close),
                null,
                TradeInActivity::class.java
            )
        }
    }
    // Runs whether or not the analytics event was sent.
    activity.finish()
}
