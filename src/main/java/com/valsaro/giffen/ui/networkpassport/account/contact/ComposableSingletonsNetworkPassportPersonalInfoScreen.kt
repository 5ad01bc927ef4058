/*
 * Holds one prebuilt composable lambda that renders the shared ContactInfoContent form for a
 * NETWORK_PASSPORT account, filled with fixed sample text that includes privacy terms. The lambda
 * is created once via composableLambdaInstance with an integer key and tracking off. It is kept in
 * an object so every caller reuses the same instance. Each run creates new default view and error
 * states and passes no-op callbacks, so nothing entered in the form is sent anywhere.
 */
package com.valsaro.giffen.ui.networkpassport.account.contact

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.valsaro.giffen.core.aem.model.appcommon.account.ContactInfoAEMContent
import com.valsaro.giffen.core.aem.model.appcommon.account.PrivacyTerms
import com.valsaro.giffen.ui.appcommon.account.contact.AccountType
import com.valsaro.giffen.ui.appcommon.account.contact.ContactInfoContent
import com.valsaro.giffen.ui.appcommon.account.contact.ContactInfoViewState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

/**
 * This file contains composable singletons for NetworkPassportPersonalInfoScreen.
 * Each @Composable lambda is cached in a singleton object.
 */
@Suppress("ktlint:standard:class-naming", "ktlint:standard:function-naming")
object ComposableSingletonsNetworkPassportPersonalInfoScreen {
    /**
     * lambda_1 renders ContactInfoContent for a Network Pass account with fixed
     * sample content, wrapped using 'composableLambdaInstance'.
     */
    internal val lambda_1 =
        composableLambdaInstance(
            1592261080,
            false,
        ) @Composable {
            // Built fresh on each run without remember, so the form always starts from
            // ContactInfoViewState's defaults.
            val viewState =
                ContactInfoViewState()
            // This same errorState instance is handed to ContactInfoContent below, which makes it
            // the only error source the form sees.
            val errorState =
                FullScreenErrorState()
            // Unlike the business screen's content, this one fills privacyTerms and leaves every
            // business string empty. The two positional empty strings are legal only because the
            // named arguments before them keep their declared positions. The business size and
            // type lists are not passed, so their parameter defaults apply.
            val content =
                ContactInfoAEMContent(
                    title = "Set up your \nNetwork Pass",
                    firstNameErrorText = "Please enter a valid first name",
                    firstNameHintText = "First Name",
                    middleNameErrorText = "Please enter a valid middle name",
                    middleNameHintText = "MI",
                    lastNameErrorText = "Please enter a valid last name",
                    lastNameHintText = "Last Name",
                    emailErrorText = "Please enter a valid email address",
                    emailHintText = "Email address",
                    phoneNumberErrorText = "Please enter a valid phone number",
                    phoneNumberHintText = "Current phone number",
                    primaryCTATitle = "Continue",
                    primaryFieldsSectionHeader = "Profile details",
                    privacyTerms =
                        PrivacyTerms(
                            title = "Learn more about how we use",
                            description = "information in our ",
                            label = "Privacy Notice",
                            linkText = "https://www.wireless-provider.example/terms-conditions",
                        ),
                    "",
                    "",
                    businessSizeFieldHint = "",
                    businessNameFieldHint = "",
                    businessTypeSectionHeader = "",
                    businessTypeSubHeader = "",
                )
            // getContactInfoData here returns Unit rather than a string, and both
            // isAlreadyExpanded and expandEmailHintTextInContact give null, so no expansion value
            // reaches the form. showSuccessPage takes three ignored arguments, so reaching success
            // does nothing.
            ContactInfoContent(
                modifier = Modifier,
                accountType = AccountType.NETWORK_PASSPORT,
                onClickNextButton = {},
                getContactInfoData = {},
                errorState = errorState,
                showLoader = false,
                contactInfoViewState = viewState,
                showSuccessPage = { _, _, _ -> },
                content = content,
                isAlreadyExpanded = { null },
                expandEmailHintTextInContact = null,
            )
        }
}
