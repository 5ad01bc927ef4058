/*
 * Reacts to each emitted Features value by checking the SHOP feature's "upgrades" flag, matched
 * case-insensitively; when it is ON and the payload is a Bundle, it opens CommerceActivity in
 * UPGRADE mode with the device family and promo id read from that Bundle.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import android.app.Activity
import android.os.Bundle
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.pr.mytmobile.commerce.CommerceActivity
import kotlinx.coroutines.flow.FlowCollector

class UpgradeFeatureCollector(private val payload: Any?, private val activity: Activity): FlowCollector<Features> {
    override suspend fun emit(value: Features) {
        handleFeatures(value)
    }

    suspend fun handleFeatures(features: Features){
        val shopFeature = features.getFeature(Features.FeatureName.SHOP)
        val upgrades =
            shopFeature?.flags?.find { it.flag.equals("upgrades", ignoreCase = true) }
        val featureStatus = upgrades?.action
        if(featureStatus == FeatureFlag.Action.ON) {
            if (payload is Bundle) {
                // Either key may be absent, in which case getString returns null and that null is
                // passed on to CommerceActivity.show.
                val deviceFamily = payload.getString("deviceFamily")
                val promoId = payload.getString("promoId")
                TmoLog.d("amk getting deviceFamily ($deviceFamily) and promoId ($promoId) from CTA payload")
                CommerceActivity.show(activity, CommerceLaunchMode.UPGRADE, deviceFamily, promoId, null)
            }
        }
    }
}
