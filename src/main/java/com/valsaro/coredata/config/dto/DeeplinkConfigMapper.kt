/*
 * Turns the optional deeplink configuration, received as a serialized DTO, into the
 * DeeplinkConfigData model, so callers always get a legacy link table whether or not the config
 * supplied one. The single map call uses the DTO's legacyDeeplinkMap when it is present and
 * otherwise substitutes a built-in table of legacy link paths to destination keys. The object
 * holds no state. Each call that falls back builds a fresh default map.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.DeeplinkConfigData
import com.valsaro.coredata.utils.Mapper

/**
 * Mapper for Deep Link Config
 */
object DeeplinkConfigMapper : Mapper<DeeplinkConfigDto?, DeeplinkConfigData> {
    /**
     * Accepts null input, so a missing config section needs no special case upstream: a null DTO
     * and a DTO whose legacyDeeplinkMap is null both fall through to the defaults. A supplied map,
     * even an empty one, replaces the defaults wholesale rather than merging with them. For
     * example, a remote map holding only "mya-page/home_page" leaves every other legacy path
     * unmapped.
     */
    override fun map(input: DeeplinkConfigDto?): DeeplinkConfigData {
        // Keys are legacy link paths beginning with "mya-page/", "mya-feature/" or "mya-webview/",
        // and values are destination keys. Values may repeat, so "mya-page/alerts_page" and
        // "mya-page/home_page" both lead to "chrome_home". Every web address under "mya-webview/"
        // appears twice with the same value, once percent-encoded and once plain, so a link
        // matches whether or not its address was encoded. mapOf keeps this insertion order when
        // the map is iterated.
        return DeeplinkConfigData(
            legacyDeeplinkMap =
                input?.legacyDeeplinkMap ?: mapOf(
                    "mya-feature/messaging" to "chrome_chat",
                    "mya-page/alerts_page" to "chrome_home",
                    "mya-page/app_settings_page" to "appAndDeviceSettings_cta",
                    "mya-page/billing_payments_page" to "chrome_bill",
                    "mya-page/contact_us_page" to "callUs_cta",
                    "mya-page/find_store_page" to "storeLocator_cta",
                    "mya-page/help_and_support_page" to "contactUsPage_cta",
                    "mya-page/home_page" to "chrome_home",
                    "mya-page/profile_page" to "chrome_account",
                    "mya-page/usage_plan_page" to "usagePage_cta",
                    "mya-webview/https%3A%2F%2Fmy.t-mobile.com%2Fbilling%2Factivity-and-alerts.mtmo.html" to "activityAndAlerts_cta",
                    "mya-webview/https%3A%2F%2Fmy.t-mobile.com%2Fbilling%2Feipdetails.mtmo.html" to "installmentPlan_cta",
                    "mya-webview/https%3A%2F%2Fmy.t-mobile.com%2Fbilling%2Fmanageautopay.html" to "manageAutoPay_cta",
                    "mya-webview/https%3A%2F%2Fmy.t-mobile.com%2Fbilling%2Fpayment-arrangements-methods.mtmo.html" to "paymentArrangementMethods_cta",
                    "mya-webview/https%3A%2F%2Fmy.t-mobile.com%2Fbilling%2Fpayment-arrangements.mtmo.html" to "paymentArrangement_cta",
                    "mya-webview/https%3A%2F%2Fmy.t-mobile.com%2Fbilling%2Fsummary.mtmo.html" to "billSummary_cta",
                    "mya-webview/https%3A%2F%2Fmy.t-mobile.com%2Ffeatured-plan.html" to "nowNetflixPromo_cta",
                    "mya-webview/https%3A%2F%2Fmy.t-mobile.com%2Fmyphone%2Fcheckorder.mtmo.html" to "orderStatus_cta",
                    "mya-webview/https%3A%2F%2Fmy.t-mobile.com%2Fonetimepayment" to "otp_cta",
                    "mya-webview/https%3A%2F%2Fmy.t-mobile.com%2Fpaymentarrangement" to "paymentArrangement_cta",
                    "mya-webview/https%3A%2F%2Fmy.t-mobile.com%2Fplan-benefits" to "planBenefits_cta",
                    "mya-webview/https%3A%2F%2Fmy.t-mobile.com%2Fplans%2Fservices-list.mtmo.html" to "servicesList_cta",
                    "mya-webview/https%3A%2F%2Fmy.t-mobile.com%2Fplans.mtmo.html" to "plansServices_cta",
                    "mya-webview/https%3A%2F%2Fmy.t-mobile.com%2Fprofile%2Fediteasypay.mtmo.html" to "profile_cta",
                    "mya-webview/https%3A%2F%2Fmy.t-mobile.com%2Fprofile%2Feditpaperlessbilling.mtmo.html" to "paperlessBilling_cta",
                    "mya-webview/https%3A%2F%2Fmy.t-mobile.com%2Fprofile.line-settings.html" to "lineSettings_cta",
                    "mya-webview/https%3A%2F%2Fmy.t-mobile.com%2Fpurchase%2Fproductlist" to "productList_cta",
                    "mya-webview/https%3A%2F%2Fmy.t-mobile.com%2Fpurchase%2Fshop" to "chrome_shop",
                    "mya-webview/https://my.t-mobile.com/billing/activity-and-alerts.mtmo.html" to "activityAndAlerts_cta",
                    "mya-webview/https://my.t-mobile.com/billing/eipdetails.mtmo.html" to "installmentPlan_cta",
                    "mya-webview/https://my.t-mobile.com/billing/manageautopay.html" to "manageAutoPay_cta",
                    "mya-webview/https://my.t-mobile.com/billing/payment-arrangements-methods.mtmo.html" to "paymentArrangementMethods_cta",
                    "mya-webview/https://my.t-mobile.com/billing/payment-arrangements.mtmo.html" to "paymentArrangement_cta",
                    "mya-webview/https://my.t-mobile.com/billing/summary.mtmo.html" to "billSummary_cta",
                    "mya-webview/https://my.t-mobile.com/featured-plan.html" to "nowNetflixPromo_cta",
                    "mya-webview/https://my.t-mobile.com/myphone/checkorder.mtmo.html" to "orderStatus_cta",
                    "mya-webview/https://my.t-mobile.com/onetimepayment" to "otp_cta",
                    "mya-webview/https://my.t-mobile.com/paymentarrangement" to "paymentArrangement_cta",
                    "mya-webview/https://my.t-mobile.com/plan-benefits" to "planBenefits_cta",
                    "mya-webview/https://my.t-mobile.com/plans.mtmo.html" to "plansServices_cta",
                    "mya-webview/https://my.t-mobile.com/plans/services-list.mtmo.html" to "servicesList_cta",
                    "mya-webview/https://my.t-mobile.com/profile.line-settings.html" to "lineSettings_cta",
                    "mya-webview/https://my.t-mobile.com/profile/editeasypay.mtmo.html" to "profile_cta",
                    "mya-webview/https://my.t-mobile.com/profile/editpaperlessbilling.mtmo.html" to "paperlessBilling_cta",
                    "mya-webview/https://my.t-mobile.com/purchase/productlist" to "productList_cta",
                    "mya-webview/https://my.t-mobile.com/purchase/shop" to "chrome_shop"
                )
        )
    }
}
