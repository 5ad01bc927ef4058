/*
 * Reports analytics for two app journeys: a 5G trial onboarding flow and a network comparison
 * scorecard. Each screen view or user action becomes a set of fixed event fields sent through a
 * FusionRepository. Most methods send the same event twice with identical values, once through a
 * page, action or click call and once through its edge counterpart. A few scorecard methods send
 * only one of the two. Screen order is recorded in previousFusionEventName, built from a section
 * prefix plus the page name of the screen reported before. The class keeps no mutable state, so
 * the order of events depends only on the order in which callers invoke the methods.
 */
package com.valsaro.giffen.data.analytics.usecase

import com.valsaro.giffen.core.analytics.fusion.GiffenFusionParam
import com.valsaro.giffen.data.analytics.fusion.FusionRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam
import com.valsaro.pr.mytmobile.application.di.KoinStatic

/**
 * The repository passed in is the only dependency. Every method returns Unit and none reads a
 * value back from the repository, so callers cannot learn from here whether an event was
 * delivered.
 */
class AnalyticsNetworkPassUseCase (
    private val fusionRepository: FusionRepository
) {

    /**
     * Each prefix is "channel: subSection: " for one section of the trial flow and ends in a colon
     * and a space. Appending a page name gives the three-part name under which an earlier screen
     * was reported. For example, whatToExpectPrefix + "You Create Your Profile" gives "5G For All:
     * What To Expect: You Create Your Profile". A previous-event link only lines up if both the
     * prefix and the page name match what the earlier screen sent.
     */
    private val whatToExpectPrefix = "5G For All: What To Expect: "
    private val eligibilityPrefix = "5G For All: Eligibility: "
    /**
     * Account creation screens use this prefix to point back at each other.
     * analyticsLookFamiliarError also uses it for its E911 address branch.
     */
    private val accountCreationPrefix = "5G For All: Account Creation: "
    /**
     * Set-up and eSIM screens use this prefix. It also links the unlock screen back to the
     * carrier-locked screen that analyticsCarrierLocked reports under the "Activate Trial and Set
     * Up" sub-section.
     */
    private val activateTrialPrefix = "5G For All: Activate Trial and Set Up: "

    // Start of 5G for all network pass flow
    fun onboardingSplash(currentCarrier:String) {
        // Whatever carrier string the caller passes goes both into this debug log line and into
        // the event payload below.
        TmoLog.d("<Giffen Fusion>  onboardingSplash(), current carrier: $currentCarrier")

        // The previous event name is empty because this screen starts the flow. Later screens
        // point back to it as whatToExpectPrefix + "5G Network Pass Introduction". The carrier
        // travels in additionalData under the CURRENT_CARRIER key.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "5G Network Pass Introduction",
            channel = "5G For All",
            subSection = "What To Expect",
            pageName = "5G Network Pass Introduction",
            pageType = "Native",
            previousFusionEventName = "",
            additionalData = mapOf(GiffenFusionParam.CURRENT_CARRIER.keyName to currentCarrier)
        )
        // The edge call gets the same field values. mapOf is evaluated again here, so the two
        // calls receive separate map instances with equal contents.
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "5G Network Pass Introduction",
            channel = "5G For All",
            subSection = "What To Expect",
            pageName = "5G Network Pass Introduction",
            pageType = "Native",
            previousFusionEventName = "",
            additionalData = mapOf(GiffenFusionParam.CURRENT_CARRIER.keyName to currentCarrier)
        )
    }

    fun networkPassportHelpOverlay() {
        // The help overlay is reported under the "Nav" sub-section. Its previous event is fixed to
        // the introduction screen, so it is always recorded as opened from there, whichever screen
        // actually showed it.
        TmoLog.d("<Giffen Fusion>  networkPassportHelpOverlay()")

        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Need Help Overlay",
            channel = "5G For All",
            subSection = "Nav",
            pageName = "Need Help",
            pageType = "Native",
            previousFusionEventName = whatToExpectPrefix + "5G Network Pass Introduction"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Need Help Overlay",
            channel = "5G For All",
            subSection = "Nav",
            pageName = "Need Help",
            pageType = "Native",
            previousFusionEventName = whatToExpectPrefix + "5G Network Pass Introduction"
        )
    }

    fun stepOne() {
        TmoLog.d("<Giffen Fusion>  stepOne()")
        // The event name "5G Eligibility Check" differs from the page name. stepOneOverlay,
        // stepTwo and checkEligible all point back to the page name "We Make Sure You're
        // Eligible", not to the event name.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "5G Eligibility Check",
            channel = "5G For All",
            subSection = "What To Expect",
            pageName = "We Make Sure You're Eligible",
            pageType = "Native",
            previousFusionEventName = whatToExpectPrefix + "5G Network Pass Introduction"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "5G Eligibility Check",
            channel = "5G For All",
            subSection = "What To Expect",
            pageName = "We Make Sure You're Eligible",
            pageType = "Native",
            previousFusionEventName = whatToExpectPrefix + "5G Network Pass Introduction"
        )
    }

    fun stepOneOverlay() {
        TmoLog.d("<Giffen Fusion>  stepOneOverlay()")

        // The overlay's previous event is the step one page, so this should follow a stepOne call
        // for the recorded path to be continuous.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "What would make me ineligible Overlay",
            channel = "5G For All",
            subSection = "What To Expect",
            pageName = "What Would Make Me Ineligible",
            pageType = "Native",
            previousFusionEventName = whatToExpectPrefix + "We Make Sure You're Eligible"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "What would make me ineligible Overlay",
            channel = "5G For All",
            subSection = "What To Expect",
            pageName = "What Would Make Me Ineligible",
            pageType = "Native",
            previousFusionEventName = whatToExpectPrefix + "We Make Sure You're Eligible"
        )
    }

    fun stepTwo() {
        TmoLog.d("<Giffen Fusion>  stepTwo()")

        // Step two chains back to step one's page name under the What To Expect prefix. stepThree
        // then chains back to this page, "You Create Your Profile".
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Create Your Profile",
            channel = "5G For All",
            subSection = "What To Expect",
            pageName = "You Create Your Profile",
            pageType = "Native",
            previousFusionEventName = whatToExpectPrefix + "We Make Sure You're Eligible"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Create Your Profile",
            channel = "5G For All",
            subSection = "What To Expect",
            pageName = "You Create Your Profile",
            pageType = "Native",
            previousFusionEventName = whatToExpectPrefix + "We Make Sure You're Eligible"
        )
    }

    fun stepThree() {
        TmoLog.d("<Giffen Fusion>  stepThree()")

        // The event name "How To Connect Your 5G Pass" differs from the page name "We Explain How
        // To Connect". stepThreeOverlay and checkEligible link back to the page name.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "How To Connect Your 5G Pass",
            channel = "5G For All",
            subSection = "What To Expect",
            pageName = "We Explain How To Connect",
            pageType = "Native",
            previousFusionEventName = whatToExpectPrefix + "You Create Your Profile"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "How To Connect Your 5G Pass",
            channel = "5G For All",
            subSection = "What To Expect",
            pageName = "We Explain How To Connect",
            pageType = "Native",
            previousFusionEventName = whatToExpectPrefix + "You Create Your Profile"
        )
    }

    fun stepThreeOverlay() {
        TmoLog.d("<Giffen Fusion>  stepThreeOverlay()")

        // The step three overlay links back to the step three page, mirroring how stepOneOverlay
        // links to step one.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "How Should I Use This Pass Overlay",
            channel = "5G For All",
            subSection = "What To Expect",
            pageName = "How Should I Use This Pass",
            pageType = "Native",
            previousFusionEventName = whatToExpectPrefix + "We Explain How To Connect"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "How Should I Use This Pass Overlay",
            channel = "5G For All",
            subSection = "What To Expect",
            pageName = "How Should I Use This Pass",
            pageType = "Native",
            previousFusionEventName = whatToExpectPrefix + "We Explain How To Connect"
        )
    }

    fun comeBackNotificationClicked() {
        TmoLog.d("<Giffen Fusion>  comeBackNotificationClicked()")
        // This is sent as an action rather than a page view. eventType is empty and
        // elementLocation is null, and the page context (channel, sub-section and the step one
        // page) is carried only inside extraParams. The interaction label marks it as a
        // lock-screen alert click.
        fusionRepository.reportAction(
            name = "Network Pass Come Back Notification Clicked",
            eventType = "",
            elementLocation = null,
            extraParams = mapOf(
                FusionParam.PAGE_CHANNEL.keyName to "5G For All",
                FusionParam.PAGE_SUB_SECTION.keyName to "What To Expect",
                FusionParam.PAGE_NAME.keyName to "We Make Sure You're Eligible",
                FusionParam.INTERACTION_PAGE_EVENT.keyName to "App Lockscreen Alert Clicked"
            )
        )
        fusionRepository.reportEdgeAction(
            name = "Network Pass Come Back Notification Clicked",
            eventType = "",
            elementLocation = null,
            extraParams = mapOf(
                FusionParam.PAGE_CHANNEL.keyName to "5G For All",
                FusionParam.PAGE_SUB_SECTION.keyName to "What To Expect",
                FusionParam.PAGE_NAME.keyName to "We Make Sure You're Eligible",
                FusionParam.INTERACTION_PAGE_EVENT.keyName to "App Lockscreen Alert Clicked"
            )
        )
    }

    fun displayNotification() {
        TmoLog.d("<Giffen Fusion>  displayNotification()")
        // This mirrors comeBackNotificationClicked field for field. The only difference is the
        // INTERACTION_PAGE_EVENT value "App Lockscreen Alert Displayed", so edits to one usually
        // belong in the other as well.
        fusionRepository.reportAction(
            name = "Network Pass Come Back Notification Displayed",
            eventType = "",
            elementLocation = null,
            extraParams = mapOf(
                FusionParam.PAGE_CHANNEL.keyName to "5G For All",
                FusionParam.PAGE_SUB_SECTION.keyName to "What To Expect",
                FusionParam.PAGE_NAME.keyName to "We Make Sure You're Eligible",
                FusionParam.INTERACTION_PAGE_EVENT.keyName to "App Lockscreen Alert Displayed"
            )
        )
        fusionRepository.reportEdgeAction(
            name = "Network Pass Come Back Notification Displayed",
            eventType = "",
            elementLocation = null,
            extraParams = mapOf(
                FusionParam.PAGE_CHANNEL.keyName to "5G For All",
                FusionParam.PAGE_SUB_SECTION.keyName to "What To Expect",
                FusionParam.PAGE_NAME.keyName to "We Make Sure You're Eligible",
                FusionParam.INTERACTION_PAGE_EVENT.keyName to "App Lockscreen Alert Displayed"
            )
        )
    }

    fun checkEligibleOverlay() {
        TmoLog.d("<Giffen Fusion>  checkEligibleOverlay()")

        // The eligibility overlay points back to "5G For All: Eligibility: Check My Eligibility",
        // the page that checkEligible reports. The "$eligibilityPrefix" template evaluates to the
        // prefix itself.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "What Makes My Phone Eligible Overlay",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "What Makes My Phone Eligible",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Check My Eligibility"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "What Makes My Phone Eligible Overlay",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "What Makes My Phone Eligible",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Check My Eligibility"
        )
    }

    fun checkEligible(currentStep:Int) {
        // The previous event depends on which What To Expect step the user left from, so the
        // eligibility check can be entered from any of the three steps.
        TmoLog.d("<Giffen Fusion>  checkEligible()")
        // For example, currentStep 2 gives "5G For All: What To Expect: You Create Your Profile"
        // and 3 gives the "We Explain How To Connect" page. Any other value, such as 0, a negative
        // number or 4, falls to else and reports the same previous event as step 1.
        val stepTitle =  when (currentStep) {
            1 -> "${whatToExpectPrefix}We Make Sure You're Eligible"
            2 -> "${whatToExpectPrefix}You Create Your Profile"
            3 -> "${whatToExpectPrefix}We Explain How To Connect"
            else -> "${whatToExpectPrefix}We Make Sure You're Eligible"
        }

        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Check My Eligibility",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "Check My Eligibility",
            pageType = "Native",
            previousFusionEventName = stepTitle
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Check My Eligibility",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "Check My Eligibility",
            pageType = "Native",
            previousFusionEventName = stepTitle
        )
    }

    fun unlockPhoneDeclaration() {
        TmoLog.d("Giffen unlockPhoneDeclaration()")

        // This screen is recorded as reached from Check My Eligibility. analyticsCarrierLocked,
        // carrierLockedError and analyticsCheckESimAvailability all point back to this page name.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Is Your Phone Unlocked - Contact Your Carrier",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "Is Your Phone Unlocked - Contact Your Carrier",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Check My Eligibility"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Is Your Phone Unlocked - Contact Your Carrier",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "Is Your Phone Unlocked - Contact Your Carrier",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Check My Eligibility"
        )
    }

    fun analyticsCarrierLocked() {
        TmoLog.d("Giffen analyticsCarrierLocked()")

        // This sends the same event name, page name and previous event as carrierLockedError. The
        // only difference is the sub-section, "Activate Trial and Set Up" here versus
        // "Eligibility" there. analyticsCarrierUnlock links back to this variant through
        // activateTrialPrefix.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Your Phone is Carrier Locked",
            channel = "5G For All",
            subSection = "Activate Trial and Set Up",
            pageName = "Your Phone is Carrier Locked",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Is Your Phone Unlocked - Contact Your Carrier"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Your Phone is Carrier Locked",
            channel = "5G For All",
            subSection = "Activate Trial and Set Up",
            pageName = "Your Phone is Carrier Locked",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Is Your Phone Unlocked - Contact Your Carrier"
        )
    }

    fun analyticsIsESimAvailable() {
        TmoLog.d("Giffen analyticsIsESimAvailable()")

        // This points back to the page sent by analyticsCheckESimAvailability. In turn,
        // analyticsESimAlreadyInUse and accountStart both point back to this page.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Is Your eSIM Available",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "Is Your eSIM Available",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Check eSIM Availability"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Is Your eSIM Available",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "Is Your eSIM Available",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Check eSIM Availability"
        )
    }

    fun analyticsESimAlreadyInUse() {
        TmoLog.d("Giffen analyticsESimAlreadyInUse()")

        // This is reported as following the eSIM availability screen, so its previous event is
        // that page under the Eligibility prefix.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Your eSIM Is Already In Use",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "Your eSIM Is Already In Use",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Is Your eSIM Available"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Your eSIM Is Already In Use",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "Your eSIM Is Already In Use",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Is Your eSIM Available"
        )
    }

    fun carrierLockedError() {
        TmoLog.d("Giffen carrierLockedError()")

        // This is the Eligibility-section version of the carrier-locked screen. It matches
        // analyticsCarrierLocked in every field except the sub-section.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Your Phone is Carrier Locked",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "Your Phone is Carrier Locked",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Is Your Phone Unlocked - Contact Your Carrier"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Your Phone is Carrier Locked",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "Your Phone is Carrier Locked",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Is Your Phone Unlocked - Contact Your Carrier"
        )
    }

    fun analyticsWeHaveMetError() {
        TmoLog.d("Giffen analyticsWeHaveMetError()")

        // This ineligibility screen is recorded as following Check My Eligibility. The current and
        // page names are the same string.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Ineligible - Current/Recent TMO Customer",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "Ineligible - Current/Recent TMO Customer",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Check My Eligibility"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Ineligible - Current/Recent TMO Customer",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "Ineligible - Current/Recent TMO Customer",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Check My Eligibility"
        )
    }

    /**
     * When no message is given, the default text is sent as the alert message. ERROR_EVENT is
     * always "1", which flags the event as an error. The page name "Error" under the Eligibility
     * prefix is what scorecardOnLoading later names as its previous event.
     */
    fun analyticsCompatibilityError(errorMessage:String = "Something went wrong") {
        TmoLog.d("Giffen analyticsCompatibilityError()")

        // The same map instance is passed to both the page and edge calls below, so both always
        // carry identical error fields.
        val additionalData = mapOf(
            FusionParam.ERROR_EVENT.keyName to "1",
            FusionParam.ALERT_MESSAGE.keyName to errorMessage,
        )

        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "5G For All Compatibility Check Error Screens",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "Error",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Check My Eligibility",
            additionalData = additionalData
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "5G For All Compatibility Check Error Screens",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "Error",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Check My Eligibility",
            additionalData = additionalData
        )
    }

    fun analyticsLookFamiliarError(errorMessage:String) {
        TmoLog.d("Giffen analyticsLookFamiliarError()")
        // This is an exact, case-sensitive comparison. "ALREADY_USING_OR_HAS_COMPLETED_THE_TRIAL"
        // records the screen as coming from Check My Eligibility. Any other text, such as a
        // lowercase variant or an empty string, records it as coming from the E911 address entry
        // page in account creation.
        val previousFusionEventName = if (errorMessage.equals("ALREADY_USING_OR_HAS_COMPLETED_THE_TRIAL")) {
            "$eligibilityPrefix" + "Check My Eligibility"
        } else {
            "$accountCreationPrefix" + "Enter E911 Address"
        }
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Ineligible - 5G Pass Already Used",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "Ineligible - 5G Pass Already Used",
            pageType = "Native",
            previousFusionEventName = previousFusionEventName
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Ineligible - 5G Pass Already Used",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "Ineligible - 5G Pass Already Used",
            pageType = "Native",
            previousFusionEventName = previousFusionEventName
        )
    }

    fun accountStart() {
        TmoLog.d("Giffen accountStart()")

        // Account creation starts from the eSIM availability screen, so the previous event crosses
        // from the Eligibility prefix into the Account Creation section.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Set Up 5G Network Pass",
            channel = "5G For All",
            subSection = "Account Creation",
            pageName = "Set Up 5G Network Pass",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Is Your eSIM Available"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Set Up 5G Network Pass",
            channel = "5G For All",
            subSection = "Account Creation",
            pageName = "Set Up 5G Network Pass",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Is Your eSIM Available"
        )
    }

    fun personalInfo() {
        TmoLog.d("Giffen personalInfo()")

        // Personal info follows the set-up screen. personalAddress and confirmPersonalInfo both
        // point back to this page.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Enter Personal Info",
            channel = "5G For All",
            subSection = "Account Creation",
            pageName = "Enter Personal Info",
            pageType = "Native",
            previousFusionEventName = "$accountCreationPrefix" + "Set Up 5G Network Pass"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Enter Personal Info",
            channel = "5G For All",
            subSection = "Account Creation",
            pageName = "Enter Personal Info",
            pageType = "Native",
            previousFusionEventName = "$accountCreationPrefix" + "Set Up 5G Network Pass"
        )
    }

    fun confirmPersonalInfo() {
        TmoLog.d("Giffen confirmPersonalInfo()")

        // The confirm step points back to Enter Personal Info, not to the address screen.
        // analyticsActivateTrial links to this page when isAddressInfo is true.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Confirm Personal Details",
            channel = "5G For All",
            subSection = "Account Creation",
            pageName = "Confirm Personal Details",
            pageType = "Native",
            previousFusionEventName = "$accountCreationPrefix" + "Enter Personal Info"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Confirm Personal Details",
            channel = "5G For All",
            subSection = "Account Creation",
            pageName = "Confirm Personal Details",
            pageType = "Native",
            previousFusionEventName = "$accountCreationPrefix" + "Enter Personal Info"
        )
    }

    fun personalAddress(isE911Address: Boolean = false) {
        // The flag only chooses the page name; the previous event is the personal info page in
        // both cases. With the default false the page is "Enter Personal Address". With true it is
        // "Enter E911 Address", the page that analyticsLookFamiliarError's fallback branch points
        // to.
        TmoLog.d("Giffen businessAddress()")

        val pageName = if (isE911Address) "Enter E911 Address" else "Enter Personal Address"

        // The chosen name is used as both the event name and the page name, so the two always
        // match for this screen.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = pageName,
            channel = "5G For All",
            subSection = "Account Creation",
            pageName = pageName,
            pageType = "Native",
            previousFusionEventName = "$accountCreationPrefix" + "Enter Personal Info"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = pageName,
            channel = "5G For All",
            subSection = "Account Creation",
            pageName = pageName,
            pageType = "Native",
            previousFusionEventName = "$accountCreationPrefix" + "Enter Personal Info"
        )
    }

    fun analyticsActivateTrial(currentCarrier:String, isAddressInfo: Boolean) {
        TmoLog.d("<Giffen Fusion>  analyticsActivateTrial(), current carrier: $currentCarrier")

        // isAddressInfo true links back to "5G For All: Account Creation: Confirm Personal
        // Details". False links back to "5G For All: Account Creation: Confirm Business Details",
        // the page sent by confirmBusinessInfo. Callers therefore pass which confirmation path the
        // user took.
        val previousFusionEventName = if (isAddressInfo) "${accountCreationPrefix}Confirm Personal Details" else "${accountCreationPrefix}Confirm Business Details"


        // The carrier is attached in additionalData, as on the onboarding splash.
        // analyticsSetUpInstructions then points back to this "Activate Trial" page under
        // activateTrialPrefix.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Activate Trial",
            channel = "5G For All",
            subSection = "Activate Trial and Set Up",
            pageName = "Activate Trial",
            pageType = "Native",
            previousFusionEventName = previousFusionEventName,
            additionalData = mapOf(GiffenFusionParam.CURRENT_CARRIER.keyName to currentCarrier)
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Activate Trial",
            channel = "5G For All",
            subSection = "Activate Trial and Set Up",
            pageName = "Activate Trial",
            pageType = "Native",
            previousFusionEventName = previousFusionEventName,
            additionalData = mapOf(GiffenFusionParam.CURRENT_CARRIER.keyName to currentCarrier)
        )
    }

    fun analyticsCheckESimAvailability() {
        TmoLog.d("Giffen analyticsCheckESimAvailability()")

        // The eSIM check is recorded as following the unlock declaration screen.
        // analyticsIsESimAvailable links back to this page.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Check eSIM Availability",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "Check eSIM Availability",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Is Your Phone Unlocked - Contact Your Carrier"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Check eSIM Availability",
            channel = "5G For All",
            subSection = "Eligibility",
            pageName = "Check eSIM Availability",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Is Your Phone Unlocked - Contact Your Carrier"
        )
    }

    fun analyticsESimDownloading() {
        TmoLog.d("<Giffen Fusion>  analyticsESimDownloading()")

        // Downloading follows the set-up instructions page. Both analyticsSuccessDigitalSim and
        // analyticsESimError point back to "eSim Downloading", so either outcome chains to this
        // screen.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "eSim Downloading",
            channel = "5G For All",
            subSection = "Activate Trial and Set Up",
            pageName = "eSim Downloading",
            pageType = "Native",
            previousFusionEventName = "$activateTrialPrefix" + "Set Up Instructions"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "eSim Downloading",
            channel = "5G For All",
            subSection = "Activate Trial and Set Up",
            pageName = "eSim Downloading",
            pageType = "Native",
            previousFusionEventName = "$activateTrialPrefix" + "Set Up Instructions"
        )
    }

    fun analyticsSuccessDigitalSim() {
        TmoLog.d("<Giffen Fusion>  analyticsSuccessDigitalSim()")

        // The success screen uses the same lowercase-m spelling "eSim Downloading" in its previous
        // event as the downloading screen's page name, so the link matches.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Success Digital Sim",
            channel = "5G For All",
            subSection = "Activate Trial and Set Up",
            pageName = "Success Digital Sim",
            pageType = "Native",
            previousFusionEventName = "$activateTrialPrefix" + "eSim Downloading"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Success Digital Sim",
            channel = "5G For All",
            subSection = "Activate Trial and Set Up",
            pageName = "Success Digital Sim",
            pageType = "Native",
            previousFusionEventName = "$activateTrialPrefix" + "eSim Downloading"
        )
    }

    /**
     * This has the same shape as analyticsCompatibilityError: an error flag of "1", the given or
     * default message, and one shared map. Here it is reported as the eSIM Error page following
     * the downloading screen.
     */
    fun analyticsESimError(errorMessage:String = "Something went wrong") {
        TmoLog.d("Giffen analyticsESimError()")

        val additionalData = mapOf(
            FusionParam.ERROR_EVENT.keyName to "1",
            FusionParam.ALERT_MESSAGE.keyName to errorMessage,
        )

        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "eSim Error",
            channel = "5G For All",
            subSection = "Activate Trial and Set Up",
            pageName = "eSim Error",
            pageType = "Native",
            previousFusionEventName = "$activateTrialPrefix" + "eSim Downloading",
            additionalData = additionalData
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "eSim Error",
            channel = "5G For All",
            subSection = "Activate Trial and Set Up",
            pageName = "eSim Error",
            pageType = "Native",
            previousFusionEventName = "$activateTrialPrefix" + "eSim Downloading",
            additionalData = additionalData
        )
    }

    fun analyticsCarrierUnlock() {
        TmoLog.d("Giffen analyticsCarrierUnlock()")

        // The unlock screen points back to the carrier-locked page under the "Activate Trial and
        // Set Up" prefix, which matches analyticsCarrierLocked rather than carrierLockedError.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Let's Get Your Phone Unlocked",
            channel = "5G For All",
            subSection = "Activate Trial and Set Up",
            pageName = "Let's Get Your Phone Unlocked",
            pageType = "Native",
            previousFusionEventName = "$activateTrialPrefix" + "Your Phone is Carrier Locked"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Let's Get Your Phone Unlocked",
            channel = "5G For All",
            subSection = "Activate Trial and Set Up",
            pageName = "Let's Get Your Phone Unlocked",
            pageType = "Native",
            previousFusionEventName = "$activateTrialPrefix" + "Your Phone is Carrier Locked"
        )
    }

    fun analyticsSetUpInstructions() {
        TmoLog.d("<Giffen Fusion>  analyticsSetUpInstructions()")

        // Set-up instructions follow the Activate Trial page. analyticsESimDownloading and
        // analyticsESimTroubleshooting both point back to this page.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Set Up Instructions",
            channel = "5G For All",
            subSection = "Activate Trial and Set Up",
            pageName = "Set Up Instructions",
            pageType = "Native",
            previousFusionEventName = "$activateTrialPrefix" + "Activate Trial"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Set Up Instructions",
            channel = "5G For All",
            subSection = "Activate Trial and Set Up",
            pageName = "Set Up Instructions",
            pageType = "Native",
            previousFusionEventName = "$activateTrialPrefix" + "Activate Trial"
        )
    }

    fun analyticsESimTroubleshooting() {
        TmoLog.d("Giffen analyticsESimTroubleshooting()")

        // The troubleshooting overlay's sub-section is "eSIM Instructions". Its previous event
        // still uses activateTrialPrefix with the set-up instructions page.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Troubleshooting an Installation Overlay",
            channel = "5G For All",
            subSection = "eSIM Instructions",
            pageName = "Troubleshooting an Installation Overlay",
            pageType = "Native",
            previousFusionEventName = "$activateTrialPrefix" + "Set Up Instructions"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Troubleshooting an Installation Overlay",
            channel = "5G For All",
            subSection = "eSIM Instructions",
            pageName = "Troubleshooting an Installation Overlay",
            pageType = "Native",
            previousFusionEventName = "$activateTrialPrefix" + "Set Up Instructions"
        )
    }

    fun analyticsTroubleShootingClickToCall(phoneNumber:String) {
        // The click reports the phone number twice, as INTERACTION_TFN and as WIDGET_INTERACTION.
        // Its sub-section is "Activate Trial and Set Up", while the overlay page view uses "eSIM
        // Instructions", so the click and the view are grouped under different sub-sections.
        TmoLog.d("Giffen analyticsTroubleShootingClickToCall()")

        val additionalData = mapOf(
            FusionParam.PAGE_CHANNEL.keyName to "5G For All",
            FusionParam.PAGE_SUB_SECTION.keyName to "Activate Trial and Set Up",
            FusionParam.PAGE_NAME.keyName to "Troubleshooting an Installation Overlay",
            FusionParam.INTERACTION_PAGE_EVENT.keyName to "Click to Call",
            GiffenFusionParam.INTERACTION_TFN.keyName to phoneNumber,
            FusionParam.INTERACTION_ASSET_TYPE.keyName to "link",
            FusionParam.WIDGET_INTERACTION.keyName to phoneNumber,
        )

        // One map serves both the action and the edge action. eventType is "Click to Call" here,
        // unlike the notification actions, which send an empty eventType.
        fusionRepository.reportAction(
            name = "Our Team of Experts can help you",
            eventType = "Click to Call",
            elementLocation = null,
            extraParams = additionalData
        )
        fusionRepository.reportEdgeAction(
            name = "Our Team of Experts can help you",
            eventType = "Click to Call",
            elementLocation = null,
            extraParams = additionalData
        )
    }

    fun businessInfo() {
        TmoLog.d("Giffen businessInfo()")

        // This is the business counterpart of personalInfo and chains back to the same set-up
        // page. businessAddress and confirmBusinessInfo both point back to this page.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Enter Business Info",
            channel = "5G For All",
            subSection = "Account Creation",
            pageName = "Enter Business Info",
            pageType = "Native",
            previousFusionEventName = "$accountCreationPrefix" + "Set Up 5G Network Pass"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Enter Business Info",
            channel = "5G For All",
            subSection = "Account Creation",
            pageName = "Enter Business Info",
            pageType = "Native",
            previousFusionEventName = "$accountCreationPrefix" + "Set Up 5G Network Pass"
        )
    }

    fun businessAddress() {
        TmoLog.d("Giffen businessAddress()")

        // The business address screen points back to Enter Business Info, in the same way the
        // personal address screen points back to Enter Personal Info.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Enter Business Address",
            channel = "5G For All",
            subSection = "Account Creation",
            pageName = "Enter Business Address",
            pageType = "Native",
            previousFusionEventName = "$accountCreationPrefix" + "Enter Business Info"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Enter Business Address",
            channel = "5G For All",
            subSection = "Account Creation",
            pageName = "Enter Business Address",
            pageType = "Native",
            previousFusionEventName = "$accountCreationPrefix" + "Enter Business Info"
        )
    }

    fun confirmBusinessInfo() {
        TmoLog.d("Giffen confirmBusinessInfo()")

        // Confirm Business Details points back to the business info page, not the business address
        // page. analyticsActivateTrial links here when isAddressInfo is false.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Confirm Business Details",
            channel = "5G For All",
            subSection = "Account Creation",
            pageName = "Confirm Business Details",
            pageType = "Native",
            previousFusionEventName = "$accountCreationPrefix" + "Enter Business Info"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Confirm Business Details",
            channel = "5G For All",
            subSection = "Account Creation",
            pageName = "Confirm Business Details",
            pageType = "Native",
            previousFusionEventName = "$accountCreationPrefix" + "Enter Business Info"
        )
    }
    // End of 5G for all network pass flow

    // Start of Business Customer Score Card
    fun businessCustomerSwitchLinkClick() {
        // Unlike reportAction, reportClick takes channel, sub-section, page, event type, asset
        // type and widget values as named fields. No extraParams map is needed for this click.
        TmoLog.d("Giffen businessCustomerSwitchLinkClick()")

        fusionRepository.reportClick(
            name = "Business Customer Switch Link Clicked",
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = "5G Network Comparison",
            eventType = "Click To Navigate",
            assetType = "link",
            widgetInteraction = "Business Customer"
        )
        fusionRepository.reportEdgeClick(
            name = "Business Customer Switch Link Clicked",
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = "5G Network Comparison",
            eventType = "Click To Navigate",
            assetType = "link",
            widgetInteraction = "Business Customer"
        )
    }

    // End of Business Customer Score Card

    // Start of LBB overlay
    fun trackNetworkComparisonClick(pageName: String, campaignId: String) {
        // This sends only the non-edge click. CAMPAIGN_CLICK is always "1" and the campaign id
        // goes under the campaign list key. trackEdgeNetworkComparisonClick is its edge twin with
        // the same fields.
        fusionRepository.reportClick(
            name = "5G Network Comparison",
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = pageName,
            eventType = "Click To Navigate",
            assetType = "link",
            widgetInteraction = "Icid Click",
            extraParams = mapOf(
                GiffenFusionParam.CAMPAIGN_CLICK.keyName to "1",
                GiffenFusionParam.CAMPAIGN_VIEW_CAMPAIGN_LIST.keyName to campaignId
            )
        )
    }
    fun sendOverlayAnalytics(pageName : String, campaignId: String = "") {
        // The order of calls is: page view, click, edge page view, edge click. Both clicks come
        // from the two track helpers, so one call emits four events. With the default campaign id,
        // an empty string is sent as the campaign value. sendOverlayEdgeAnalytics sends only the
        // edge half, so calling both would send the edge page view and edge click twice.
        TmoLog.d("Giffen sendOverlayAnalytics() for pageName: $pageName")
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "5G Network Comparison",
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = pageName,
            pageType = "Native",
            previousFusionEventName = "Network Scorecard: Dashboard: 5G Network Comparison",
            additionalData = mapOf(
                GiffenFusionParam.CAMPAIGN_VIEW_CAMPAIGN_LIST.keyName to campaignId
            )
        )
        trackNetworkComparisonClick(pageName, campaignId)
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "5G Network Comparison",
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = pageName,
            pageType = "Native",
            previousFusionEventName = "Network Scorecard: Dashboard: 5G Network Comparison",
            additionalData = mapOf(
                GiffenFusionParam.CAMPAIGN_VIEW_CAMPAIGN_LIST.keyName to campaignId
            )
        )
        trackEdgeNetworkComparisonClick(pageName, campaignId)
    }
    fun sendTrackPageAnalytics(campaignIdList: Set<String>) {
        // The campaign set is turned into text with Set.toString. For example, a set of "A" and
        // "B" is sent as "[A, B]" and an empty set as "[]". No previous event name is passed, so
        // whatever default reportPageEventAsync has applies.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "5G Network Comparison",
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = "Scorecard Welcome",
            pageType = "Native",
            additionalData = mapOf(
                GiffenFusionParam.CAMPAIGN_VIEW_CAMPAIGN_LIST.keyName to campaignIdList.toString(),
                GiffenFusionParam.PAGE_TRACK_CAMPAIGN_DISPLAYED.keyName to "1"
            )
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "5G Network Comparison",
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = "Scorecard Welcome",
            pageType = "Native",
            additionalData = mapOf(
                GiffenFusionParam.CAMPAIGN_VIEW_CAMPAIGN_LIST.keyName to campaignIdList.toString(),
                GiffenFusionParam.PAGE_TRACK_CAMPAIGN_DISPLAYED.keyName to "1"
            )
        )
    }

    fun sendOverlayEdgeAnalytics(pageName : String, campaignId: String = "") {
        // This is the edge-only version of sendOverlayAnalytics: the same edge page view followed
        // by the same edge click. The log tag marks it as the edge path.
        TmoLog.d("<Giffen Fusion Edge>  sendOverlayAnalytics() for pageName: $pageName")
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "5G Network Comparison",
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = pageName,
            pageType = "Native",
            previousFusionEventName = "Network Scorecard: Dashboard: 5G Network Comparison",
            additionalData = mapOf(
                GiffenFusionParam.CAMPAIGN_VIEW_CAMPAIGN_LIST.keyName to campaignId
            )
        )
        trackEdgeNetworkComparisonClick(pageName, campaignId)
    }

    fun trackEdgeNetworkComparisonClick(pageName: String, campaignId: String) {
        // The edge click carries the same fields as trackNetworkComparisonClick.
        // sendOverlayAnalytics and sendOverlayEdgeAnalytics both call this after their edge page
        // view.
        fusionRepository.reportEdgeClick(
            name = "5G Network Comparison",
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = pageName,
            eventType = "Click To Navigate",
            assetType = "link",
            widgetInteraction = "Icid Click",
            extraParams = mapOf(
                GiffenFusionParam.CAMPAIGN_CLICK.keyName to "1",
                GiffenFusionParam.CAMPAIGN_VIEW_CAMPAIGN_LIST.keyName to campaignId
            )
        )
    }
    // End of LBB overlay

    // Start of Score card

    fun analyticsScoreCardView(pageName: String, campaignId: Set<String>) {
        TmoLog.d("<Giffen Fusion>  analyticsScoreCardViewed()")
        // The caller's pageName is used both as the action name and as PAGE_NAME. The campaign set
        // is stringified the same way as in sendTrackPageAnalytics, and CAMPAIGN_VIEW is always
        // "1".
        fusionRepository.reportAction(
            name = pageName,
            eventType = "",
            elementLocation = null,
            extraParams = mapOf(
                FusionParam.PAGE_CHANNEL.keyName to "Network Scorecard",
                FusionParam.PAGE_SUB_SECTION.keyName to "Dashboard",
                FusionParam.PAGE_NAME.keyName to pageName,
                GiffenFusionParam.CAMPAIGN_VIEW.keyName to "1",
                GiffenFusionParam.CAMPAIGN_VIEW_CAMPAIGN_LIST.keyName to campaignId.toString()
            )
        )
        fusionRepository.reportEdgeAction(
            name = pageName,
            eventType = "",
            elementLocation = null,
            extraParams = mapOf(
                FusionParam.PAGE_CHANNEL.keyName to "Network Scorecard",
                FusionParam.PAGE_SUB_SECTION.keyName to "Dashboard",
                FusionParam.PAGE_NAME.keyName to pageName,
                GiffenFusionParam.CAMPAIGN_VIEW.keyName to "1",
                GiffenFusionParam.CAMPAIGN_VIEW_CAMPAIGN_LIST.keyName to campaignId.toString()
            )
        )
    }

    fun scorecardHelpOverlay() {
        TmoLog.d("<Giffen Fusion>  scorecardHelpOverlay()")
        // Unlike networkPassportHelpOverlay, no previous event is passed here, so the scorecard
        // help view carries no fixed origin screen.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Need Help Overlay",
            channel = "Network Scorecard",
            subSection = "Nav",
            pageName = "Need Help",
            pageType = "Native"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Need Help Overlay",
            channel = "Network Scorecard",
            subSection = "Nav",
            pageName = "Need Help",
            pageType = "Native"
        )
    }

    fun scorecardOnLoading() {
        TmoLog.d("Giffen scorecardOnLoading()")
        // The previous event is eligibilityPrefix + "Error", which gives "5G For All: Eligibility:
        // Error". This ties scorecard loading back to the compatibility error page sent by
        // analyticsCompatibilityError.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "App Loading",
            channel = "Network Scorecard",
            subSection = "Home",
            pageName = "App Loading",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Error"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "App Loading",
            channel = "Network Scorecard",
            subSection = "Home",
            pageName = "App Loading",
            pageType = "Native",
            previousFusionEventName = "$eligibilityPrefix" + "Error"
        )
    }

    fun scorecardWelcome(isTrialEnd :Boolean, currentCarrier:String) {
        TmoLog.d("<Giffen Fusion>  scorecardWelcome(), current carrier: $currentCarrier")
        // The welcome screen points back to the loading page as "Network Scorecard: Home: App
        // Loading". scorecardDataState points back to this page as "Network Scorecard: Home:
        // Welcome".
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "Scorecard Welcome",
            channel = "Network Scorecard",
            subSection = "Home",
            pageName = "Welcome",
            pageType = "Native",
            previousFusionEventName = "Network Scorecard: Home: App Loading",
            additionalData = mapOf(
                GiffenFusionParam.PAGE_NAME_VARIANT.keyName to (if (isTrialEnd) "5G Network Pass - Trial Expired" else "5G Network Pass - Trial Active"),
                GiffenFusionParam.CURRENT_CARRIER.keyName to currentCarrier
            )
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "Scorecard Welcome",
            channel = "Network Scorecard",
            subSection = "Home",
            pageName = "Welcome",
            pageType = "Native",
            previousFusionEventName = "Network Scorecard: Home: App Loading",
            additionalData = mapOf(
                GiffenFusionParam.PAGE_NAME_VARIANT.keyName to (if (!isTrialEnd) "5G Network Pass - Trial Active" else "5G Network Pass - Trial Expired"),
                GiffenFusionParam.CURRENT_CARRIER.keyName to currentCarrier
            )
        )
    }

    fun scorecardDataState(eventVariant: String) {
        TmoLog.d("Giffen scorecardDataState() - eventVariant: $eventVariant")
        // This sends only the non-edge page view. scorecardEdgeDataState sends the edge version
        // with the same fields, so both are needed to report on both sides.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "5G Network Comparison",
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = "5G Network Comparison",
            pageType = "Native",
            previousFusionEventName = "Network Scorecard: Home: Welcome",
            additionalData = mapOf(GiffenFusionParam.PAGE_NAME_VARIANT.keyName to eventVariant)
        )
    }

    fun testingDownloadSpeed() {
        TmoLog.d("Giffen testingDownloadSpeed()")
        // The event name is "5G Network Comparison", but the page name is "Testing Download
        // Speed". No previous event is passed to either call.
        fusionRepository.reportPageEventAsync(
            currentFusionEventName = "5G Network Comparison",
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = "Testing Download Speed",
            pageType = "Native"
        )
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "5G Network Comparison",
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = "Testing Download Speed",
            pageType = "Native"
        )
    }

    fun socialShare() {
        TmoLog.d("Giffen socialShare()")
        // Both the click and the edge click carry the same fields here. socialShareEdge sends a
        // differently shaped edge click for the same share action.
        fusionRepository.reportClick(
            name = "Social Share",
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = "5G Network Comparison",
            eventType = "Click To Action",
            assetType = "button",
            widgetInteraction = "Share"
        )
        fusionRepository.reportEdgeClick(
            name = "Social Share",
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = "5G Network Comparison",
            eventType = "Click To Action",
            assetType = "button",
            widgetInteraction = "Share"
        )
    }
// End of Score card

// Start Of Score Card Edge Calls.
    fun analyticsEdgeScoreCardView(name: String, campaignId: Set<String>, extraParams: Map<String, Any>? = null) {
        TmoLog.d("<Giffen Fusion Edge>  analyticsEdgeScoreCardViewed()")
        // The page type is read from a string resource through KoinStatic.appContext, so that
        // context must be set up before this runs. Other methods pass the literal "Native"
        // instead.
        val pageType = KoinStatic.appContext.getString(R.string.fusion_page_type_native)
        // The campaign set goes straight into campaignList instead of being stringified, and
        // campaignDisplayed is "1". The event name comes from the caller, while the page name is
        // fixed to "Network Scorecard".
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = name,
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = "Network Scorecard",
            pageType = pageType,
            campaignList = campaignId,
            campaignDisplayed = "1"
        )
    }

    fun scorecardEdgeDataState(eventVariant: String) {
        TmoLog.d("<Giffen Fusion Edge>  scorecardDataState() - eventVariant: $eventVariant")
        // This is the edge-only counterpart of scorecardDataState, with the same event, page,
        // previous event and variant fields.
        fusionRepository.reportEdgePageEventAsync(
            currentFusionEventName = "5G Network Comparison",
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = "5G Network Comparison",
            pageType = "Native",
            previousFusionEventName = "Network Scorecard: Home: Welcome",
            additionalData = mapOf(GiffenFusionParam.PAGE_NAME_VARIANT.keyName to eventVariant)
        )
    }

    fun socialShareEdge() {
        TmoLog.d("<Giffen Fusion Edge>  socialShare()")
        // This edge click uses clickToAction "1" and a widget name, rather than the event type,
        // asset type and widget interaction sent by socialShare.
        fusionRepository.reportEdgeClick(
            name = "Social Share",
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = "5G Network Comparison",
            clickToAction = "1",
            widgetName = "Button Click : CTA Name"
        )
    }

    fun sendClickEdgeActionAnalyticsOnZipCodeUpdate(zipCode : String?) {
        TmoLog.d("<Giffen Fusion Edge>  onZipCodeUpdate()")
        // A null zip code is forwarded unchanged to reportEdgeClick. eventSearch is always "1",
        // which marks the click as a search.
        fusionRepository.reportEdgeClick(
            name = "Zip Code Comparison",
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = "5G Network Comparison",
            zipCode = zipCode,
            widgetName = "Button Click : Search",
            eventSearch = "1"
        )
    }

    fun sendClickEdgeActionAnalyticsSpeedTest(pageName: String, widgetName: String,
                             toolStart:String? = null, toolComplete:String? = null, toolName:String? = null,
                             pageEvent:String? = null, error:String? = null, errorMessage:String? = null,
                             clickToAction: String? = null) {
        TmoLog.d("<Giffen Fusion Edge>  testSpeedClickAction()")
        // The caller's pageName becomes the click name, while the reported page name stays "5G
        // Network Comparison". Every optional field left null is forwarded as null, and
        // errorMessage is passed as the message field.
        fusionRepository.reportEdgeClick(
            name = pageName,
            channel = "Network Scorecard",
            subSection = "Dashboard",
            pageName = "5G Network Comparison",
            toolStart = toolStart,
            toolComplete = toolComplete,
            toolName = toolName,
            pageEvent = pageEvent,
            error = error,
            message = errorMessage,
            clickToAction = clickToAction,
            widgetName = widgetName
        )
    }
// End of Score card Edge Calls.
}
