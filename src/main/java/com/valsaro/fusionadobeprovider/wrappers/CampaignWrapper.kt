/*
 * Forwards ICampaignWrapper.registerExtension to the static Adobe Campaign registration call; any
 * InvalidInitException propagates to the caller uncaught.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.adobe.marketing.mobile.Campaign
import com.adobe.marketing.mobile.InvalidInitException
import com.valsaro.fusionadobeprovider.protocols.ICampaignWrapper

internal class CampaignWrapper: ICampaignWrapper {

    @Throws(InvalidInitException::class)
    override fun registerExtension() {
        Campaign.registerExtension()
    }
}
