/*
 * Sends page-view and click analytics for the activation flow's screens through the
 * AsyncFusionReporter given to the constructor. Each method makes one fixed call: reportPage when
 * a screen is shown, and reportAction for a button press. Every call uses the same channel and
 * sub-section. Every argument is a string resource id except the API failure message, so callers
 * pass no data except that one message. The eSIM and pSIM continue actions send a
 * transaction-start event, and the eSIM instructions page sends the matching transaction-complete
 * event for the eSIM transaction name.
 */
package com.valsaro.pr.mytmobile.inspectororange.analytics

import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter

/**
 * Holds no state besides the reporter and three resource ids, so every method can be called any
 * number of times in any order.
 */
class InspectorOrangeAnalytics(private val asyncFusionReporter: AsyncFusionReporter) {

    /**
     * Every call in this class passes these channel and sub-section ids, so changing one changes
     * every report of the flow at once; pageType is left out only by the error reports.
     */
    private val pageChannel: Int = R.string.fusion_page_channel_inspector_orange
    private val pageSubSection: Int = R.string.fusion_page_sub_section_inspector_orange
    private val pageType: Int = R.string.fusion_page_type_native

    /**
     * Every reportPage call here passes the same resource as both name and pageName. Most screen
     * reports differ only in that id.
     */
    fun reportAboutESimScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_about_esim,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_about_esim,
            pageType = pageType
        )
    }

    fun reportScanEIDScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_scan_eid,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_scan_eid,
            pageType = pageType
        )
    }

    fun reportViewingThisScreenScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_viewing_this_screen,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_viewing_this_screen,
            pageType = pageType
        )
    }

    /**
     * The connected and please-connect Wi-Fi pages are reported by separate methods, so the caller
     * decides which one applies; nothing here checks the network.
     */
    fun reportConnectedToWifiScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_connected_to_wifi,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_connected_to_wifi,
            pageType = pageType
        )
    }

    fun reportPleaseConnectToWifiScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_please_connect_to_wifi,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_please_connect_to_wifi,
            pageType = pageType
        )
    }

    /**
     * The continue button on this screen is reported separately, by the two reportContinueButton
     * methods, which name this page as their pageName.
     */
    fun reportDeviceSelectionScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_device_selection,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_device_selection,
            pageType = pageType
        )
    }

    /**
     * The two continue-button reports differ only in userSelection, which records whether the
     * current device or a new device was chosen. The widget-interaction id serves as both name and
     * widgetInteraction.
     */
    fun reportContinueButtonCurrentDevice() {
        asyncFusionReporter.reportAction(
            name = R.string.fusion_page_widget_interaction_inspector_orange_continue_button,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_device_selection,
            eventType = R.string.fusion_event_page_interaction_page_event_inspector_orange_click_to_navigate,
            assetType =R.string.fusion_page_interaction_asset_type_inspector_orange_button,
            widgetInteraction = R.string.fusion_page_widget_interaction_inspector_orange_continue_button,
            userSelection = R.string.fusion_page_interaction_user_selection_inspector_orange_current_device
        )
    }

    fun reportContinueButtonNewDevice() {
        asyncFusionReporter.reportAction(
            name = R.string.fusion_page_widget_interaction_inspector_orange_continue_button,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_device_selection,
            eventType = R.string.fusion_event_page_interaction_page_event_inspector_orange_click_to_navigate,
            assetType =R.string.fusion_page_interaction_asset_type_inspector_orange_button,
            widgetInteraction = R.string.fusion_page_widget_interaction_inspector_orange_continue_button,
            userSelection = R.string.fusion_page_interaction_user_selection_inspector_orange_new_device
        )
    }

    /**
     * The eSIM and pSIM continue actions below name this screen as their pageName.
     */
    fun reportActivationSelectionScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_activation_selection,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_activation_selection,
            pageType = pageType
        )
    }

    /**
     * Marks the start of an eSIM activation transaction. eventType is the transaction-start event
     * and assetType carries the eSIM transaction name, which reportESIMInstructionsScreen later
     * reports with the transaction-complete event. widgetInteraction and userSelection are
     * omitted, so the reporter's defaults apply.
     */
    fun reportContinueButtonESimActivation() {
        asyncFusionReporter.reportAction(
            name = R.string.fusion_page_name_inspector_orange_device_selection,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_activation_selection,
            eventType = R.string.fusion_event_page_interaction_page_event_inspector_orange_transaction_start,
            assetType = R.string.fusion_page_interaction_transaction_name_inspector_orange_esim_activation,
        )
    }

    /**
     * Same as the eSIM start action, except that assetType carries the pSIM transaction name.
     */
    fun reportContinueButtonPSimActivation() {
        asyncFusionReporter.reportAction(
            name = R.string.fusion_page_name_inspector_orange_device_selection,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_activation_selection,
            eventType = R.string.fusion_event_page_interaction_page_event_inspector_orange_transaction_start,
            assetType = R.string.fusion_page_interaction_transaction_name_inspector_orange_psim_activation,
        )
    }

    fun reportEnterEIDScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_enter_eid,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_enter_eid,
            pageType = pageType
        )
    }

    fun reportPSIMUpdateConfirmationScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_confirmation_sim,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_confirmation_sim,
            pageType = pageType
        )
    }

    fun reportEnterIMEIScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_enter_imei,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_enter_imei,
            pageType = pageType
        )
    }

    fun reportHowDoIFindMySIMCardNumberScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_how_do_i_find_my_sim_card,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_how_do_i_find_my_sim_card,
            pageType = pageType
        )
    }

    fun reportEnterSIMNumberScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_enter_sim_number,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_enter_sim_number,
            pageType = pageType
        )
    }

    /**
     * Three insert-SIM reports exist: a general one and one each for removable-battery and
     * fixed-battery devices. The caller picks which one to send.
     */
    fun reportInsertSIMScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_insert_sim,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_insert_sim,
            pageType = pageType
        )
    }

    fun reportInsertSIMRemovableBatteryScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_insert_sim_removable_battery,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_insert_sim_removable_battery,
            pageType = pageType
        )
    }

    fun reportInsertSIMFixedBatteryScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_insert_sim_fixed_battery,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_insert_sim_fixed_battery,
            pageType = pageType
        )
    }

    /**
     * Reported as a plain page view; the eSIM transaction-complete event is sent by the
     * instructions page, not here.
     */
    fun reportESIMActivationSummaryScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_esim_activation_summary,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_esim_activation_summary,
            pageType = pageType
        )
    }

    /**
     * The only screen report that adds transactionName and pageEvent. Along with the page view, it
     * sends the transaction-complete event for the eSIM transaction name that
     * reportContinueButtonESimActivation sent with its start event.
     */
    fun reportESIMInstructionsScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_esim_instructions,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_esim_instructions,
            transactionName = R.string.fusion_page_interaction_transaction_name_inspector_orange_esim_activation,
            pageEvent = R.string.fusion_event_page_interaction_page_event_inspector_orange_transaction_complete,
            pageType = pageType,
        )
    }

    fun reportPhysicalSIMReminderScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_physical_sim_reminder,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_physical_sim_reminder,
            pageType = pageType
        )
    }

    /**
     * A plain page view with no transaction fields, like the eSIM summary.
     */
    fun reportPhysicalSIMActivationSummaryScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_physical_sim_activation_summary,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_physical_sim_activation_summary,
            pageType = pageType
        )
    }

    fun reportRequestPendingScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_activation_request_pending,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_activation_request_pending,
            pageType = pageType
        )
    }

    /**
     * The error reports share one page name and one error event, and they leave out pageType so
     * the reporter's default applies. They differ by alertMessage, and reportAPIFailureScreen also
     * sends apiMessage.
     */
    fun reportAccountSuspensionScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_error,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_error,
            errorEvent = R.string.fusion_error_event_inspector_orange,
            alertMessage = R.string.fusion_alert_message_inspector_orange_account_suspension
        )
    }

    /**
     * message is the only runtime value in this class. It is forwarded unchanged as apiMessage, so
     * a null message is sent as null.
     */
    fun reportAPIFailureScreen(message: String?) {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_error,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_error,
            errorEvent = R.string.fusion_error_event_inspector_orange,
            alertMessage = R.string.fusion_alert_message_inspector_orange_api_failure,
            apiMessage = message
        )
    }

    fun reportSIMMeantForAnotherCarrierScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_error,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_error,
            errorEvent = R.string.fusion_error_event_inspector_orange,
            alertMessage = R.string.fusion_alert_message_inspector_orange_sim_meant_for_another_carrier
        )
    }

    /**
     * Like the other error reports, it passes only fixed ids, so every call sends identical data.
     */
    fun reportSIMAlreadyInUseScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_error,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_error,
            errorEvent = R.string.fusion_error_event_inspector_orange,
            alertMessage = R.string.fusion_alert_message_inspector_orange_sim_already_in_use
        )
    }

    /**
     * The alertMessage here is the reserved-eSIM text id, while the method name refers to the SIM
     * in general; the page and error event match the other error reports.
     */
    fun reportSIMReservedScreen() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_page_name_inspector_orange_error,
            channel = pageChannel,
            subSection = pageSubSection,
            pageName = R.string.fusion_page_name_inspector_orange_error,
            errorEvent = R.string.fusion_error_event_inspector_orange,
            alertMessage = R.string.fusion_alert_message_inspector_orange_esim_reserved
        )
    }
}
