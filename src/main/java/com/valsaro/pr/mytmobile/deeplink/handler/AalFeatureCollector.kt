/*
 * Reacts to each emitted Features value by looking up the SHOP feature's "aal" flag, matched
 * case-insensitively, and opens CommerceActivity in AAL mode only when that flag's action is ON
 * and the payload is a Bundle.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import android.app.Activity
import android.os.Bundle
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.pr.mytmobile.commerce.CommerceActivity
import kotlinx.coroutines.flow.FlowCollector

class AalFeatureCollector (private val payload: Any?, private val activity: Activity): FlowCollector<Features> {
    override suspend fun emit(value: Features){
        handleFeatures(value)
    }

    suspend fun handleFeatures(features: Features) {
        val shopFeature = features.getFeature(Features.FeatureName.SHOP)
        val aal =
            shopFeature?.flags?.find { it.flag.equals("aal", ignoreCase = true) }
        val featureStatus = aal?.action
        // A missing SHOP feature, flag list or aal flag leaves featureStatus null, so nothing
        // opens; the Bundle's contents are never read.
        if (featureStatus == FeatureFlag.Action.ON && payload is Bundle) {
            CommerceActivity.show(activity, CommerceLaunchMode.AAL, null, null, null)
        }
    }
}
