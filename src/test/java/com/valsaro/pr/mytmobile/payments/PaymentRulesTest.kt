/*
 * Robolectric tests that check the payment rules by calling the one-time-payment, arrangement and
 * autopay activities directly and reading back validation outcomes, field text and dialog buttons.
 * Each test runs inside a Koin graph that setUp starts and tearDown stops, and each activity is
 * built from the intent the deeplink handler returns. Flags are cached before an activity is built
 * because the activity reads them while it starts. The dialog checks read the most recently shown
 * dialog, so each check dismisses its dialog before the next error is raised.
 */
package com.valsaro.pr.mytmobile.payments

import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valsaro.coredata.braavos.model.CreditCard
import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse
import com.valsaro.coredata.braavos.model.PaymentMethod
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features.FeatureFlagName
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.payments.autopay.AutoPayActivity
import com.valsaro.pr.mytmobile.payments.otp.OTPActivity
import com.valsaro.pr.mytmobile.payments.otp.OTPAmountType
import com.valsaro.pr.mytmobile.payments.otp.utils.OTPLandingPageValidationOutcome
import com.valsaro.pr.mytmobile.payments.otp.utils.OTPOtherAmountValidator
import com.valsaro.pr.mytmobile.payments.pa.ui.PAActivity
import com.valsaro.testing.cacheFeatureFlags
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.valsaro.testing.stopAppKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// The checks the payment screens make before and after a payment: which flag gates a flow, when a
// one-time payment may be sent, the amount limits (the config's defaults, 1.01 to 25,000), and
// which dialog a declined payment gets.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentRulesTest {
    /**
     * Starts the app's Koin graph before every test, and tearDown stops it, so each test resolves
     * its activities' dependencies from a new graph.
     */
    @Before
    fun setUp() = startAppKoin()

    @After
    fun tearDown() = stopAppKoin()

    /**
     * setup() takes the activity through create, start and resume, so its views exist and the
     * validation and dialog methods can be called straight away.
     */
    private fun otp(): OTPActivity =
        Robolectric.buildActivity(OTPActivity::class.java, openNativeFeature("otp")).setup().get()

    /**
     * A Visa card with nearly every field null, passed to selectMethod as the payment method that
     * turns NO_METHOD into VALID.
     */
    private fun card() = PaymentMethod(bankAccount = null, creditCard = CreditCard(null, "Visa", cardHolderName = "A", cardNumber = null, cvv = null,
            expirationMonthYear = "12/30", nickName = null, paymentMethodStatus = null, type = "VISA", storePaymentMethodIndicator = null), paymentMethodCode = "CC",
        defaultPaymentMethodIndicator = null, autopayEnabledIndicator = null, isSave = null)

    /**
     * Fails with a cast error if the latest dialog is not an androidx AlertDialog.
     */
    private fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Returns null both when the button is missing and when it is not VISIBLE, so asserting null
     * covers a dialog that has no such button.
     */
    private fun AlertDialog.text(which: Int): String? =
        getButton(which)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    @Test
    fun modifyingAnArrangementFollowsTheModifyFlagNotTheSetupOne() {
        // The two flags disagree on purpose: if PAActivity read SETUP_PA (ON) it would stay open,
        // so finishing with "modifyPA" shows that it read MODIFY_PA.
        cacheFeatureFlags(
            FeatureFlagName.SETUP_PA to FeatureFlag(FeatureFlag.Action.ON),
            FeatureFlagName.MODIFY_PA to FeatureFlag(FeatureFlag.Action.OUTAGE),
        )
        val opened = openNativeFeature("modify_pa")!!
        assertTrue(opened.getBooleanExtra("isModifyPA", false))
        val activity = Robolectric.buildActivity(PAActivity::class.java, opened).setup().get()
        // The flag check runs after setup, so the test waits for the finish before reading the
        // activity it started.
        waitFor { activity.isFinishing }
        assertEquals("modifyPA", shadowOf(activity).nextStartedActivity.getStringExtra("feature_name"))
    }

    @Test
    fun aOneTimePaymentNeedsAMethodAndAnAmountAndOnlyAnOtherAmountIsHeldToTheLimits() {
        val activity = otp()
        // The checks run in order. With no amount and no method the outcome is
        // NO_AMOUNT_AND_METHOD, an amount alone gives NO_METHOD, and adding the card gives VALID.
        assertEquals(OTPLandingPageValidationOutcome.NO_AMOUNT_AND_METHOD, activity.validatePayRequest())
        activity.updatePaymentAmount(50f, OTPAmountType.OTHER)
        assertEquals(OTPLandingPageValidationOutcome.NO_METHOD, activity.validatePayRequest())
        activity.selectMethod(card(), true)
        assertEquals(OTPLandingPageValidationOutcome.VALID, activity.validatePayRequest())

        // 1.00 is just under the 1.01 minimum, and 25,000.01f is about 25000.0098 as a float,
        // which is still over 25,000, so both are INVALID_AMOUNT.
        activity.updatePaymentAmount(1.00f, OTPAmountType.OTHER)
        assertEquals(OTPLandingPageValidationOutcome.INVALID_AMOUNT, activity.validatePayRequest())
        activity.updatePaymentAmount(25_000.01f, OTPAmountType.OTHER)
        assertEquals(OTPLandingPageValidationOutcome.INVALID_AMOUNT, activity.validatePayRequest())
        // the balance the account owes is paid whatever it is
        activity.updatePaymentAmount(30_000f, OTPAmountType.TOTAL)
        // 30,000 is over the 25,000 limit, but a TOTAL amount is not held to it, so the outcome
        // stays VALID.
        assertEquals(OTPLandingPageValidationOutcome.VALID, activity.validatePayRequest())
    }

    @Test
    fun anOtherAmountShowsTheLimitItBreaksOrTheWarningAndNothingWhenFine() {
        val activity = otp()
        val message = TextView(activity)
        val icon = ImageView(activity)
        val validator = OTPOtherAmountValidator(message, icon, warnAmount = 40f, warnMessage = "Less than the amount due")

        // 0.5 is also under the warnAmount of 40, yet it shows the minimum error, so the limit
        // checks take precedence over the warning.
        validator.validateAmount(0.5f)
        assertEquals(activity.getString(R.string.otp_landing_amount_error_min, "1.01"), message.text.toString())
        assertEquals(View.VISIBLE, message.visibility)
        validator.validateAmount(30_000f)
        // The limit is formatted with a grouping separator and two decimals, giving "25,000.00",
        // while the minimum appears as "1.01".
        assertEquals(activity.getString(R.string.otp_landing_amount_error_max, "25,000.00"), message.text.toString())
        // 20 is inside the limits but under warnAmount 40, so the warnMessage is shown, with the
        // icon described as a warning.
        validator.validateAmount(20f)
        assertEquals("Less than the amount due", message.text.toString())
        assertEquals(activity.getString(R.string.content_description_icon_warning), icon.contentDescription)
        // 60 is at least 40 and inside the limits, so the message is hidden.
        validator.validateAmount(60f)
        assertEquals(View.GONE, message.visibility)
    }

    @Test
    fun anOtherAmountCorrectedIntoRangeHidesTheErrorIconWithTheMessage() {
        val activity = otp()
        val message = TextView(activity)
        val icon = ImageView(activity)
        // With a null warnAmount no warning can show, so only the limit errors move the icon.
        val validator = OTPOtherAmountValidator(message, icon, warnAmount = null, warnMessage = "")

        validator.validateAmount(0.5f)
        assertEquals(View.VISIBLE, icon.visibility)
        validator.validateAmount(60f)
        assertEquals(View.GONE, message.visibility)
        assertEquals(View.GONE, icon.visibility)
    }

    @Test
    fun aDeclinedOneTimePaymentOffersToChangeTheMethodADuplicateOnlyOkAndAnUnknownErrorTheGenericDialog() {
        val activity = otp()
        // A HARD_DECLINE shows the server's description as the message and offers to change the
        // method, with "go back" as the negative button.
        activity.showPaymentProcessErrorDialog(PaymentGenericErrorResponse(402, null, category = "HARD_DECLINE", title = "Declined", description = "Card declined"))
        latestDialog().let {
            assertEquals("Card declined", it.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertEquals(activity.getString(R.string.otp_landing_dialog_error_button_change_method), it.text(DialogInterface.BUTTON_POSITIVE))
            assertEquals(activity.getString(R.string.payments_go_back), it.text(DialogInterface.BUTTON_NEGATIVE))
            it.dismiss()
        }
        // A DUPLICATE_TRANSACTION offers no positive button and only an OK on the negative side.
        activity.showPaymentProcessErrorDialog(PaymentGenericErrorResponse(409, null, category = "DUPLICATE_TRANSACTION", description = "Already paid"))
        latestDialog().let {
            assertEquals(null, it.text(DialogInterface.BUTTON_POSITIVE))
            assertEquals(activity.getString(R.string.otp_landing_dialog_button_ok), it.text(DialogInterface.BUTTON_NEGATIVE))
            it.dismiss()
        }
        // An unknown category ignores the description "x", shows the default message, and puts "go
        // back" on the positive button.
        activity.showPaymentProcessErrorDialog(PaymentGenericErrorResponse(500, null, category = "SOMETHING_ELSE", description = "x"))
        latestDialog().let {
            assertEquals(activity.getString(R.string.payments_landing_dialog_default_message), it.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertEquals(activity.getString(R.string.payments_go_back), it.text(DialogInterface.BUTTON_POSITIVE))
        }
    }

    @Test
    fun aRejectedAutoPayEnrolmentOffersToEditTheInfoAndAnUnknownErrorTheGenericDialog() {
        val activity = Robolectric.buildActivity(AutoPayActivity::class.java, openNativeFeature("autopay_manage")).setup().get()
        // A REJECTED_TRANSACTION shows the server's description and offers to edit the info.
        activity.displayErrorDialog(PaymentGenericErrorResponse(400, null, category = "REJECTED_TRANSACTION", title = "Rejected", description = "Check the details"))
        latestDialog().let {
            assertEquals("Check the details", it.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertEquals(activity.getString(R.string.payments_landing_dialog_button_edit_info), it.text(DialogInterface.BUTTON_POSITIVE))
            it.dismiss()
        }
        // A null category falls back to the default message with no negative button.
        activity.displayErrorDialog(PaymentGenericErrorResponse(500, null, category = null))
        latestDialog().let {
            assertEquals(activity.getString(R.string.payments_landing_dialog_default_message), it.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertEquals(null, it.text(DialogInterface.BUTTON_NEGATIVE))
        }
    }
}
