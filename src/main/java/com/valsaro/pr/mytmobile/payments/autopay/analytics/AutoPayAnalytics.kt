/*
 * Turns AutoPay screen events into analytics reports. Data loads and setup, update and cancel
 * results go through the inherited report call as a named GenericEvent with string parameters.
 * Button taps go to Analytics.buttonClickEvent, with control names and page ids read as string
 * resources from the given Context. Each failure reporter also calls the inherited
 * displayDebugErrorToast before reporting. Setup and update results share
 * buildPaymentMethodParams, which fills the method fields and adds error fields only for failures.
 * Many tap reporters pick setup or manage page ids from the isSetupFlow flag, so the same control
 * is logged against the flow the user is in.
 */
package com.valsaro.pr.mytmobile.payments.autopay.analytics

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.annotation.VisibleForTesting
import com.valsaro.coredata.braavos.model.PaymentMethod
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.GenericEvent
import com.valsaro.pr.mytmobile.extensions.toUpperCaseString
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.payments.common.analytics.BaseAuthPaymentsAnalytics
import com.valsaro.pr.mytmobile.payments.common.extension.getMethodProvider
import com.valsaro.pr.mytmobile.payments.common.extension.getMethodType
import com.valsaro.pr.mytmobile.payments.common.extension.isSessionMethod

class AutoPayAnalytics(
    accessibilityManager: AccessibilityManager,
    loginManager: LoginManager
) : BaseAuthPaymentsAnalytics(accessibilityManager, loginManager) {
    /**
     * The constant's name is sent as the flow parameter in reportDataSuccess, so renaming a
     * constant changes the reported value.
     */
    enum class AutoPayFlowType {
        SETUP, MANAGE, NOT_ELIGIBLE
    }
    fun reportDataSuccess(
        isSprintMigratedUser: Boolean,
        isSprintMigratedMoreDetails: Boolean?,
        flowType: AutoPayFlowType,
        eligibleCard: Boolean,
        eligibleBank: Boolean,
        methodAmount: Int
    ) {
        val params = mutableMapOf<String, String>()
        params["sprint_migrated_user"] = isSprintMigratedUser.toUpperCaseString()
        // Every key is always set: a null isSprintMigratedMoreDetails is sent as an empty string
        // instead of dropping the key, and methodAmount is sent as decimal text, e.g. 3 becomes
        // "3".
        params["sprint_migrated_more_details"] = isSprintMigratedMoreDetails?.toUpperCaseString() ?: ""
        params["flow"] = flowType.name
        params["eligible_payment_card"] = eligibleCard.toUpperCaseString()
        params["eligible_payment_bank"] = eligibleBank.toUpperCaseString()
        params["method_amount"] = methodAmount.toString()
        report(GenericEvent.AUTO_PAY_DATA_SUCCESS, params)
    }
    fun reportDataFailure(errorCode: String, errorMessage: String?) {
        val params = mutableMapOf<String, String>()
        // A null message falls back to "API Failure", and the same text goes to both the debug
        // toast and the event, so the two always agree.
        val message = errorMessage ?: "API Failure"
        displayDebugErrorToast("Failed to obtain AutoPay data", errorCode, message)
        params["error_http_code"] = errorCode
        params["error_message"] = message
        report(GenericEvent.AUTO_PAY_DATA_FAILURE, params)
    }
    /**
     * The destination is always the delete dialog; the caller supplies the page id the tap
     * happened on.
     */
    fun reportButtonDeleteMethod(context: Context, pageId: String) {
        Analytics.buttonClickEvent(
            context.getString(R.string.control_name_delete),
            context.getString(R.string.element_location_page),
            pageId,
            context.getString(R.string.destination_delete_dialog),
            AutoPayAnalytics::class.java
        )
    }
    /**
     * Logs a tap on a card or bank entry with the method page as origin and the main page as
     * destination. For example, isCard false with isSetupFlow true gives the bank control, going
     * from the setup method page to the setup main page.
     */
    fun reportButtonMethodSelected(context: Context, isCard: Boolean, isSetupFlow: Boolean) {
        Analytics.buttonClickEvent(
            context.getString(if (isCard) R.string.control_name_card else R.string.control_name_bank),
            context.getString(R.string.element_location_page),
            context.getString(
                if (isSetupFlow) {
                    R.string.page_id_auto_pay_setup_method
                } else {
                    R.string.page_id_auto_pay_manage_method
                }
            ),
            context.getString(
                if (isSetupFlow) {
                    R.string.page_id_auto_pay_setup_main
                } else {
                    R.string.page_id_auto_pay_manage_main
                }
            ),
            AutoPayAnalytics::class.java
        )
    }
    /**
     * Passing a null error code makes buildPaymentMethodParams leave out the error keys, so
     * success events carry only the method fields.
     */
    fun reportSetupSuccess(paymentMethod: PaymentMethod) {
        report(GenericEvent.AUTO_PAY_SETUP_SUCCESS, buildPaymentMethodParams(paymentMethod, null, null))
    }
    /**
     * The Int code is turned into a string for the toast and again for the params; because it is
     * non-null, the error keys are always added.
     */
    fun reportSetupFailure(paymentMethod: PaymentMethod, errorCode: Int, errorCategory: String?) {
        displayDebugErrorToast("Failed to setup AutoPay", errorCode.toString(), errorCategory)
        report(
            GenericEvent.AUTO_PAY_SETUP_FAILURE,
            buildPaymentMethodParams(paymentMethod, errorCode.toString(), errorCategory)
        )
    }
    fun reportUpdateSuccess(paymentMethod: PaymentMethod) {
        report(GenericEvent.AUTO_PAY_UPDATE_SUCCESS, buildPaymentMethodParams(paymentMethod, null, null))
    }
    fun reportUpdateFailure(paymentMethod: PaymentMethod, errorCode: Int, errorCategory: String?) {
        displayDebugErrorToast("Failed to update AutoPay", errorCode.toString(), errorCategory)
        report(
            GenericEvent.AUTO_PAY_UPDATE_FAILURE,
            buildPaymentMethodParams(paymentMethod, errorCode.toString(), errorCategory)
        )
    }
    /**
     * Sent without a parameter map, unlike the other result events.
     */
    fun reportCancelSuccess() {
        report(GenericEvent.AUTO_PAY_CANCEL_SUCCESS)
    }
    /**
     * There is no payment method here, so this builds its own map with only the error fields; a
     * null category becomes an empty string.
     */
    fun reportCancelFailure(errorCode: Int, errorCategory: String?) {
        val params = mutableMapOf<String, String>()
        displayDebugErrorToast("Failed to cancel AutoPay", errorCode.toString(), errorCategory)
        params["error_http_code"] = errorCode.toString()
        params["error_category"] = errorCategory ?: ""
        report(GenericEvent.AUTO_PAY_CANCEL_FAILURE, params)
    }
    /**
     * Goes through reportButtonClick, so the element location is R.string.page rather than the
     * element_location_page used by the direct buttonClickEvent calls. The origin is the flow's
     * main page and the destination is its migration page.
     */
    fun reportSprintMigrationClick(context: Context, isSetupFlow: Boolean) {
        reportButtonClick(
            context,
            context.getString(R.string.control_name_sprint_migration),
            context.getString(
                if (isSetupFlow) {
                    R.string.page_id_auto_pay_setup_main
                } else {
                    R.string.page_id_auto_pay_manage_main
                }
            ),
            context.getString(
                if (isSetupFlow) {
                    R.string.page_id_auto_pay_setup_migration
                } else {
                    R.string.page_id_auto_pay_manage_migration
                }
            )
        )
    }
    /**
     * Same routing as reportSprintMigrationClick, but the destination is the flow's FAQ page.
     */
    fun reportFAQClick(context: Context, isSetupFlow: Boolean) {
        reportButtonClick(
            context,
            context.getString(R.string.control_name_faq),
            context.getString(
                if (isSetupFlow) {
                    R.string.page_id_auto_pay_setup_main
                } else {
                    R.string.page_id_auto_pay_manage_main
                }
            ),
            context.getString(
                if (isSetupFlow) {
                    R.string.page_id_auto_pay_setup_faq
                } else {
                    R.string.page_id_auto_pay_manage_faq
                }
            )
        )
    }
    /**
     * Add card, add bank and edit differ only in the control name; the caller's origin and
     * destination page ids are passed on unchanged.
     */
    fun reportButtonAddCard(context: Context, pageId: String, destinationPageId: String) {
        Analytics.buttonClickEvent(
            context.getString(R.string.control_name_add_method_card),
            context.getString(R.string.element_location_page),
            pageId,
            destinationPageId,
            AutoPayAnalytics::class.java
        )
    }
    fun reportButtonAddBank(context: Context, pageId: String, destinationPageId: String) {
        Analytics.buttonClickEvent(
            context.getString(R.string.control_name_add_method_bank),
            context.getString(R.string.element_location_page),
            pageId,
            destinationPageId,
            AutoPayAnalytics::class.java
        )
    }
    fun reportButtonEditMethod(context: Context, pageId: String, destinationPageId: String) {
        Analytics.buttonClickEvent(
            context.getString(R.string.control_name_edit),
            context.getString(R.string.element_location_page),
            pageId,
            destinationPageId,
            AutoPayAnalytics::class.java
        )
    }
    fun reportSurveyClick(context: Context, pageId: String) {
        Analytics.buttonClickEvent(
            context.getString(R.string.control_name_survey),
            context.getString(R.string.element_location_page),
            pageId,
            context.getString(R.string.destination_survey),
            AutoPayAnalytics::class.java
        )
    }
    /**
     * The reverse of reportButtonMethodSelected: the origin is the flow's main page and the
     * destination is its method page.
     */
    fun reportButtonSelectScreen(context: Context, isSetupFlow: Boolean) {
        Analytics.buttonClickEvent(
            context.getString(R.string.control_name_select_method),
            context.getString(R.string.element_location_page),
            context.getString(
                if (isSetupFlow) {
                    R.string.page_id_auto_pay_setup_main
                } else {
                    R.string.page_id_auto_pay_manage_main
                }
            ),
            context.getString(
                if (isSetupFlow) {
                    R.string.page_id_auto_pay_setup_method
                } else {
                    R.string.page_id_auto_pay_manage_method
                }
            ),
            AutoPayAnalytics::class.java
        )
    }
    /**
     * Always uses the manage main page as origin, and passes an empty string, not null, as
     * destination.
     */
    fun reportCancelAutoPayClick(context: Context) {
        reportButtonClick(
            context,
            context.getString(R.string.control_name_cancel_auto_pay),
            context.getString(R.string.page_id_auto_pay_manage_main),
            ""
        )
    }
    /**
     * Shared by the FAQ, migration and cancel reporters; the destination may be null and is passed
     * through as is.
     */
    @VisibleForTesting
    fun reportButtonClick(
        context: Context,
        controlName: String,
        pageId: String,
        destination: String?
    ) {
        Analytics.buttonClickEvent(
            controlName,
            context.getString(R.string.page),
            pageId,
            destination,
            AutoPayAnalytics::class.java
        )
    }
    /**
     * Always sets method_type, method_is_session and method_provider, with a null provider sent as
     * an empty string.
     */
    fun buildPaymentMethodParams(
        paymentMethod: PaymentMethod,
        errorHttpCode: String?,
        errorCategory: String?
    ): MutableMap<String, String> = mutableMapOf<String, String>().apply {
        this["method_type"] = paymentMethod.getMethodType()
        this["method_is_session"] = paymentMethod.isSessionMethod().toUpperCaseString()
        this["method_provider"] = paymentMethod.getMethodProvider() ?: ""
        // Error keys are added only when errorHttpCode is non-null. For example, code "500" with a
        // null category yields error_http_code "500" and error_category "". A null code with a
        // non-null category adds neither key.
        if (errorHttpCode != null) {
            this["error_http_code"] = errorHttpCode
            this["error_category"] = errorCategory ?: ""
        }
    }
}
