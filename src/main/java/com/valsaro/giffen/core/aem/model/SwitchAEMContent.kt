/*
 * Holds all the content for the switching flow as one serializable object, so a single decode
 * fills every screen's text at once. Each property holds one screen's or notice's content model,
 * and the lists hold error pages and critical error cases. Some page names point at types named
 * after other things: creditReviewSuccessPage holds the no-deposit credit status content,
 * creditReviewInfoPage the deposit one, and orderVerificationPage the secondary line setup
 * content. Anyone adding a screen adds a property here and a matching key in the source data.
 */
package com.valsaro.giffen.core.aem.model

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.giffen.core.aem.model.appcommon.account.AddressInfoAEMContent
import com.valsaro.giffen.core.aem.model.appcommon.account.ContactInfoAEMContent
import com.valsaro.giffen.core.aem.model.switch.AccountSetupAEMContent
import com.valsaro.giffen.core.aem.model.switch.CreditCheckStatusDepositAEMContent
import com.valsaro.giffen.core.aem.model.switch.CreditCheckStatusNoDepositAEMContent
import com.valsaro.giffen.core.aem.model.switch.ESIMHelpPage
import com.valsaro.giffen.core.aem.model.switch.ESimPixelDownloadAEMContent
import com.valsaro.giffen.core.aem.model.switch.ESimPixelSwitchAEMContent
import com.valsaro.giffen.core.aem.model.switch.ESimSamsungDownloadAEMContent
import com.valsaro.giffen.core.aem.model.switch.ESimSamsungSwitchAEMContent
import com.valsaro.giffen.core.aem.model.switch.HubAEMContent
import com.valsaro.giffen.core.aem.model.switch.IdentityCheckAEMContent
import com.valsaro.giffen.core.aem.model.switch.InfoPageAEMContent
import com.valsaro.giffen.core.aem.model.switch.PaymentAEMContent
import com.valsaro.giffen.core.aem.model.switch.PinAEMContent
import com.valsaro.giffen.core.aem.model.switch.PlanAEMContent
import com.valsaro.giffen.core.aem.model.switch.PostSwitchAEMContent
import com.valsaro.giffen.core.aem.model.switch.SecondaryLineActivationAEMContent
import com.valsaro.giffen.core.aem.model.switch.SecondaryLineSetupAEMContent
import com.valsaro.giffen.core.aem.model.switch.SelectSwitchingPaymentAEMContent
import com.valsaro.giffen.core.aem.model.switch.SwitchNotificationAEMContent
import com.valsaro.giffen.core.aem.model.switch.WelcomeAEMContent
import com.valsaro.giffen.core.aem.model.switch_.lines.DeleteLineAEMContent
import com.valsaro.giffen.core.aem.model.switch_.lines.EnterPortAccountAEMContent
import com.valsaro.giffen.core.aem.model.switch_.lines.PortPinInfoAEMContent
import com.valsaro.giffen.core.aem.model.switch_.lines.PrimaryLineInfoAEMContent
import com.valsaro.giffen.core.aem.model.switch_.lines.SecondaryLineInfoAEMContent
import kotlinx.serialization.Serializable

@StabilityInferred(parameters = 0)
@Serializable
data class SwitchAEMContent(
    val welcomePage: WelcomeAEMContent,
    val switchLocalNotification: SwitchNotificationAEMContent,
    val createPinPage: PinAEMContent,
    val primaryLineInfoPage: PrimaryLineInfoAEMContent,
    val secondaryLineInfoPage: SecondaryLineInfoAEMContent,
    val portPinInfoPage: PortPinInfoAEMContent,
    val enterPortAccountPage: EnterPortAccountAEMContent,
    val planSelectionPage: PlanAEMContent,
    val deleteLinePage: DeleteLineAEMContent,
    val postSwitchWelcomePage: PostSwitchAEMContent,
    val selectSwitchingPayment: SelectSwitchingPaymentAEMContent,
    val personalInfoPage: ContactInfoAEMContent,
    val addressInfoPage: AddressInfoAEMContent,
    val identificationInfoPage: IdentityCheckAEMContent,
    val creditReviewSuccessPage: CreditCheckStatusNoDepositAEMContent,
    val creditReviewInfoPage: CreditCheckStatusDepositAEMContent,
    val accountSetupPage: AccountSetupAEMContent,
    val ESIMSamsungDownloadInstructionsPage: ESimSamsungDownloadAEMContent,
    val ESIMPixelDownloadInstructionsPage: ESimPixelDownloadAEMContent,
    val ESIMSamsungSwitchInstructionsPage: ESimSamsungSwitchAEMContent,
    val ESIMPixelSwitchInstructionsPage: ESimPixelSwitchAEMContent,
    val ESIMHelpPage: ESIMHelpPage,
    val orderVerificationPage: SecondaryLineSetupAEMContent,
    val secondaryLineActivationPage: SecondaryLineActivationAEMContent,
    val paymentInfoPage: PaymentAEMContent,
    val switchingHub: HubAEMContent,
    val errorPage: List<ErrorPage>,
    val criticalErrorCases: List<String>,
    val infoPage: InfoPageAEMContent,
)
