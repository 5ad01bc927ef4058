/*
 * Passes the upgrade line's contact first name, first device model and phone number to the
 * upgrade-line blade. Any value that is missing, including when the whole list is null, is sent as
 * an empty string.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.LineUpgradeList

internal class ProductListViewModelGetSelectedLineUpgradeDataClosure1x1x1(
    private val model: ProductListViewModel
) : (LineUpgradeList?) -> Unit {
    override fun invoke(it: LineUpgradeList?) {
        val contact = it?.contact?.firstName ?: ""
        // firstOrNull() yields null when deviceDetails is present but empty.
        val deviceModel = it?.deviceDetails?.firstOrNull()?.model ?: ""
        val number = it?.phoneNumber ?: ""
        model.updateDetailForUpgradeLineBlade(contact, deviceModel, number)
    }
}
