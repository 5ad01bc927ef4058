/*
 * Holds one prebuilt composable lambda that renders BusinessInfoScreen with fixed sample text and
 * default state objects, so the screen can be drawn without real data. The lambda is created once
 * through composableLambdaInstance with an integer key and tracking turned off. It is stored in an
 * object so every caller shares the same instance. Each time it runs, it builds fresh state and
 * content and passes no-op callbacks, so nothing the screen emits is handled.
 */
package com.valsaro.giffen.ui.networkpassport.account.contact

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.valsaro.giffen.core.aem.model.appcommon.account.ContactInfoAEMContent
import com.valsaro.giffen.ui.appcommon.account.contact.ContactInfoViewState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

/**
 * This file contains composable singletons for NetworkPassportBusinessInfoScreen.
 * Each @Composable lambda is cached in a singleton object.
 */
@Suppress("ktlint:standard:class-naming", "ktlint:standard:function-naming")
object ComposableSingletonsNetworkPassportBusinessInfoScreen {
    /**
     * lambda_1 renders BusinessInfoScreen with fixed sample content,
     * wrapped using 'composableLambdaInstance'.
     */
    internal val lambda_1 =
        composableLambdaInstance(
            -368065899,
            false,
        ) @Composable {
            // A new default BusinessInfoState is made on every run and is not wrapped in remember,
            // so whatever it holds starts over each time the lambda executes.
            val businessInfoState =
                BusinessInfoState()
            // The two unnamed arguments between privacyTerms and businessNameFieldHint compile
            // only because every named argument before them sits in its declared position;
            // reordering those names would break the call. The business size and type lists are
            // empty, so no entries are supplied for them.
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
                    privacyTerms = null,
                    "",
                    "Business details",
                    businessNameFieldHint = "Business name",
                    businessSizeFieldHint = "Business size",
                    businessTypeSectionHeader = "My business is...",
                    businessTypeSubHeader =
                        "If your business is both a school and affiliated with " +
                            "the government, please check only school.",
                    bussinessSizeData = emptyList(),
                    businessTypeData = emptyList(),
                )
            // The view state uses its no-argument constructor, so the screen shows whatever
            // defaults ContactInfoViewState defines.
            val viewState =
                ContactInfoViewState()
            // The error state likewise relies entirely on FullScreenErrorState's own defaults.
            val errorState = FullScreenErrorState()
            // Every callback does nothing and getContactInfoData returns an empty string, so
            // interacting with the screen changes no state. showLoader is false, so the loading
            // flag stays off.
            BusinessInfoScreen(
                modifier = Modifier,
                getContactInfoData = { "" },
                onUpdateBusinessInfo = { _, _, _ -> },
                onClickNextButton = {},
                showLoader = false,
                showSuccessPage = {},
                errorState = errorState,
                contactInfoViewState = viewState,
                content = content,
                businessInfoState = businessInfoState,
                onShowDialog = { _, _ -> },
                showErrorMessage = { _, _, _ ->
                },
            )
        }
}
