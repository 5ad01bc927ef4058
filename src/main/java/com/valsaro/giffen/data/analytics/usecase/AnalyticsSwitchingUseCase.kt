/*
 * Turns screen views and taps in a flow for switching to T-Mobile into analytics events, and sends
 * each one to an injected FusionRepository. Each public method fixes a channel, sub-section, page
 * name and page type, adds any extra key/value pairs, and makes one repository call. Page views go
 * through reportPageEventAsync. Taps go through reportAction, reportEdgeAction or reportClick, and
 * one page view is also sent through reportEdgePageEventAsync. The class shares only two values:
 * the repository and pagePrefix, which forms full previous-page names. Cart methods build a
 * product string: entries are made of semicolon-separated fields, evars within an entry are joined
 * with "|", and entries for several lines are joined with commas. The class keeps no mutable
 * state, so callers may invoke its methods in any order and as often as screens require.
 */
package com.valsaro.giffen.data.analytics.usecase

import com.valsaro.giffen.core.analytics.fusion.GiffenFusionParam
import com.valsaro.giffen.core.analytics.fusion.InstallmentPaymentCount
import com.valsaro.giffen.core.analytics.fusion.ItemAvailableStatus
import com.valsaro.giffen.core.analytics.fusion.OrderType
import com.valsaro.giffen.core.analytics.fusion.PortInType
import com.valsaro.giffen.core.analytics.fusion.ProductFinanceOption
import com.valsaro.giffen.core.analytics.fusion.ProductType
import com.valsaro.giffen.core.cart.cartdetail.Line
import com.valsaro.giffen.data.analytics.fusion.FusionRepository
import com.valsaro.giffen.util.extension.toDecimalStr
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam

/**
 * Built around a single FusionRepository. No public method returns a value: each one's only effect
 * is a debug log line (in most of them) and the report handed to the repository.
 */
class AnalyticsSwitchingUseCase(fusionRepository: FusionRepository) {

    /**
     * Every public method reports through this reference; the class makes no other outside calls
     * besides logging.
     */
    private val repository = fusionRepository

    /**
     * Built once when the object is constructed. Appending "<sub-section> : <page>" gives the
     * previous-page names used below, for example pagePrefix + "Hub : Hub Home" in
     * analyticsTellUsAboutYourPhone.
     */
    private val pagePrefix = "${FusionCoreParam.GLOBAL_SITE_NAME.defaultValue} | T-Mobile Switch | "

    /**
     * Builds the product string for one line: a plan entry ';<soc>;1;;;<evars>', followed for the
     * third line by an entry for its first promotion, when one is present.
     */
    private fun lineProductData(index: Int, line: Line): String {
        // The declared type is non-null, yet the chain still uses safe calls. A missing plan, a
        // missing SOC list or an empty SOC list leaves soc as an empty string, which produces an
        // entry starting ";;1;;;".
        val soc = line?.plan?.socs?.firstOrNull() ?: ""
        // Each line is counted as a single unit, in both the plan entry and the promotion entry.
        val quantity = 1
        val products_category = ProductType.PLANS.value
        // No fallback is applied here, so a missing offer name reaches the evar35 template as the
        // text "null", because Kotlin string templates render null that way.
        val planName = line?.plan?.offerName
        // The entries keep this array order in the output, joined by "|". Reordering them changes
        // the reported string, though not the set of evars.
        val evars_standard = arrayOf(
            "evar22=postpay", // Bus Unit
            "evar26=${InstallmentPaymentCount.NA}", // Installment Payment Count
            "evar35=$planName", // Name of the plan
            "evar83=${index + 1}", // Line number (index is zero based)
            "evar100=$products_category", // Category
            "evar110=${ProductFinanceOption.MRC}") // Product/Service Finance Status
        // For index 0, soc "ABC" and plan "Plan X", the entry is
        // ";ABC;1;;;evar22=postpay|evar26=<NA>|evar35=Plan
        // X|evar83=1|evar100=<plans>|evar110=<MRC>". The first, fourth and fifth fields are empty.
        val planproductString = ";$soc;$quantity;;;${evars_standard.joinToString("|")}"

        // For index 2 the result can still be empty: that happens when the plan has no promotions
        // or the first promotion has no short description.
        val promotionproductString =
            if (index + 1 != 3) "" // Promotion data is only reported for the third line
            else {
                // Only the first promotion in the list is ever reported. Any further promotions on
                // the plan are left out.
                val promotionName = line?.plan?.price?.promotions?.firstOrNull()?.shortDescription
                // A null name skips the whole block, and the elvis operator below turns that case
                // into an empty string.
                promotionName?.let {
                    val promo_products_category = ProductType.PROMOTION.value
                    // This entry differs from the plan entry in three ways: it carries the plan
                    // SOC as evar24, it has no evar26, and it uses the literal "RECURRING" for
                    // evar110 instead of a ProductFinanceOption value.
                    val promo_evars_standard = arrayOf(
                        "evar22=postpay", // Bus Unit
                        "evar35=$promotionName", // Name of the promo
                        "evar83=${index + 1}", // Line number (index is zero based)
                        "evar24=$soc", // Plan SOC
                        "evar100=$promo_products_category", // Category
                        "evar110=RECURRING") // Product/Service Finance Status
                    ";$promotionName;$quantity;;;${promo_evars_standard.joinToString("|")}"
                } ?: ""
            }

        return "$planproductString${if (promotionproductString.isNotEmpty()) ",$promotionproductString" else ""}"
    }

    /**
     * A plain page view: the event name and page name are the same string, and no additional data
     * is sent.
     */
    fun aboutAutopayOverlay() {
        TmoLog.d("<Giffen Fusion>  aboutAutopayOverlay()")

        repository.reportPageEventAsync(
            currentFusionEventName = "About AutoPay Overlay",
            channel = "T-Mobile Switch",
            subSection = "Payment",
            pageName = "About AutoPay Overlay",
            pageType = "Native")
    }

    /**
     * Reports an error page in the Secondary Line sub-section. The caller's message goes in as the
     * alert text, next to the error flag "1".
     */
    fun accountErrorScreens(errorMsg: String){
        TmoLog.d("Giffen accountErrorScreens()")

        // This map is the same error-flag/alert pair that compatibilityCheckErrors,
        // creditCheckError and switchingIdentityCheckError build.
        val params = mapOf(
            FusionParam.ERROR_EVENT.keyName to "1",
            FusionParam.ALERT_MESSAGE.keyName to errorMsg
        )

        repository.reportPageEventAsync(
            currentFusionEventName = "Account Error Screens",
            channel = "T-Mobile Switch",
            subSection = "Secondary Line",
            pageName = "Account Error",
            pageType = "Native",
            additionalData = params
        )
    }


    /**
     * Reported as an action, not a page view. The page context travels in extraParams because
     * reportAction takes no channel or page arguments here.
     */
    fun accountSetupReminderDisplayedNotification() {
        TmoLog.d("<Giffen Fusion>  accountSetupReminderDisplayedNotification()")

        // The event type is left as an empty string and no element location is given. The same two
        // choices recur in the other reminder and welcome-button actions.
        repository.reportAction(
            name = "Account Setup Reminder Displayed",
            eventType = "",
            elementLocation = null,
            extraParams = mapOf(
                FusionParam.PAGE_CHANNEL.keyName to "T-Mobile Switch",
                FusionParam.PAGE_SUB_SECTION.keyName to "Hub",
                FusionParam.PAGE_NAME.keyName to "Hub - Personal Information",
                FusionParam.INTERACTION_PAGE_EVENT.keyName to "App Lockscreen Alert Displayed"
            )
        )
    }

    /**
     * Sends the same extraParams as accountSetupReminderDisplayedNotification, including the
     * "Displayed" page event. Only the action name tells the two events apart.
     */
    fun accountSetupReminderNotificationClicked() {
        TmoLog.d("<Giffen Fusion>  accountSetupReminderNotificationClicked()")

        repository.reportAction(
            name = "Account Setup Reminder Clicked",
            eventType = "",
            elementLocation = null,
            extraParams = mapOf(
                FusionParam.PAGE_CHANNEL.keyName to "T-Mobile Switch",
                FusionParam.PAGE_SUB_SECTION.keyName to "Hub",
                FusionParam.PAGE_NAME.keyName to "Hub - Personal Information",
                FusionParam.INTERACTION_PAGE_EVENT.keyName to "App Lockscreen Alert Displayed"
            )
        )
    }

    /**
     * One of the payment pages that also sends the site name. Its value is PAGE_SITE_NAME's
     * default rendered with toString(), so a null default would arrive as "null".
     */
    fun addACard() {
        TmoLog.d("<Giffen Fusion>  addACard()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Add a Card",
            channel = "T-Mobile Switch",
            subSection = "Payment",
            pageName = "Add a Card",
            pageType = "Native",
            additionalData = mapOf(
                FusionCoreParam.PAGE_SITE_NAME.keyName to FusionCoreParam.PAGE_SITE_NAME.defaultValue.toString()
            )
        )
    }

    /**
     * A simple overlay view in the Payment sub-section, with no extra data.
     */
    fun addBillingAddressOverlay() {
        TmoLog.d("<Giffen Fusion>  addBillingAddressOverlay()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Add Billing Address Overlay",
            channel = "T-Mobile Switch",
            subSection = "Payment",
            pageName = "Add Billing Address Overlay",
            pageType = "Native")
    }

    /**
     * A simple page view for the lock-status check in Line Setup.
     */
    fun analyticsCheckLockStatus() {
        TmoLog.d("Giffen analyticsCheckLockStatus()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Check Lock Status",
            channel = "T-Mobile Switch",
            subSection = "Line Setup",
            pageName = "Check Lock Status",
            pageType = "Native")
    }

    /**
     * The caller passes a route key. toLineSetupPageName turns a known key into a full
     * previous-page name and returns any other value unchanged.
     */
    fun analyticsFindYourNumber(previousPageSource: String) {
        TmoLog.d("Giffen analyticsFindYourNumber()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Find your account number",
            channel = "T-Mobile Switch",
            subSection = "Line Setup",
            pageName = "Find your account number",
            pageType = "Native",
            additionalData = mapOf(FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName to toLineSetupPageName(previousPageSource))
        )
    }

    /**
     * This is the only page view whose channel is "Account" rather than "T-Mobile Switch". Because
     * the arguments are named, listing channel first does not matter.
     */
    fun analyticsHubScreen() {
        TmoLog.d("Giffen analyticsHubScreen()")

        repository.reportPageEventAsync(
            channel = "Account",
            currentFusionEventName = "Hub Home",
            subSection = "Hub",
            pageName = "Hub Home",
            pageType = "Native")
    }

    /**
     * Landing page of the Compatibility sub-section. Several later methods name it as their
     * previous page.
     */
    fun analyticsLandingScreen() {
        TmoLog.d("Giffen analyticsLandingScreen()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Our Phone or Yours",
            channel = "T-Mobile Switch",
            subSection = "Compatibility",
            pageName = "Our Phone or Yours",
            pageType = "Native")
    }

    /**
     * Sends two events for the same screen. The first is a classic page view whose previous page
     * is the full prefixed name.
     */
    fun analyticsNewPhoneScreen() {
        TmoLog.d("Giffen analyticsNewPhoneScreen()")

        repository.reportPageEventAsync(
            currentFusionEventName = "I want a new phone",
            channel = "T-Mobile Switch",
            subSection = "Compatibility",
            pageName = "I want a new phone",
            pageType = "Native",
            additionalData = mapOf(FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName to "$pagePrefix${"Compatibility : Our Phone or Yours"}"))

        // The edge variant receives the previous page as a bare "Compatibility : Our Phone or
        // Yours", with no pagePrefix, in its own previousFusionEventName argument.
        repository.reportEdgePageEventAsync(
            currentFusionEventName = "I want a new phone",
            channel = "T-Mobile Switch",
            subSection = "Compatibility",
            pageName = "I want a new phone",
            pageType = "Native",
            previousFusionEventName = "Compatibility : Our Phone or Yours")
    }

    /**
     * Tap on "Switch Online" from the new-phone page. The three interaction keys describe it as a
     * navigating button click.
     */
    fun analyticsNewPhoneShopAndSwitch() {
        TmoLog.d("Giffen analyticsNewPhoneShopAndSwitch()")

        repository.reportAction(
            name = "Button Click - Switch Online",
            eventType = "",
            elementLocation = null,
            extraParams = mapOf(
                FusionParam.PAGE_CHANNEL.keyName to "T-Mobile Switch",
                FusionParam.PAGE_SUB_SECTION.keyName to "Compatibility",
                FusionParam.PAGE_NAME.keyName to "I want a new phone",
                FusionParam.INTERACTION_PAGE_EVENT.keyName to "Click to Navigate",
                FusionParam.INTERACTION_ASSET_TYPE.keyName to "button",
                FusionParam.WIDGET_INTERACTION.keyName to "Switch Online"
            )
        )
    }

    /**
     * Arguments are passed by position here. Their meaning therefore depends on the parameter
     * order of reportPageEventAsync, and swapping two strings silently changes which field each
     * one fills.
     */
    fun analyticsNumberNotEligible(){
        TmoLog.d("Giffen analyticsNumberNotEligible()")

        repository.reportPageEventAsync(
            "Your Line Not Port Eligible",
            "T-Mobile Switch",
            "Line Setup",
            "Your Line Not Port Eligible",
            "Native")
    }

    /**
     * Records a physical SIM being added to the cart for a ported line. The caller's lineNumber
     * string goes unchanged into both the page name and evar83.
     */
    fun analyticsPSimPortInScenario(lineNumber: String) {
        TmoLog.d("Giffen analyticsPSimPortInScenario()")
        // Here the line number comes from the caller. lineProductData, by contrast, derives evar83
        // from a zero-based index.
        val evars = arrayOf(
            "evar22=postpay",
            "evar35=SIM Card",
            "evar100=${ProductType.SIMCARDS.value}",
            "evar110=${ProductFinanceOption.FRP}",
            "evar83=$lineNumber",
            "evar29=${ItemAvailableStatus.AVAILABLE}",
            "evar117=${OrderType.PSIM.value}"
        )
        // The product field is empty. For lineNumber "2" the string is
        // ";;1;;;evar22=postpay|evar35=SIM Card|...|evar83=2|...", with the evars in the order of
        // the array above.
        val productString = ";;1;;;" + evars.joinToString("|")

        repository.reportPageEventAsync(
            "Port In Your Phone Continue Click",
            "T-Mobile Switch",
            "Line Setup",
            "Tell Us About Line $lineNumber",
            "Native",
            additionalData = mapOf(
                FusionParam.INTERACTION_ASSET_TYPE.keyName to "button",
                FusionParam.WIDGET_INTERACTION.keyName to "Continue",
                FusionParam.USER_SELECTION.keyName to "Port In Line",
                GiffenFusionParam.CART_ADD.keyName to "1",
                GiffenFusionParam.PRODUCTS.keyName to productString
            )
        )
    }

    /**
     * The page name carries the line number. The previous-page text ends in "Line " with no
     * number, which is the same text toLineSetupPageName gives for
     * SWITCHING_SECONDARY_LINE_TRANSFER_DETAILS.
     */
    fun analyticsPortInLine(lineNumber: String) {
        TmoLog.d("Giffen analyticsPortInLine()")

        repository.reportPageEventAsync(
            "Port In Another Phone Continue Click",
            "T-Mobile Switch",
            "Line Setup",
            "Tell Us About Line $lineNumber",
            "Native",
            additionalData = mapOf(
                FusionParam.INTERACTION_ASSET_TYPE.keyName to "button",
                FusionParam.WIDGET_INTERACTION.keyName to "Continue",
                FusionParam.USER_SELECTION.keyName to "Port In Line",
                FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName to "${pagePrefix}Line Setup : Tell Us About Line ",
            )
        )
    }

    /**
     * Uses the same event name as analyticsPSimPortInScenario but a different page and no cart
     * data. Event name alone therefore cannot separate the two reports.
     */
    fun analyticsPortTrueContinueClicked() {
        TmoLog.d("Giffen analyticsPortTrueContinueClicked()")

        repository.reportPageEventAsync(
            "Port In Your Phone Continue Click",
            "T-Mobile Switch",
            "Line Setup",
            "Tell Us About Your Phone",
            "Native",
            additionalData = mapOf(
                FusionParam.INTERACTION_ASSET_TYPE.keyName to "button",
                FusionParam.WIDGET_INTERACTION.keyName to "Continue",
                FusionParam.USER_SELECTION.keyName to "Port In Line"
            )
        )
    }

    /**
     * A page view for the removal prompt. The three removal-click methods below report on this
     * same page name.
     */
    fun analyticsRemoveLineFromPlan() {
        TmoLog.d("Giffen analyticsRemoveLineFromPlan()")

        repository.reportPageEventAsync(
            "Remove Line from Plan",
            "T-Mobile Switch",
            "Line Setup",
            "Remove Line from Plan",
            "Native",
            additionalData = mapOf(
                FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName to "${pagePrefix}Line Setup : Tell Us About Line "
            )
        )
    }

    /**
     * One of three removal reports. All three share the event name and click parameters and differ
     * only in the product string each builds.
     */
    fun analyticsRemoveLinePSimInfo(sku: String, dueToday: String, soc: String, lineNumber: String, isNumberTransfer: Boolean) {
        TmoLog.d("Giffen analyticsRemoveLinePSimInfo()")
        // The flag only chooses which PortInType value goes into evar125. The evar is present in
        // both cases.
        val numberTransfer =
            if (isNumberTransfer) "evar125=${PortInType.PORT_IN}"
            else "evar125=${PortInType.NO_PORT_IN}"
        // The evars are listed here in ascending number order. The order shown is the order sent.
        val evars = arrayOf(
            "evar22=postpay",
            "evar24=$soc",
            "evar26=${InstallmentPaymentCount.ZERO}",
            "evar29=${ItemAvailableStatus.AVAILABLE}",
            "evar35=SIM Card",
            "evar83=$lineNumber",
            "evar100=${ProductType.SIMCARDS.value}",
            "evar110=${ProductFinanceOption.FRP}",
            "evar117=${OrderType.PSIM.value}",
            numberTransfer
        )
        // There is one fewer empty field before the evars than in lineProductData. For sku "S1"
        // and dueToday "10.00" the string is ";S1;1;10.00;evar22=postpay|evar24=<soc>|...".
        val productString = ";$sku;1;$dueToday;" + evars.joinToString("|")

        // CART_REMOVE "1" marks this as a cart removal. The widget text records the confirming
        // button.
        repository.reportPageEventAsync(
            "Remove Line from Plan Click",
            "T-Mobile Switch",
            "Line Setup",
            "Remove Line from Plan",
            "Native",
            additionalData = mapOf(
                FusionParam.INTERACTION_ASSET_TYPE.keyName to "button",
                FusionParam.INTERACTION_PAGE_EVENT.keyName to "Click to Navigate",
                FusionParam.WIDGET_INTERACTION.keyName to "Yes, remove a line",
                GiffenFusionParam.CART_REMOVE.keyName to "1",
                GiffenFusionParam.PRODUCTS.keyName to productString
            )
        )
    }

    /**
     * Plan counterpart of analyticsRemoveLinePSimInfo. It takes the category and finance values
     * for plans and the caller's product name as evar35.
     */
    fun analyticsRemoveLinePlanInfo(sku:String, dueToday: String, soc: String, productName: String, lineNumber: String) {
        TmoLog.d("Giffen analyticsRemoveLinePlanInfo()")
        val evars = arrayOf(
            "evar22=postpay",
            "evar24=$soc",
            "evar26=${InstallmentPaymentCount.NA}",
            "evar35=$productName",
            "evar83=$lineNumber",
            "evar100=${ProductType.PLANS.value}",
            "evar110=${ProductFinanceOption.MRC}"
        )
        // Same layout as the SIM removal string: empty first field, then sku, quantity 1,
        // dueToday, and the evars.
        val productString = ";$sku;1;$dueToday;" + evars.joinToString("|")
        repository.reportPageEventAsync(
            "Remove Line from Plan Click",
            "T-Mobile Switch",
            "Line Setup",
            "Remove Line from Plan",
            "Native",
            additionalData = mapOf(
                FusionParam.INTERACTION_ASSET_TYPE.keyName to "button",
                FusionParam.INTERACTION_PAGE_EVENT.keyName to "Click to Navigate",
                FusionParam.WIDGET_INTERACTION.keyName to "Yes, remove a line",
                GiffenFusionParam.CART_REMOVE.keyName to "1",
                GiffenFusionParam.PRODUCTS.keyName to productString
            )
        )
    }

    /**
     * Promotion counterpart. evar100 carries the caller's promoName and evar35 carries
     * productName. soc is sent as evar24.
     */
    fun analyticsRemoveLinePromoInfo(sku:String, dueToday: String, soc: String, productName: String, lineNumber: String, promoName: String) {
        TmoLog.d("Giffen analyticsRemoveLinePromoInfo()")

        val evars = arrayOf(
            "evar22=postpay",
            "evar24=$soc",
            "evar35=$productName",
            "evar83=$lineNumber",
            "evar100=$promoName",
            "evar110=${ProductFinanceOption.RECURRING}"
        )
        // Built the same way as the other two removal strings, so all three removal events share
        // one field layout.
        val productString = ";$sku;1;$dueToday;" + evars.joinToString("|")
        repository.reportPageEventAsync(
            "Remove Line from Plan Click",
            "T-Mobile Switch",
            "Line Setup",
            "Remove Line from Plan",
            "Native",
            additionalData = mapOf(
                FusionParam.INTERACTION_ASSET_TYPE.keyName to "button",
                FusionParam.INTERACTION_PAGE_EVENT.keyName to "Click to Navigate",
                FusionParam.WIDGET_INTERACTION.keyName to "Yes, remove a line",
                GiffenFusionParam.CART_REMOVE.keyName to "1",
                GiffenFusionParam.PRODUCTS.keyName to productString
            )
        )
    }

    fun analyticsTellUsAboutLineN(lineNumber: String) {
        TmoLog.d("Giffen analyticsTellUsAboutLineN()")
        repository.reportPageEventAsync(
            "Tell Us About Line $lineNumber",
            "T-Mobile Switch",
            "Line Setup",
            "Tell Us About Line $lineNumber",
            "Native",
        )
    }

    /**
     * The previous page is always the hub home, written with pagePrefix.
     */
    fun analyticsTellUsAboutYourPhone() {
        TmoLog.d("Giffen analyticsTellUsAboutYourPhone()")

        repository.reportPageEventAsync(
            "Tell Us About Your Phone",
            "T-Mobile Switch",
            "Line Setup",
            "Tell Us About Your Phone",
            "Native",
            additionalData = mapOf(FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName to "${pagePrefix}Hub : Hub Home")
        )
    }

    /**
     * Uses the same previous-page mapping as analyticsFindYourNumber, so any unknown source string
     * is reported exactly as the caller passed it.
     */
    fun analyticsTransferNumberLater(previousPageSource: String) {
        TmoLog.d("Giffen analyticsTransferNumberLater()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Transfer Number Later",
            channel = "T-Mobile Switch",
            subSection = "Line Setup",
            pageName = "Transfer Number Later",
            pageType = "Native",
            additionalData = mapOf(FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName to toLineSetupPageName(previousPageSource)))
    }

    /**
     * Tap action on the landing page. Its context keys match analyticsWelcomeNewPhone; only the
     * name and the widget text differ.
     */
    fun analyticsWelcomeKeepMyPhone() {
        TmoLog.d("Giffen analyticsWelcomeKeepMyPhone()")

        repository.reportAction(
            name = "Button Click - keep my phone",
            eventType = "",
            elementLocation = null,
            extraParams = mapOf(
                FusionParam.PAGE_CHANNEL.keyName to "T-Mobile Switch",
                FusionParam.PAGE_SUB_SECTION.keyName to "Compatibility",
                FusionParam.PAGE_NAME.keyName to "Our Phone or Yours",
                FusionParam.INTERACTION_PAGE_EVENT.keyName to "Click to Navigate",
                FusionParam.INTERACTION_ASSET_TYPE.keyName to "button",
                FusionParam.WIDGET_INTERACTION.keyName to "I want to keep my phone"
            ))
    }

    /**
     * Pairs with analyticsWelcomeKeepMyPhone. Together the two record which of the two
     * landing-page choices the user took.
     */
    fun analyticsWelcomeNewPhone() {
        TmoLog.d("Giffen analyticsWelcomeNewPhone()")

        repository.reportAction(
            name = "Button Click - I Want a New Phone",
            eventType = "",
            elementLocation = null,
            extraParams = mapOf(
                FusionParam.PAGE_CHANNEL.keyName to "T-Mobile Switch",
                FusionParam.PAGE_SUB_SECTION.keyName to "Compatibility",
                FusionParam.PAGE_NAME.keyName to "Our Phone or Yours",
                FusionParam.INTERACTION_PAGE_EVENT.keyName to "Click to Navigate",
                FusionParam.INTERACTION_ASSET_TYPE.keyName to "button",
                FusionParam.WIDGET_INTERACTION.keyName to "I want a new phone"
            ))
    }

    /**
     * Plain Payment page view with no extra data.
     */
    fun autoPayDiscountSummary() {
        TmoLog.d("<Giffen Fusion>  autoPayDiscountSummary()")

        repository.reportPageEventAsync(
            currentFusionEventName = "AutoPay Discount Summary",
            channel = "T-Mobile Switch",
            subSection = "Payment",
            pageName = "AutoPay Discount Summary",
            pageType = "Native")
    }

    /**
     * Plain Payment page view. It differs from autoPayDiscountSummary only in its names.
     */
    fun autoPayIneligibleDiscountSummary() {
        TmoLog.d("<Giffen Fusion>  autoPayIneligibleDiscountSummary()")

        repository.reportPageEventAsync(
            currentFusionEventName = "AutoPay Ineligible Discount Summary",
            channel = "T-Mobile Switch",
            subSection = "Payment",
            pageName = "AutoPay Ineligible Discount Summary",
            pageType = "Native")
    }

    /**
     * Marks the start of the "AutoPay Setup" transaction. enrollInAutopayAction sends the matching
     * transactionComplete only when both of its flags are true.
     */
    fun autoPayOptIn(depositDue: Boolean) {
        TmoLog.d("<Giffen Fusion>  autoPayOptIn(DEPOSIT DUE - $depositDue)")

        // The deposit flag picks one of two names, and that name is used as both the event name
        // and the page name.
        val pageName = if (depositDue) "AutoPay Opt-In - DEPOSIT DUE" else "AutoPay Opt-In - NO DEPOSIT DUE"

        repository.reportPageEventAsync(
            currentFusionEventName = pageName,
            channel = "T-Mobile Switch",
            subSection = "Payment",
            pageName = pageName,
            pageType = "Native",
            additionalData = mapOf(
                FusionParam.INTERACTION_TRANSACTION_NAME.keyName to "AutoPay Setup",
                FusionParam.INTERACTION_PAGE_EVENT.keyName to "transactionStart",
                FusionCoreParam.PAGE_SITE_NAME.keyName to FusionCoreParam.PAGE_SITE_NAME.defaultValue.toString()
            ))
    }

    /**
     * Covers both AutoPay and one-time payment landings. autoPay chooses the flow, and depositDue
     * only matters when autoPay is true.
     */
    fun autoPayOptInPageLanding(pageStart: Boolean, depositDue: Boolean, autoPay: Boolean) {
        TmoLog.d("<Giffen Fusion>  oneTimePaymentOptIn()")

        // The event name stays general. The deposit detail appears only in the page name, so
        // autoPay=true with depositDue=true gives event "AutoPay Opt-In" and page "AutoPay Opt-In
        // - DEPOSIT DUE".
        val page = if (autoPay) "AutoPay Opt-In" else "One Time Payment Opt-In"
        val pageName =  if (autoPay) {
                            if (depositDue)
                                "AutoPay Opt-In - DEPOSIT DUE"
                            else
                                "AutoPay Opt-In - NO DEPOSIT DUE"
                        }
                        else
                            "One Time Payment Opt-In"

        // The map is mutable so that the start flag can be added afterwards. Without pageStart,
        // the report carries only the service name and the site name.
        val params = mutableMapOf(
            FusionParam.SELF_SERVICE_NAME.keyName to (if (autoPay) "AutoPay Setup" else "One Time Payment"),
            FusionCoreParam.PAGE_SITE_NAME.keyName to FusionCoreParam.PAGE_SITE_NAME.defaultValue.toString()
        )
        // Only the first landing should pass pageStart=true. Repeated views then report without
        // SELF_SERVICE_START and are not counted as new starts.
        if (pageStart)
            params[FusionParam.SELF_SERVICE_START.keyName] = "1"

        repository.reportPageEventAsync(
            page,
            "T-Mobile Switch",
            "Payment",
            pageName,
            "Native",
            additionalData = params
        )
    }

    /**
     * Page view with the site name attached, built with toString() like the other payment pages.
     */
    fun autoPayOptOut() {
        TmoLog.d("<Giffen Fusion>  autoPayOptOut()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Opt Out of AutoPay",
            channel = "T-Mobile Switch",
            subSection = "Payment",
            pageName = "Opt Out of AutoPay",
            pageType = "Native",
            additionalData = mapOf(
                FusionCoreParam.PAGE_SITE_NAME.keyName to FusionCoreParam.PAGE_SITE_NAME.defaultValue.toString())
        )
    }

    /**
     * Entry page for AutoPay setup. It sends only the site name as extra data.
     */
    fun autoPayPageLanding() {
        TmoLog.d("<Giffen Fusion>  autoPayPageLanding()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Set Up AutoPay",
            channel = "T-Mobile Switch",
            subSection = "Payment",
            pageName = "Set Up AutoPay",
            pageType = "Native",
            additionalData = mapOf(
                FusionCoreParam.PAGE_SITE_NAME.keyName to FusionCoreParam.PAGE_SITE_NAME.defaultValue.toString()))
    }

    /**
     * Called by savedPaymentMethod when a deposit is due. isGooglePay picks the wording, and the
     * two amounts are passed on unchanged as strings.
     */
    fun savedPaymentMethodDepositDue2(isGooglePay: Boolean, billAmountDue: String, oneTimeFee: String) {
        TmoLog.d("<Giffen Fusion>  savedPaymentMethodDepositDue($isGooglePay - $billAmountDue - $oneTimeFee)")

        // The chosen name is used as both the event name and the page name, as in
        // savedPaymentMethodNoDepositDue2.
        val pageName = if (isGooglePay) "Saved Payment Method: Google Pay - DEPOSIT DUE" else "Saved Payment Method: Card - DEPOSIT DUE"

        repository.reportPageEventAsync(
            currentFusionEventName = pageName,
            channel = "T-Mobile Switch",
            subSection = "Payment",
            pageName = pageName,
            pageType = "Native",
            additionalData = mapOf(
                FusionCoreParam.USER_BILLING_AMOUNT_DUE.keyName to billAmountDue,
                FusionCoreParam.USER_BILLING_ONE_TIME_FEE.keyName to oneTimeFee,
                FusionCoreParam.PAGE_SITE_NAME.keyName to FusionCoreParam.PAGE_SITE_NAME.defaultValue.toString())
        )
    }

    /**
     * Mirror of savedPaymentMethodDepositDue2 for the case with no deposit. The two differ only in
     * the page-name suffix.
     */
    fun savedPaymentMethodNoDepositDue2(isGooglePay: Boolean, billAmountDue: String, oneTimeFee: String) {
        TmoLog.d("<Giffen Fusion>  savedPaymentMethodNoDepositDue($isGooglePay - $billAmountDue - $oneTimeFee)")

        val pageName = if (isGooglePay) "Saved Payment Method: Google Pay - NO DEPOSIT DUE" else "Saved Payment Method: Card - NO DEPOSIT DUE"

        repository.reportPageEventAsync(
            currentFusionEventName = pageName,
            channel = "T-Mobile Switch",
            subSection = "Payment",
            pageName = pageName,
            pageType = "Native",
            additionalData = mapOf(
                FusionCoreParam.USER_BILLING_AMOUNT_DUE.keyName to billAmountDue,
                FusionCoreParam.USER_BILLING_ONE_TIME_FEE.keyName to oneTimeFee,
                FusionCoreParam.PAGE_SITE_NAME.keyName to FusionCoreParam.PAGE_SITE_NAME.defaultValue.toString())
        )
    }

    /**
     * Does not write a debug log. The modal name embeds the plan title, so "Plan A" is reported as
     * "Broadband Facts - Plan A".
     */
    fun callBottomSheetForFccAction( planTitle: String) {
        repository.reportAction(
            name = "Broadband Facts Modal",
            eventType = "modal",
            elementLocation = null,
            extraParams = mapOf(
                FusionParam.PAGE_CHANNEL.keyName to "T-Mobile Switch",
                FusionParam.PAGE_SUB_SECTION.keyName to "Plans",
                FusionParam.PAGE_NAME.keyName to "Choose Your Plan",
                FusionParam.PAGE_MODAL_NAME.keyName to "Broadband Facts - $planTitle"
            )
        )
    }

    /**
     * Records a click-to-call. The phone number string from the caller is sent unchanged under
     * INTERACTION_TFN.
     */
    fun callCareForPlanAction(tfn: String) {
        TmoLog.d("<Giffen Fusion>  callCareForPlanAction()")

        repository.reportAction(
            name = "Call Care for Plan Help",
            eventType = "Click To Navigate",
            elementLocation = null,
            extraParams = mapOf(
                FusionParam.PAGE_CHANNEL.keyName to "T-Mobile Switch",
                FusionParam.PAGE_SUB_SECTION.keyName to "Plans",
                FusionParam.PAGE_NAME.keyName to "Choose Your Plan",
                FusionParam.PAGE_TYPE.keyName to "Native",
                FusionParam.INTERACTION_PAGE_EVENT.keyName to "Click to Call",
                GiffenFusionParam.INTERACTION_TFN.keyName to tfn,
                FusionParam.INTERACTION_ASSET_TYPE.keyName to "link",
                FusionParam.WIDGET_INTERACTION.keyName to "Call Us"
            )
        )
    }

    /**
     * The caller's message goes out as the alert text, together with error flag "1" and the site
     * name.
     */
    fun cardEntryError(message: String) {
        TmoLog.d("<Giffen Fusion>  cardEntryError()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Card Entry Error",
            channel = "T-Mobile Switch",
            subSection = "Payment",
            pageName = "Card Entry Error",
            pageType = "Native",
            additionalData = mapOf(FusionParam.ERROR_EVENT.keyName to "1",
                FusionParam.ALERT_MESSAGE.keyName to message,
                FusionCoreParam.PAGE_SITE_NAME.keyName to FusionCoreParam.PAGE_SITE_NAME.defaultValue.toString()
            ))
    }

    /**
     * The event name says "Overlay" but the page name does not. The previous-page name is this
     * same page, built with pagePrefix.
     */
    fun changeBillingAddressOverlay() {
        TmoLog.d("<Giffen Fusion>  changeBillingAddressOverlay()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Change Billing Address Overlay",
            channel = "T-Mobile Switch",
            subSection = "Payment",
            pageName = "Change Billing Address",
            pageType = "Native",
            additionalData = mapOf(FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName to "${pagePrefix}Payment : Change Billing Address"))
    }

    /**
     * The flag picks the same text for both the event name and the page name.
     */
    fun checkCompatibility(isSecondaryLinePortIn: Boolean) {
        TmoLog.d("Giffen SecondaryLine checkCompatibility() - isSecondaryLinePortIn: $isSecondaryLinePortIn")

        repository.reportPageEventAsync(
            currentFusionEventName = if (isSecondaryLinePortIn) "Check Compatibility - Transfer Number" else "Check Compatibility - New Number",
            channel = "T-Mobile Switch",
            subSection = "Secondary Line",
            pageName = if (isSecondaryLinePortIn) "Check Compatibility - Transfer Number" else "Check Compatibility - New Number",
            pageType = "Native")
    }

    /**
     * toChooseLinesPageName maps the caller's source key to the previous-page value.
     */
    fun chooseNumberOfLines(previousPageSource: String) {
        TmoLog.d("<Giffen Fusion>  chooseNumberOfLines()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Choose Number of Lines",
            channel = "T-Mobile Switch",
            subSection = "Plans",
            pageName = "Choose Number of Lines",
            pageType = "Native",
            additionalData = mapOf(FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName to toChooseLinesPageName(previousPageSource)))
    }

    /**
     * Plans-page reminder action. Its extraParams follow the same layout as the account-setup
     * reminder.
     */
    fun choosePlanReminderDisplayedNotification() {
        TmoLog.d("<Giffen Fusion>  choosePlanReminderDisplayedNotification()")

        repository.reportAction(
            name = "Choose Plan Reminder Displayed",
            eventType = "",
            elementLocation = null,
            extraParams = mapOf(
                FusionParam.PAGE_CHANNEL.keyName to "T-Mobile Switch",
                FusionParam.PAGE_SUB_SECTION.keyName to "Plans",
                FusionParam.PAGE_NAME.keyName to "Choose Your Plan",
                FusionParam.INTERACTION_PAGE_EVENT.keyName to "App Lockscreen Alert Displayed"
            )
        )
    }

    /**
     * Sends the same extraParams as choosePlanReminderDisplayedNotification. Only the action name
     * separates "clicked" from "displayed".
     */
    fun choosePlanReminderNotificationClicked() {
        TmoLog.d("<Giffen Fusion>  choosePlanReminderNotificationClicked()")

        repository.reportAction(
            name = "Choose Plan Reminder Clicked",
            eventType = "",
            elementLocation = null,
            extraParams = mapOf(
                FusionParam.PAGE_CHANNEL.keyName to "T-Mobile Switch",
                FusionParam.PAGE_SUB_SECTION.keyName to "Plans",
                FusionParam.PAGE_NAME.keyName to "Choose Your Plan",
                FusionParam.INTERACTION_PAGE_EVENT.keyName to "App Lockscreen Alert Displayed"
            )
        )
    }

    /**
     * Plain page view for the plan list. Other reports about this page use the same page name.
     */
    fun chooseYourPlan() {
        TmoLog.d("<Giffen Fusion>  chooseYourPlan()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Choose Your Plan",
            channel = "T-Mobile Switch",
            subSection = "Plans",
            pageName = "Choose Your Plan",
            pageType = "Native")
    }

    /**
     * Plain page view in the Plans sub-section.
     */
    fun comparePlans() {
        TmoLog.d("<Giffen Fusion>  comparePlans()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Compare Plans",
            channel = "T-Mobile Switch",
            subSection = "Plans",
            pageName = "Compare Plans",
            pageType = "Native")
    }

    /**
     * Error page in the Secondary Line sub-section, built the same way as accountErrorScreens.
     */
    fun compatibilityCheckErrors(errorMsg: String){
        TmoLog.d("Giffen compatibilityCheckErrors - errorMsg: $errorMsg")

        val params = mapOf(
            FusionParam.ERROR_EVENT.keyName to "1",
            FusionParam.ALERT_MESSAGE.keyName to errorMsg
        )

        repository.reportPageEventAsync(
            currentFusionEventName = "Compatibility Check Error Screens",
            channel = "T-Mobile Switch",
            subSection = "Secondary Line",
            pageName = "Compatibility Check Error",
            pageType = "Native",
            additionalData = params
        )
    }

    /**
     * Plain page view in the Secondary Line sub-section.
     */
    fun compatibilityVerified() {
        TmoLog.d("Giffen compatibilityVerified()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Compatibility Verified",
            channel = "T-Mobile Switch",
            subSection = "Secondary Line",
            pageName = "Compatibility Verified",
            pageType = "Native")
    }

    /**
     * Plain page view in its own "Account PIN" sub-section.
     */
    fun createPin(){
        TmoLog.d("Giffen createPin()")
        repository.reportPageEventAsync(
            currentFusionEventName = "Create PIN",
            channel = "T-Mobile Switch",
            subSection = "Account PIN",
            pageName = "Create PIN",
            pageType = "Native")
    }

    /**
     * Sends exactly the same event as switchingIdentityCheckError: same names, same sub-section,
     * and the same error-flag map.
     */
    fun creditCheckError(errorMsg: String) {
        TmoLog.d("Giffen switchingIdentityCheckError()")
        val params = mapOf(
            FusionParam.ERROR_EVENT.keyName to "1",
            FusionParam.ALERT_MESSAGE.keyName to errorMsg
        )

        repository.reportPageEventAsync(
            currentFusionEventName = "Credit Check Error",
            channel = "T-Mobile Switch",
            subSection = "Credit Check",
            pageName = "Error",
            pageType = "Native",
            additionalData = params
        )
    }

    /**
     * The previous page is the identity-verification page under "Credit Check".
     * switchingIdentityCheck reports that page under "Personal Information".
     */
    fun creditCheckSuccessDeposit() {
        TmoLog.d("Giffen creditCheckSuccessDeposit()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Credit Check Success - Deposit Due",
            channel = "T-Mobile Switch",
            subSection = "Credit Check",
            pageName = "Credit Check Success - Deposit Due",
            pageType = "Native",
            additionalData = mapOf(FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName to "${pagePrefix}Credit Check : Identity Verification")
        )
    }

    /**
     * Unlike creditCheckSuccessDeposit, this sends no previous-page name.
     */
    fun creditCheckSuccessNoDeposit() {
        TmoLog.d("Giffen creditCheckSuccessNoDeposit()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Credit Check Success - No Deposit Due",
            channel = "T-Mobile Switch",
            subSection = "Credit Check",
            pageName = "Credit Check Success - No Deposit Due",
            pageType = "Native")
    }

    /**
     * Shares the previous-page value used by creditCheckSuccessDeposit.
     */
    fun creditDepositRequired() {
        TmoLog.d("Giffen creditDepositRequired()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Deposit Required for Activation",
            channel = "T-Mobile Switch",
            subSection = "Credit Check",
            pageName = "Deposit Required for Activation",
            pageType = "Native",
            additionalData = mapOf(FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName to "${pagePrefix}Credit Check : Identity Verification"))
    }

    /**
     * Maps three known route keys to prefixed page names and returns anything else unchanged.
     * "SWITCHING_HUB" becomes pagePrefix + "Hub : Hub Home", while "OTHER" stays "OTHER".
     */
    private fun toChooseLinesPageName(source: String): String {
        return when (source) {
            "SWITCHING_COMPATIBILITY_PSIM" -> "${pagePrefix}Compatibility : psim Compatibility"
            "SWITCHING_COMPATIBILITY_CHECK" -> "${pagePrefix}Compatibility : esim Compatibility"
            "SWITCHING_HUB" -> "${pagePrefix}Hub : Hub Home"
            else -> source
        }
    }

    /**
     * Works the same way for the line-setup pages. The secondary-line case yields a name ending in
     * "Line " with no number after it.
     */
    private fun toLineSetupPageName(source: String): String {
        return when (source) {
            "SWITCHING_PRIMARY_LINE_INFORMATION" -> "${pagePrefix}Line Setup : Tell Us About Your Phone"
            "SWITCHING_SECONDARY_LINE_TRANSFER_DETAILS" -> "${pagePrefix}Line Setup : Tell Us About Line "
            else -> source
        }
    }

    /**
     * The event name and page name differ in wording and case: "esim Compatibility" versus "eSim
     * Compatible".
     */
    fun eSIMCompatible() {
        TmoLog.d("Giffen eSIMCompatible()")

        repository.reportPageEventAsync(
            currentFusionEventName = "esim Compatibility",
            channel = "T-Mobile Switch",
            subSection = "Compatibility",
            pageName = "eSim Compatible",
            pageType = "Native",
            additionalData = mapOf(FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName to "${pagePrefix}Compatibility : Our Phone or Yours"))
    }

    // easy-switching event - complete
    fun easySwitchPortInToolComplete() {
        // Shares its event name with easySwitchPortInToolStart. The two are told apart by the page
        // name and by the TOOL_COMPLETE flag in place of TOOL_START.
        TmoLog.d("Giffen easySwitchPortInToolComplete()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Easy Switch Port-In - Tool Start",
            channel = "T-Mobile Switch",
            subSection = "Line Setup",
            pageName = "Enter Transfer PIN",
            pageType = "Native",
            additionalData = mapOf(
                FusionParam.INTERACTION_TOOL_NAME.keyName to "Easy Switch Port-In",
                FusionParam.EVENT_DETAILS_EVENTS_TOOL_COMPLETE.keyName to "1",
                FusionCoreParam.PAGE_SITE_NAME.keyName to FusionCoreParam.PAGE_SITE_NAME.defaultValue.orEmpty()))
    }

    // easy-switching event - start
    fun easySwitchPortInToolStart() {
        // orEmpty() turns a null site-name default into "" here, whereas the payment methods that
        // use toString() would send "null".
        TmoLog.d("Giffen easySwitchPortInToolStart()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Easy Switch Port-In - Tool Start",
            channel = "T-Mobile Switch",
            subSection = "Line Setup",
            pageName = "Let's Get Your Number Transferred",
            pageType = "Native",
            additionalData = mapOf(
                FusionParam.INTERACTION_TOOL_NAME.keyName to "Easy Switch Port-In",
                FusionParam.EVENT_DETAILS_EVENTS_TOOL_START.keyName to "1",
                FusionCoreParam.PAGE_SITE_NAME.keyName to FusionCoreParam.PAGE_SITE_NAME.defaultValue.orEmpty()))
    }

    /**
     * Plain overlay view. It differs from changeBillingAddressOverlay in sending no previous-page
     * name.
     */
    fun editBillingAddressOverlay() {
        TmoLog.d("<Giffen Fusion>  editBillingAddressOverlay()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Edit Billing Address Overlay",
            channel = "T-Mobile Switch",
            subSection = "Payment",
            pageName = "Edit Billing Address Overlay",
            pageType = "Native")
    }

    /**
     * Sent through reportEdgeAction, unlike most actions here. SELF_SERVICE_COMPLETE "1" is sent
     * in every case, whatever the two flags are.
     */
    fun enrollInAutopayAction(pageName: String, buttonText: String, autopaySelected: Boolean, paymentMethodSelected: Boolean) {
        TmoLog.d("<Giffen Fusion>  enrollInAutopayAction()")

        val params = mutableMapOf(
                FusionParam.PAGE_CATEGORY.keyName to "T-Mobile Switch",
                FusionParam.PAGE_SUB_SECTION.keyName to "Payment",
                FusionParam.PAGE_NAME.keyName to pageName,
                FusionParam.INTERACTION_ASSET_TYPE.keyName to "button",
                FusionParam.WIDGET_NAME.keyName to "Button Click : Confirm and set up PIN",
                FusionParam.WIDGET_INTERACTION.keyName to buttonText,
                FusionParam.SELF_SERVICE_NAME.keyName to "AutoPay Setup",
                FusionParam.SELF_SERVICE_COMPLETE.keyName to "1"
        )

        // The transaction is reported as complete only when both selections are true. If either is
        // false, the transactionStart from autoPayOptIn is left without a matching completion.
        if (autopaySelected && paymentMethodSelected) {
            // Both AutoPay and Payment Method have been selected
            params[FusionParam.INTERACTION_TRANSACTION_NAME.keyName] = "AutoPay Setup"
            params[FusionParam.INTERACTION_PAGE_EVENT.keyName] = "transactionComplete"
        }

        // Arguments are positional: the action name, the event type "button_click", a null
        // location, then the params map.
        repository.reportEdgeAction(
            "Enroll in AutoPay Actions",
            "button_click",
            null,
            params)
    }

    /**
     * Uses the tool-start event name but carries no tool flags. This is the plain landing
     * counterpart of easySwitchPortInToolComplete.
     */
    fun enterTransferPINLanding() {
        TmoLog.d("Giffen enterTransferPINLanding()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Easy Switch Port-In - Tool Start",
            channel = "T-Mobile Switch",
            subSection = "Line Setup",
            pageName = "Enter Transfer PIN",
            pageType = "Native")
    }

    /**
     * Plain page view in the Order sub-section, shown once the number port is complete.
     */
    fun esimFullySwitchedNumberPortComplete() {
        TmoLog.d("<Giffen Fusion>  esimFullySwitchedNumberPortComplete()")

        repository.reportPageEventAsync(
            currentFusionEventName = "eSIM Fully Switched - Number Port Complete",
            channel = "T-Mobile Switch",
            subSection = "Order",
            pageName = "eSIM Fully Switched - Number Port Complete",
            pageType = "Native")
    }

    /**
     * Counterpart of esimFullySwitchedNumberPortComplete for a port that is still in progress.
     */
    fun esimFullySwitchedNumberPortInProgress() {
        TmoLog.d("<Giffen Fusion>  esimFullySwitchedNumberPortInProgress()")

        repository.reportPageEventAsync(
            currentFusionEventName = "eSIM Fully Switched - Number Port In Progress",
            channel = "T-Mobile Switch",
            subSection = "Order",
            pageName = "eSIM Fully Switched - Number Port In Progress",
            pageType = "Native")
    }

    /**
     * Generic error page reported under "Compatibility", with error flag "1" and the caller's
     * message.
     */
    fun genericError(errorMessage: String) {
        TmoLog.d("Giffen genericError()")

        repository.reportPageEventAsync(
            currentFusionEventName = "T-Mobile Switch Generic Error",
            channel = "T-Mobile Switch",
            subSection = "Compatibility",
            pageName = "Switch to T-Mobile Error",
            pageType = "Native",
            additionalData = mapOf(
                FusionParam.ERROR_EVENT.keyName to "1",
                FusionParam.ALERT_MESSAGE.keyName to errorMessage))
    }

    /**
     * Landing counterpart of easySwitchPortInToolStart, with the same event name and page name but
     * no tool flags.
     */
    fun getYourNumberTransferredLanding() {
        TmoLog.d("Giffen getYourNumberTransferredLanding()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Easy Switch Port-In - Tool Start",
            channel = "T-Mobile Switch",
            subSection = "Line Setup",
            pageName = "Let's Get Your Number Transferred",
            pageType = "Native")
    }

    /**
     * Hub step page view. The four hub-step methods differ only in their names.
     */
    fun hubAutoPayStep() {
        TmoLog.d("Giffen hubAutoPayStep()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Hub - Autopay Step",
            channel = "T-Mobile Switch",
            subSection = "Hub",
            pageName = "Hub - Autopay Step",
            pageType = "Native")
    }

    /**
     * Hub step page view for the lines step.
     */
    fun hubLinesStep() {
        TmoLog.d("Giffen hubLinesStep()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Hub - Lines Step",
            channel = "T-Mobile Switch",
            subSection = "Hub",
            pageName = "Hub - Lines Step",
            pageType = "Native")
    }

    /**
     * Uses the same page name that the account-setup reminder actions report as their context.
     */
    fun hubPersonalInfoStep() {
        TmoLog.d("Giffen hubPersonalInfoStep()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Hub - Personal Information",
            channel = "T-Mobile Switch",
            subSection = "Hub",
            pageName = "Hub - Personal Information",
            pageType = "Native")
    }

    /**
     * Hub step page view for the PIN step.
     */
    fun hubPinStep() {
        TmoLog.d("Giffen hubPinStep()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Hub - Pin Step",
            channel = "T-Mobile Switch",
            subSection = "Hub",
            pageName = "Hub - Pin Step",
            pageType = "Native")
    }

    /**
     * Order-stage page view for multiline eSIM once the port is complete.
     */
    fun multilineEsimFullyPortedNumberPortComplete() {
        TmoLog.d("<Giffen Fusion>  multilineEsimFullyPortedNumberPortComplete()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Multiline eSIM Fully Ported - Number Port Complete",
            channel = "T-Mobile Switch",
            subSection = "Order",
            pageName = "Multiline eSIM Fully Ported - Number Port Complete",
            pageType = "Native")
    }

    /**
     * Order-stage page view for multiline eSIM while the port is still in progress.
     */
    fun multilineEsimFullySwitchedNumberPortInProgress() {
        TmoLog.d("<Giffen Fusion>  multilineEsimFullySwitchedNumberPortInProgress()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Multiline eSIM Fully Switched - Number Port In Progress",
            channel = "T-Mobile Switch",
            subSection = "Order",
            pageName = "Multiline eSIM Fully Switched - Number Port In Progress",
            pageType = "Native")
    }

    /**
     * FAQ page view in the Order sub-section.
     */
    fun multilineSwitchingFaq() {
        TmoLog.d("<Giffen Fusion>  multilineSwitchingFaq()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Multiline Switching FAQ",
            channel = "T-Mobile Switch",
            subSection = "Order",
            pageName = "Multiline Switching FAQ",
            pageType = "Native")
    }

    /**
     * The list index decides each evar83 value and whether a promotion is added. The lines must
     * therefore arrive in display order, and the third one is the only one that can carry a
     * promotion.
     */
    fun orderConfirmation(lines: List<Line>, orderId: String) {
        TmoLog.d("<Giffen Fusion>  reviewOrder()")

        // One product entry per line, comma-separated
        val productString = lines.mapIndexed { index, it ->
            lineProductData(index, it)
        }.joinToString(",")

        // Sends the caller's order ID with the products. An empty list yields an empty PRODUCTS
        // value, but the event is still sent.
        repository.reportPageEventAsync(
            currentFusionEventName = "Order Confirmation",
            channel = "T-Mobile Switch",
            subSection = "Order",
            pageName = "Order Confirmation",
            pageType = "Native",
            additionalData = mapOf(
                GiffenFusionParam.CART_ORDER_ID.keyName to orderId,
                GiffenFusionParam.PRODUCTS.keyName to productString
            ))
    }

    /**
     * The message is embedded in both names, so "timeout" gives the page "Order Error timeout" and
     * every distinct message becomes a distinct page.
     */
    fun orderError(errorMessage: String) {
        TmoLog.d("<Giffen Fusion>  orderError()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Order Error $errorMessage",
            channel = "T-Mobile Switch",
            subSection = "Order",
            pageName = "Order Error $errorMessage",
            pageType = "Native")
    }

    /**
     * Uses PAGE_CATEGORY rather than PAGE_CHANNEL for the channel text, as enrollInAutopayAction
     * and switchingIdentityCheckAction also do.
     */
    fun orderErrorContactUsAction(tfn: String) {
        TmoLog.d("<Giffen Fusion>  orderErrorContactUsAction()")

        repository.reportAction(
            name = "Contact Us on Order Error eSIM Not Availble",
            eventType = "button_click",
            elementLocation = null,
            extraParams = mapOf(
                FusionParam.PAGE_CATEGORY.keyName to "T-Mobile Switch",
                FusionParam.PAGE_SUB_SECTION.keyName to "Order",
                FusionParam.PAGE_NAME.keyName to "Order Error eSIM Not Available",
                FusionParam.INTERACTION_PAGE_EVENT.keyName to "Click to Call",
                GiffenFusionParam.INTERACTION_TFN.keyName to tfn,
                FusionParam.INTERACTION_ASSET_TYPE.keyName to "button",
                FusionParam.WIDGET_INTERACTION.keyName to "Contact Us"))
    }

    /**
     * The previous page is the landing page, built with pagePrefix. The page name uses the
     * spelling "pSim".
     */
    fun pSIMCompatible(){
        TmoLog.d("Giffen pSIMCompatible()")

        repository.reportPageEventAsync(
            currentFusionEventName = "psim Compatibility",
            channel = "T-Mobile Switch",
            subSection = "Compatibility",
            pageName = "pSim Compatible",
            pageType = "Native",
            additionalData = mapOf(FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName to "${pagePrefix}Compatibility : Our Phone or Yours"))
    }

    /**
     * The previous page is the pSIM compatibility page, using the same page name that
     * pSIMCompatible reports.
     */
    fun pSimMailPSIM(){
        TmoLog.d("Giffen pSimMailPSIM()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Mail pSim",
            channel = "T-Mobile Switch",
            subSection = "Compatibility",
            pageName = "Mail pSim",
            pageType = "Native",
            additionalData = mapOf(FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName to "${pagePrefix}Compatibility : pSim Compatible")
        )
    }

    /**
     * Order-stage page view for a single pSIM line.
     */
    fun psimFullySwitched() {
        TmoLog.d("<Giffen Fusion>  psimFullySwitched()")

        repository.reportPageEventAsync(
            currentFusionEventName = "pSIM Fully Switched",
            channel = "T-Mobile Switch",
            subSection = "Order",
            pageName = "pSIM Fully Switched",
            pageType = "Native")
    }

    /**
     * Order-stage page view for multiple pSIM lines.
     */
    fun psimMultilineFullySwitched() {
        TmoLog.d("<Giffen Fusion>  psimMultilineFullySwitched()")

        repository.reportPageEventAsync(
            currentFusionEventName = "pSIM Multiline Fully Switched",
            channel = "T-Mobile Switch",
            subSection = "Order",
            pageName = "pSIM Multiline Fully Switched",
            pageType = "Native")
    }

    /**
     * Builds the same per-line product string as orderConfirmation and submitPlanChoice. Extension
     * code outside this class turns the deposit into text.
     */
    fun reviewOrder(lines: List<Line>, deposit: Float) {
        TmoLog.d("<Giffen Fusion>  reviewOrder()")

        // One product entry per line, comma-separated
        val productString = lines.mapIndexed { index, it ->
            lineProductData(index, it)
        }.joinToString(",")

        // The cart-view and checkout flags are both "1" on every review. The formatted deposit is
        // sent beside the products.
        repository.reportPageEventAsync(
            currentFusionEventName = "Review Order",
            channel = "T-Mobile Switch",
            subSection = "Order",
            pageName = "Review Order",
            pageType = "Native",
            additionalData = mapOf(
                GiffenFusionParam.CART_VIEW.keyName to "1",
                GiffenFusionParam.CART_CHECKOUT.keyName to "1",
                GiffenFusionParam.CART_DEPOSIT.keyName to deposit.toDecimalStr(),
                GiffenFusionParam.PRODUCTS.keyName to productString
            ))
    }

    /**
     * The billing amounts are sent as the caller formatted them. Unlike the saved-payment pages,
     * no site name is attached.
     */
    fun savedBillingAddress(isDepositDue: Boolean, billAmountDue: String, oneTimeFee: String) {
        TmoLog.d("<Giffen Fusion>  savedBillingAddress($isDepositDue - $billAmountDue - $oneTimeFee)")

        val pageName = if (isDepositDue) "Saved Billing Address - DEPOSIT DUE" else "Saved Billing Address - NO DEPOSIT DUE"

        repository.reportPageEventAsync(
            currentFusionEventName = pageName,
            channel = "T-Mobile Switch",
            subSection = "Payment",
            pageName = pageName,
            pageType = "Native",
            additionalData = mapOf(
                FusionCoreParam.USER_BILLING_AMOUNT_DUE.keyName to billAmountDue,
                FusionCoreParam.USER_BILLING_ONE_TIME_FEE.keyName to oneTimeFee
            ))
    }

    /**
     * Only dispatches: the deposit flag chooses which of the two reporting methods runs, and the
     * other arguments pass through unchanged.
     */
    fun savedPaymentMethod(isDepositDue: Boolean, isGooglePay: Boolean, billAmountDue: String, oneTimeFee: String) {
        TmoLog.d("<Giffen Fusion>  savedPaymentMethod($isDepositDue, $isGooglePay)")

        // Each branch sends exactly one page event, so a call here never reports both variants.
        if (isDepositDue)
            savedPaymentMethodDepositDue2(isGooglePay, billAmountDue, oneTimeFee)
        else
            savedPaymentMethodNoDepositDue2(isGooglePay, billAmountDue, oneTimeFee)
    }

    /**
     * The event name is fixed while the page name comes from the caller. The amounts use the CDL_
     * keys rather than the USER_BILLING keys used elsewhere.
     */
    fun savedPaymentMethodPageLanding(analyticsEvent: String, billAmountDue: String, oneTimeFee: String) {
        TmoLog.d("<Giffen Fusion>  savedPaymentMethodPageLanding()")

        repository.reportPageEventAsync(
            currentFusionEventName = "OTP Saved Payment Method",
            channel = "T-Mobile Switch",
            subSection = "Payment",
            pageName = analyticsEvent,
            pageType = "Native",
            additionalData = mapOf(
                FusionCoreParam.CDL_USER_BILLING_AMOUNT_DUE.keyName to billAmountDue,
                FusionCoreParam.CDL_USER_BILLING_ONE_TIME_FEE.keyName to oneTimeFee))
    }

    /**
     * Plain page view for an invited secondary-line user.
     */
    fun secondaryLineVerifyIdentity() {
        TmoLog.d("Giffen secondaryLineVerifyIdentity()")

        repository.reportPageEventAsync(
            currentFusionEventName = "You're Invited - Verify Your Identity",
            channel = "T-Mobile Switch",
            subSection = "Secondary Line",
            pageName = "You're Invited - Verify Your Identity",
            pageType = "Native")
    }

    /**
     * The previous page is the About AutoPay overlay, built with pagePrefix.
     */
    fun selectPaymentMethodOverlay() {
        TmoLog.d("<Giffen Fusion>  selectPaymentMethodOverlay()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Select Payment Method Overlay",
            channel = "T-Mobile Switch",
            subSection = "Payment",
            pageName = "Select Payment Method Overlay",
            pageType = "Native",
            additionalData = mapOf(FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName to "${pagePrefix}Payment : About AutoPay Overlay"))
    }

    /**
     * Sent as a click through reportClick, not a page view. The line list builds the products in
     * the same way as reviewOrder.
     */
    fun submitPlanChoice(lines: List<Line>) {
        TmoLog.d("<Giffen Fusion>  submitPlanChoice()")

        // One product entry per line, comma-separated
        val productString = lines.mapIndexed { index, it ->
                        lineProductData(index, it)
        }.joinToString(",")

        // Arguments are positional. The label counts the lines, so two lines give "Continue - 2
        // Lines Selected" and one line gives "Continue - 1 Lines Selected".
        repository.reportClick(
            "Submit Plan Choice",
            "T-Mobile Switch",
            "Plans",
            "Choose Your Plan",
            "Click To Navigate",
            "button",
            "Continue - ${lines.size} Lines Selected",
            null,
            mapOf(
                FusionParam.PAGE_TYPE.keyName to "Native",
                FusionParam.INTERACTION_PAGE_EVENT.keyName to "Click To Navigate",
                GiffenFusionParam.CART_OPEN.keyName to "1",
                GiffenFusionParam.CART_ADD.keyName to "1",
                GiffenFusionParam.PRODUCTS.keyName to productString))
    }

    /**
     * The event name and page name differ ("Need Help Overlay" versus "Need Help"). It is the only
     * report in the "Nav" sub-section.
     */
    fun switchHelpOverlay() {
        TmoLog.d("<Giffen Fusion>  switchHelpOverlay()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Need Help Overlay",
            channel = "T-Mobile Switch",
            subSection = "Nav",
            pageName = "Need Help",
            pageType = "Native")
    }

    /**
     * Plain page view in the Personal Information sub-section.
     */
    fun switchingAddressConfirmation() {
        TmoLog.d("Giffen switchingAddressConfirmation()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Address Confirmation",
            channel = "T-Mobile Switch",
            subSection = "Personal Information",
            pageName = "Address Confirmation",
            pageType = "Native")
    }

    /**
     * switchingIdentityCheck and switchingIdentityCheckInProgress refer to this page as their
     * previous page.
     */
    fun switchingAddressInfoEntry() {
        TmoLog.d("Giffen switchingAddressInfoEntry()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Enter Your Address",
            channel = "T-Mobile Switch",
            subSection = "Personal Information",
            pageName = "Enter Your Address",
            pageType = "Native")
    }

    /**
     * The event name omits the post-credit-check suffix that appears in the page name.
     */
    fun switchingContactConfirmCreditCheck() {
        TmoLog.d("Giffen switchingContactConfirmCreditCheck()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Confirm Contact Details",
            channel = "T-Mobile Switch",
            subSection = "Personal Information",
            pageName = "Confirm Contact Details - Post-Credit Check",
            pageType = "Native")
    }

    /**
     * Plain page view in the Personal Information sub-section.
     */
    fun switchingContactConfirmation() {
        TmoLog.d("Giffen switchingContactConfirmation()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Contact Details Confirmation",
            channel = "T-Mobile Switch",
            subSection = "Personal Information",
            pageName = "Contact Details Confirmation",
            pageType = "Native")
    }

    /**
     * The event name stays the same, and the flag only appends the post-credit-check suffix to the
     * page name.
     */
    fun switchingContactEdit(creditChecked: Boolean) {
        TmoLog.d("Giffen switchingContactEdit()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Edit Contact Details",
            channel = "T-Mobile Switch",
            subSection = "Personal Information",
            pageName = if (creditChecked) "Edit Contact Details - Post-Credit Check" else "Edit Contact Details",
            pageType = "Native")
    }

    /**
     * The previous page is the address-entry page, under the prefix.
     */
    fun switchingIdentityCheck() {
        TmoLog.d("Giffen switchingIdentityCheck()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Identity Verification",
            channel = "T-Mobile Switch",
            subSection = "Personal Information",
            pageName = "Identity Verification",
            pageType = "Native",
            additionalData = mapOf(FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName to "${pagePrefix}Personal Information : Enter Your Address"))
    }

    /**
     * Writes no debug log. This reports transactionComplete for "Set Personal Information", the
     * transaction that switchingPersonalInfo starts.
     */
    fun switchingIdentityCheckAction(){
        val params = mapOf(
            FusionParam.PAGE_CATEGORY.keyName to "T-Mobile Switch",
            FusionParam.PAGE_SUB_SECTION.keyName to "Personal Information",
            FusionParam.PAGE_NAME.keyName to "Identity Verification",
            FusionParam.WIDGET_INTERACTION.keyName to "Verify My Identity",
            FusionParam.INTERACTION_TRANSACTION_NAME.keyName to "Set Personal Information",
            FusionParam.INTERACTION_PAGE_EVENT.keyName to "transactionComplete"
        )

        // Sent as a button_click action with no element location.
        repository.reportAction(
            name = "Verify My Identity",
            eventType = "button_click",
            elementLocation = null,
            extraParams = params)
    }

    /**
     * Sends exactly the same event as creditCheckError.
     */
    fun switchingIdentityCheckError(errorMsg: String) {
        TmoLog.d("Giffen switchingIdentityCheckError()")
        val params = mapOf(
            FusionParam.ERROR_EVENT.keyName to "1",
            FusionParam.ALERT_MESSAGE.keyName to errorMsg
        )

        repository.reportPageEventAsync(
            currentFusionEventName = "Credit Check Error",
            channel = "T-Mobile Switch",
            subSection = "Credit Check",
            pageName = "Error",
            pageType = "Native",
            additionalData = params)
    }

    /**
     * Reported under "Credit Check", with the same previous page as switchingIdentityCheck.
     */
    fun switchingIdentityCheckInProgress() {
        TmoLog.d("Giffen switchingIdentityCheckInProgress()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Identity Verification in progress",
            channel = "T-Mobile Switch",
            subSection = "Credit Check",
            pageName = "Identity Verification in progress",
            pageType = "Native",
            additionalData = mapOf(FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName to "${pagePrefix}Personal Information : Enter Your Address"))
    }

    /**
     * Sends transactionStart for "Set Personal Information". switchingIdentityCheckAction later
     * reports its completion.
     */
    fun switchingPersonalInfo() {
        TmoLog.d("Giffen analyticsSwitchingPersonalInfo()")

        val params = mapOf(
            FusionParam.INTERACTION_TRANSACTION_NAME.keyName to "Set Personal Information",
            FusionParam.INTERACTION_PAGE_EVENT.keyName to "transactionStart"
        )

        repository.reportPageEventAsync(
            currentFusionEventName = "Enter Contact Details",
            channel = "T-Mobile Switch",
            subSection = "Personal Information",
            pageName = "Enter Contact Details",
            pageType = "Native",
            additionalData = params)
    }

    /**
     * Plain page view in the Plans sub-section.
     */
    fun termsAndConditions() {
        TmoLog.d("<Giffen Fusion>  termsAndConditions()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Full Terms",
            channel = "T-Mobile Switch",
            subSection = "Plans",
            pageName = "Full Terms",
            pageType = "Native")
    }

    /**
     * The event name includes "Overlay" but the page name does not.
     */
    fun transferFAQOverlay() {
        TmoLog.d("Giffen transferFAQOverlay()")

        repository.reportPageEventAsync(
            currentFusionEventName = "Transfer FAQ Overlay",
            channel = "T-Mobile Switch",
            subSection = "Secondary Line",
            pageName = "Transfer FAQ",
            pageType = "Native")
    }
}
