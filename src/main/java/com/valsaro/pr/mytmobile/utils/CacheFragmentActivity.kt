/*
 * Base activity that replaces fragments in a container, holding the transaction back when
 * canReplaceFragment() says committing is not allowed and committing it in onResume. Each
 * replacement marks the outgoing fragment's redactions as not configured and the incoming
 * fragment's as configured in the redaction repository. onCreate also starts forwarding payment
 * SDK analytics reports, tagged with overridePSDKPageID, for as long as the activity's lifecycle
 * allows the observer to receive them.
 */
package com.valsaro.pr.mytmobile.utils

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.valsaro.payment.capture.analytics.PaymentSdkAnalytics
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.TmobileAnalyticsActivity
import com.valsaro.pr.mytmobile.quarara.data.QuararaRedactionRepository
import com.valsaro.pr.mytmobile.extensions.canReplaceFragment
import com.valsaro.pr.mytmobile.payments.common.analytics.PSdkAnalytics
import org.koin.android.ext.android.inject

/**
 * Stores references to fragment transactions until they can safely be executed, if necessary.
 */
abstract class CacheFragmentActivity : TmobileAnalyticsActivity() {
    /**
     * Holds at most one deferred transaction; a later deferred replace takes its place.
     */
    private var pendingTransaction: FragmentTransaction? = null

    private val pSdkAnalytics: PSdkAnalytics by inject()
    private val redactionRepository: QuararaRedactionRepository by inject()

    /**
     * Page ID passed along with each forwarded payment SDK report; null unless a subclass or
     * caller sets it.
     */
    var overridePSDKPageID: String? = null
    fun replaceFragment(
        @IdRes containerId: Int,
        fragment: Fragment,
        withAnimation: Boolean
    ) {
        // Defaults to adding the transaction to the back stack.
        replaceFragment(containerId, fragment, withAnimation, true)
    }

    fun replaceFragment(
        @IdRes containerId: Int,
        fragment: Fragment,
        withAnimation: Boolean,
        addToBackStack: Boolean
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        if (addToBackStack) {
            transaction.addToBackStack(fragment.javaClass.simpleName)
        }
        if (withAnimation) {
            transaction.setCustomAnimations(
                R.anim.layout_slide_in_from_right,
                R.anim.layout_slide_out_from_left,
                R.anim.layout_slide_in_from_left,
                R.anim.layout_slide_out_from_right
            )
        }

        supportFragmentManager.findFragmentById(containerId)?.let {
            redactionRepository.setFragmentRedactionsAsConfigured(it, false)
        }

        transaction.replace(containerId, fragment)
        if (canReplaceFragment()) {
            transaction.commit()
        } else {
            pendingTransaction = transaction
        }

        // Runs whether the commit happened now or was deferred.
        redactionRepository.setFragmentRedactionsAsConfigured(fragment, true)

    }

    // Forwards payment SDK analytics reports to the app's analytics
    fun observeTrackAnalytics(){
        PaymentSdkAnalytics.trackAnalytics.asLiveData().observe(this, Observer { report ->
            pSdkAnalytics.reportPaymentSdkAnalytics(report, overridePSDKPageID)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeTrackAnalytics()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // Committing here, after super.onResume(), is when the deferred replace finally takes
        // effect.
        pendingTransaction?.commit()
        pendingTransaction = null
    }
}
