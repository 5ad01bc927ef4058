/*
 * Holds and edits the form state for up to three addresses, keyed by the usage types PPU, SHIPPING
 * and E911, plus profile contact details, all in one Compose-observed AddressInfoViewState that is
 * replaced by a copy on every change. Addresses come in from the profile call, from suggestion
 * queries and from validation responses, and the private converters turn each into
 * AddressDetailState. They go out as a TrialOfferEligibilityRequest or a
 * ValidateOrUpdateAddressRequestDto built from the current state. The useContactAsShipping and
 * useContactAsE911 flags decide whether the contact address stands in for the other two, both in
 * local checks and in requests. Field edits go through onFieldValueChange, which writes the value
 * and then validates it.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.address.dto.AddressDetail
import com.valsaro.giffen.core.address.dto.AddressDetailInfo
import com.valsaro.giffen.core.address.dto.AddressDetails
import com.valsaro.giffen.core.address.dto.AddressStatusCode
import com.valsaro.giffen.core.address.dto.AddressType
import com.valsaro.giffen.core.address.dto.AddressUsageType
import com.valsaro.giffen.core.address.dto.SuggestedAddress
import com.valsaro.giffen.core.address.dto.ValidateAddressResponseDto
import com.valsaro.giffen.core.address.dto.ValidateOrUpdateAddressRequestDto
import com.valsaro.giffen.core.aem.model.appcommon.account.AddressInfoAEMContent
import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.ContactInfo
import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.TrialOfferEligibilityRequest
import com.valsaro.giffen.core.profile.dto.ProfileAddress
import com.valsaro.giffen.core.profile.dto.ProfileInfo
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.appcommon.account.contact.AccountType
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.JacocoExclusionGenerated
import com.valsaro.giffen.util.US_STATES_LONG
import com.valsaro.giffen.util.US_STATES_LONG_MAP
import com.valsaro.giffen.util.US_STATES_SHORT_MAP
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import org.koin.core.component.KoinComponent
import kotlin.coroutines.CoroutineContext

/**
 * Abstract base whose open members (getAEMContent, additionalAnalytics, validateAddressesInfo,
 * submitContactAndAddressInfo, analyticsContactEdit) do little or nothing here and can be
 * overridden. accountType selects the third suggestion-query argument and the validate request's
 * flowType. navigateToContactInfo is only invoked by navigateToContactEdit.
 */
abstract class AddressInfoViewModel(
    internal val dabRepository: DABRepository,
    private val prospectFactRepository: ProspectFactRepository,
    private val navigateToContactInfo: () -> Unit,
    private val accountType: AccountType,
    open var isBusinessCustomer: Boolean,
    open var isEntry: Boolean,
    pageName: String,
) : BaseViewModel(pageName), KoinComponent {
    /**
     * Must stay declared before scope, because createCoroutineContext reads job while scope is
     * being initialized; reordering would read job before it is set. The scope stays bound to this
     * first Job even after loadSuggestedAddresses reassigns job.
     */
    private var job: Job = Job()
    /**
     * Kept apart from viewModelScope and used only for suggestion lookups, so those can be
     * cancelled as a group without touching the profile load or dropdown coroutines.
     */
    private var scope: CoroutineScope = CoroutineScope(createCoroutineContext())

    /**
     * Set to true by collapseSuggestedAddress and back to false by openCloseDropdown once a query
     * of five or more characters is about to be looked up.
     */
    internal var suggestionsCollapsed = false

    // Initialize to an empty value
    private val viewStateHolder: MutableState<AddressInfoViewState> = mutableStateOf(AddressInfoViewState())

    /**
     * Every update in this class reads the current value, copies it with changes and assigns it
     * back. Each step must therefore start from the latest value, or earlier changes in the same
     * call chain are lost.
     */
    var addressInfoViewState: AddressInfoViewState
        get() = viewStateHolder.value
        set(value) {
            viewStateHolder.value = value
        }

    var eligibilityId: String? = null

    var lastName: String? = null
    /**
     * Source of the error texts used by validateTextField and showAddressErrors. While it is null
     * those messages become empty strings, which still count as errors because the checks only
     * test for null.
     */
    var aemContent: AddressInfoAEMContent? = null

    /**
     * The base entry point only asks for AEM content, and getAEMContent is empty here, so
     * aemContent is filled only by an override.
     */
    @JacocoExclusionGenerated
    open fun initializeAddressInfo() {
        getAEMContent()
    }

    @JacocoExclusionGenerated
    open fun getAEMContent() {
    }

    /**
     * Resets all the Address fields with Address type, Address Line 1, 2, City, State and ZipCode
     */
    @VisibleForTesting
    fun resetAddresses() {
        // Shipping and E911 become default states rather than null, so getAddressDetailState hands
        // back these objects afterward. The reuse flags, profileInfo and header texts are left as
        // they were.
        addressInfoViewState =
            addressInfoViewState.copy(
                contactAddressState = AddressDetailState(),
                shippingAddressState = AddressDetailState(),
                e911AddressState = AddressDetailState(),
            )
    }

    /**
     * Loads the profile for the current cart and hands each result to ProfileAddressCollector. The
     * loading indicator is set before the launch and cleared in onCompletion, which runs after
     * success, failure and cancellation alike.
     */
    @VisibleForTesting
    fun retrieveAddressInfo() {
        onLoading(true)
        viewModelScope.launch {
            // The cart id is read once up front. A null id is still sent to profile, as an empty
            // string, instead of skipping the call.
            flowOf(prospectFactRepository.getCartId())
                .flatMapConcat {
                    dabRepository.profile(it ?: "")
                }.fetchDabResData()
                .catch {
                    // On an upstream error the full-screen error page is shown and all three
                    // address slots are reset, so addresses from an earlier load do not linger.
                    onFullScreenErrorPage(throwable = it)
                    resetAddresses()
                }.onCompletion {
                    onLoading(false)
                }.collect(ProfileAddressCollector(this@AddressInfoViewModel))
        }
    }

    /**
     * Copies a profile address into the slot chosen by addressType. BILLING or any other type
     * throws, so callers must filter first, as populateAddressInfoToState does.
     */
    fun setProfileAddress(
        addressType: AddressUsageType,
        addressDetail: ProfileAddress,
    ) {
        addressInfoViewState =
            when (addressType) {
                AddressUsageType.PPU -> addressInfoViewState.copy(contactAddressState = profileAddressToAddressDetailState(addressDetail))
                AddressUsageType.SHIPPING -> addressInfoViewState.copy(shippingAddressState = profileAddressToAddressDetailState(addressDetail))
                AddressUsageType.E911 -> addressInfoViewState.copy(e911AddressState = profileAddressToAddressDetailState(addressDetail))
                else -> throw Exception("Other address type not supported")
            }
    }

    /**
     * Same routing as setProfileAddress, but from an AddressDetail; processValidateResult uses it
     * to replace the entered address with the one the validation response returns.
     */
    fun setAddressDetail(
        addressType: AddressUsageType,
        addressDetail: AddressDetail,
    ) {
        addressInfoViewState =
            when (addressType) {
                AddressUsageType.PPU -> addressInfoViewState.copy(contactAddressState = detailToAddressDetailState(addressDetail))
                AddressUsageType.SHIPPING -> addressInfoViewState.copy(shippingAddressState = detailToAddressDetailState(addressDetail))
                AddressUsageType.E911 -> addressInfoViewState.copy(e911AddressState = detailToAddressDetailState(addressDetail))
                else -> throw Exception("Other address type not supported")
            }
    }

    /**
     * Stores the contact info, then walks every profile address. Each address is copied into each
     * PPU, SHIPPING or E911 slot it is tagged with, so one address can fill several slots, and a
     * later address with the same tag overwrites an earlier one.
     */
    fun populateAddressInfoToState(profileDto: ProfileResponseDto) {
        populateContactInfo(profileDto)
        val typesToSearch =
            listOf(
                AddressUsageType.PPU,
                AddressUsageType.SHIPPING,
                AddressUsageType.E911,
            )

        // forEach yields Unit, so the elvis branch below runs only when the profile has no address
        // list at all; an empty list leaves the earlier state untouched.
        profileDto.addresses?.forEach { address ->
            address.addressTypes.forEach { addressType ->
                if (addressType.addressUsageType in typesToSearch) {
                    setProfileAddress(addressType.addressUsageType, address)
                }
            }

            // The reuse flags come from the tag count, duplicates included, and each address
            // overwrites what the previous one set. For example, [SHIPPING] sets
            // useContactAsShipping false and [PPU, E911] sets useContactAsE911 true. [PPU,
            // SHIPPING, E911] matches only the first test, setting useContactAsShipping true and
            // leaving useContactAsE911 alone. [SHIPPING, E911] sets both false, while an empty
            // list or four or more tags sets both true.
            val addressTypesList = address.addressTypes.map { it.addressUsageType }

            addressInfoViewState =
                when (addressTypesList.size) {
                    1 -> {
                        when {
                            AddressUsageType.SHIPPING in addressTypesList -> addressInfoViewState.copy(useContactAsShipping = false)
                            AddressUsageType.E911 in addressTypesList -> addressInfoViewState.copy(useContactAsE911 = false)
                            else -> {
                                // A lone PPU or other tag changes no flag; returning from the
                                // lambda skips the assignment and moves on to the next address.
                                return@forEach
                            }
                        }
                    }
                    2, 3 -> {
                        when {
                            AddressUsageType.SHIPPING in addressTypesList && AddressUsageType.PPU in addressTypesList -> addressInfoViewState.copy(useContactAsShipping = true)
                            AddressUsageType.E911 in addressTypesList && AddressUsageType.PPU in addressTypesList -> addressInfoViewState.copy(useContactAsE911 = true)
                            else -> addressInfoViewState.copy(useContactAsShipping = false, useContactAsE911 = false)
                        }
                    }
                    else -> addressInfoViewState.copy(useContactAsShipping = true, useContactAsE911 = true)
                }
        } ?: resetAddresses()
    }

    /**
     * Replaces profileInfo wholesale with the five contact fields. Null values stay null here and
     * are turned into empty strings later by getTrialEligibilityRequest.
     */
    fun populateContactInfo(profileDto: ProfileResponseDto) {
        addressInfoViewState =
            addressInfoViewState.copy(
                profileInfo =
                    ProfileInfo(
                        firstName = profileDto.firstName,
                        middleName = profileDto.middleName,
                        lastName = profileDto.lastName,
                        contactPhoneNumber = profileDto.contactPhoneNumber,
                        emailId = profileDto.emailId,
                    ),
            )
    }

    /**
     * Builds field state from a validation result on a fresh AddressDetailState, marking every
     * field dirty as a user edit would. A null second line becomes empty. The state is looked up
     * in US_STATES_SHORT_MAP, and the field is left empty when the value is not a key there.
     */
    private fun detailToAddressDetailState(detailAddress: AddressDetail): AddressDetailState {
        return AddressDetailState().apply {
            address.text = detailAddress.addressLine1
            address.isDirty = true
            address2.text = detailAddress.addressLine2 ?: ""
            address2.isDirty = true
            city.text = detailAddress.city
            city.isDirty = true
            state.text = US_STATES_SHORT_MAP[detailAddress.state] ?: ""
            state.isDirty = true
            zipCode.text = detailAddress.zipCode
            zipCode.isDirty = true
            zipCodeExtension = detailAddress.zipCodeExtension
        }
    }

    /**
     * Builds field state from a chosen suggestion. Unlike the other two converters it always
     * empties the second line and sets no zipCodeExtension, so picking a suggestion drops any
     * earlier second line and extension.
     */
    private fun addressDetailsToAddressDetailState(addressDetails: AddressDetails): AddressDetailState {
        return AddressDetailState().apply {
            address.text = addressDetails.street1
            address.isDirty = true
            address2.text = ""
            address2.isDirty = true
            city.text = addressDetails.city
            city.isDirty = true
            state.text = US_STATES_SHORT_MAP[addressDetails.state] ?: ""
            state.isDirty = true
            zipCode.text = addressDetails.zipCode
            zipCode.isDirty = true
        }
    }

    /**
     * Same conversion as detailToAddressDetailState, applied to a profile address.
     */
    private fun profileAddressToAddressDetailState(profileAddress: ProfileAddress): AddressDetailState {
        return AddressDetailState().apply {
            address.text = profileAddress.addressLine1
            address.isDirty = true
            address2.text = profileAddress.addressLine2 ?: ""
            address2.isDirty = true
            city.text = profileAddress.city
            city.isDirty = true
            state.text = US_STATES_SHORT_MAP[profileAddress.state] ?: ""
            state.isDirty = true
            zipCode.text = profileAddress.zipCode
            zipCode.isDirty = true
            zipCodeExtension = profileAddress.zipCodeExtension
        }
    }

    /**
     * Switches to confirmation mode by setting both isEntry and the state's isAddressEntry to
     * false. The header and button texts come from the second AEM title and button, and are blank
     * when aemContent is null.
     */
    fun showAddressConfirmation(aemContent: AddressInfoAEMContent?) {
        isEntry = false
        addressInfoViewState =
            addressInfoViewState.copy(
                addressHeader = aemContent?.title2 ?: "",
                isAddressEntry = isEntry,
                ctaButtonText = aemContent?.primaryButton2 ?: "",
            )
    }

    /**
     * Does the same as showAddressConfirmation but is open, so an override can add work when
     * returning to confirmation.
     */
    open fun navigateBackToAddressConfirmation(aemContent: AddressInfoAEMContent?) {
        isEntry = false
        addressInfoViewState =
            addressInfoViewState.copy(
                addressHeader = aemContent?.title2 ?: "",
                isAddressEntry = isEntry,
                ctaButtonText = aemContent?.primaryButton2 ?: "",
            )
    }

    @JacocoExclusionGenerated
    open fun additionalAnalytics() {
    }

    /**
     * Cancels every lookup still running in scope, so only the newest query's results reach
     * SuggestedAddressCollector. The third argument is BYOD for SWITCHING accounts and
     * NETWORK_TRIAL otherwise. Errors are swallowed by the empty catch, leaving the existing
     * suggestions as they were, and cancellable makes the collection check for cancellation on
     * each emission.
     */
    internal fun loadSuggestedAddresses(
        addressType: AddressUsageType,
        query: String,
        maxResults: String = "15",
    ) {
        scope.coroutineContext.cancelChildren()

        // job is reassigned to this lookup's coroutine, so later job.cancelChildren calls act on
        // that coroutine's children rather than on the Job that scope was built with.
        job =
            this.scope.launch {
                dabRepository.getAddressSuggestions(
                    query,
                    maxResults,
                    if (accountType == AccountType.SWITCHING) "BYOD" else "NETWORK_TRIAL",
                )
                    .fetchDabResData()
                    .catch { }
                    .cancellable()
                    .collect(SuggestedAddressCollector(this@AddressInfoViewModel, addressType))
            }
    }

    /**
     * The base version only cancels children of job; overrides carry out the actual validation.
     */
    open fun validateAddressesInfo(aemContent: AddressInfoAEMContent?) {
        job.cancelChildren()
    }

    /**
     * Adding the Job to Dispatchers.Main makes that Job the parent of every coroutine launched in
     * scope, all of which run on the main thread.
     */
    private fun createCoroutineContext(): CoroutineContext {
        return Dispatchers.Main + job
    }

    /**
     * Builds the eligibility request from the contact (PPU) slot and profileInfo only; the
     * shipping and E911 slots are not used. Text is trimmed, and null profile values become empty
     * strings, except middleName, which stays null. The state text is looked up in
     * US_STATES_LONG_MAP untrimmed, and an unmapped value is sent as an empty string.
     */
    @VisibleForTesting
    fun getTrialEligibilityRequest(): TrialOfferEligibilityRequest {
        val profileInfo = addressInfoViewState.profileInfo
        return TrialOfferEligibilityRequest(
            nonTmoMsisdn = profileInfo?.contactPhoneNumber?.trim() ?: "",
            billingAddress =
                AddressDetail(
                    addressLine1 = addressInfoViewState.contactAddressState.address.text.trim(),
                    addressLine2 = addressInfoViewState.contactAddressState.address2.text.trim(),
                    city = addressInfoViewState.contactAddressState.city.text.trim(),
                    state =
                        US_STATES_LONG_MAP[addressInfoViewState.contactAddressState.state.text]
                            ?: "",
                    zipCode = addressInfoViewState.contactAddressState.zipCode.text.trim(),
                    zipCodeExtension =
                        addressInfoViewState.contactAddressState.zipCodeExtension,
                ),
            contactInfo =
                ContactInfo(
                    firstName = profileInfo?.firstName?.trim() ?: "",
                    middleName = profileInfo?.middleName?.trim(),
                    lastName = profileInfo?.lastName?.trim() ?: "",
                    email = profileInfo?.emailId?.trim() ?: "",
                ),
            businessInfo = addressInfoViewState.businessInfo,
        )
    }

    /**
     * Produces one AddressDetailInfo per entry of supportedAddressType, in that order, dropping
     * nulls. The PPU entry always carries PPU and BILLING tags and absorbs SHIPPING and E911 when
     * their reuse flags say so. Separate SHIPPING or E911 entries appear only when that slot is
     * not reused and its state is non-null. PPU and E911 tags carry primaryLineId, while BILLING
     * and SHIPPING tags get null.
     */
    fun getValidateOrUpdateAddressesRequest(
        primaryLineId: String?,
        supportedAddressType: List<AddressUsageType>,
        isUpdate: Boolean = false,
    ): ValidateOrUpdateAddressRequestDto {
        val listOfAddresses: MutableList<AddressDetailInfo> =
            supportedAddressType
                .map {
                    when (it) {
                        AddressUsageType.PPU -> {
                            // Example: with useContactAsShipping true, useContactAsE911 false and
                            // types [PPU, SHIPPING, E911], the result is a PPU entry tagged PPU,
                            // BILLING, SHIPPING plus a separate E911 entry. The shipping flag only
                            // counts when SHIPPING is supported, but the E911 flag is not checked
                            // against the list. So with both flags true and no SHIPPING, the
                            // second branch gives PPU, BILLING, E911.
                            val addressTypes =
                                if (addressInfoViewState.useContactAsShipping &&
                                    addressInfoViewState.useContactAsE911 &&
                                    supportedAddressType.contains(AddressUsageType.SHIPPING)
                                ) {
                                    listOf(
                                        AddressType(
                                            addressUsageType = AddressUsageType.PPU,
                                            primaryLineId = primaryLineId,
                                        ),
                                        AddressType(
                                            addressUsageType = AddressUsageType.BILLING,
                                            primaryLineId = null,
                                        ),
                                        AddressType(
                                            addressUsageType = AddressUsageType.E911,
                                            primaryLineId = primaryLineId,
                                        ),
                                        AddressType(
                                            addressUsageType = AddressUsageType.SHIPPING,
                                            primaryLineId = null,
                                        ),
                                    )
                                } else if (addressInfoViewState.useContactAsE911) {
                                    listOf(
                                        AddressType(
                                            addressUsageType = AddressUsageType.PPU,
                                            primaryLineId = primaryLineId,
                                        ),
                                        AddressType(
                                            addressUsageType = AddressUsageType.BILLING,
                                            primaryLineId = null,
                                        ),
                                        AddressType(
                                            addressUsageType = AddressUsageType.E911,
                                            primaryLineId = primaryLineId,
                                        ),
                                    )
                                } else if (addressInfoViewState.useContactAsShipping &&
                                    supportedAddressType.contains(AddressUsageType.SHIPPING)
                                ) {
                                    listOf(
                                        AddressType(
                                            addressUsageType = AddressUsageType.PPU,
                                            primaryLineId = primaryLineId,
                                        ),
                                        AddressType(
                                            addressUsageType = AddressUsageType.BILLING,
                                            primaryLineId = null,
                                        ),
                                        AddressType(
                                            addressUsageType = AddressUsageType.SHIPPING,
                                            primaryLineId = null,
                                        ),
                                    )
                                } else {
                                    listOf(
                                        AddressType(
                                            addressUsageType = AddressUsageType.PPU,
                                            primaryLineId = primaryLineId,
                                        ),
                                        AddressType(
                                            addressUsageType = AddressUsageType.BILLING,
                                            primaryLineId = null,
                                        ),
                                    )
                                }
                            AddressDetailInfo(
                                address =
                                    addressInfoViewState.contactAddressState.toAddressDetail(),
                                addressTypes = addressTypes,
                            )
                        }

                        // A reused shipping address gets no entry of its own; its tag rides on the
                        // PPU entry, provided PPU is also in supportedAddressType.
                        AddressUsageType.SHIPPING ->
                            if (!addressInfoViewState.useContactAsShipping) {
                                // A null shipping state yields null here and is dropped by
                                // filterNotNull; the default state from getAddressDetailState is
                                // not used in this method.
                                addressInfoViewState.shippingAddressState?.let { shippingAddressState ->
                                    AddressDetailInfo(
                                        address = shippingAddressState.toAddressDetail(),
                                        addressTypes =
                                            listOf(
                                                AddressType(
                                                    addressUsageType = AddressUsageType.SHIPPING,
                                                    primaryLineId = null,
                                                ),
                                            ),
                                    )
                                }
                            } else {
                                null
                            }

                        // Same pattern for E911, except that its single tag carries primaryLineId.
                        AddressUsageType.E911 ->
                            if (!addressInfoViewState.useContactAsE911) {
                                addressInfoViewState.e911AddressState?.let { e911AddressState ->
                                    AddressDetailInfo(
                                        address = e911AddressState.toAddressDetail(),
                                        addressTypes =
                                            listOf(
                                                AddressType(
                                                    addressUsageType = AddressUsageType.E911,
                                                    primaryLineId = primaryLineId,
                                                ),
                                            ),
                                    )
                                }
                            } else {
                                null
                            }

                        else -> null
                    }
                }
                .filterNotNull()
                .toMutableList()

        // An update request carries only the addresses. A validate request also sends flowType,
        // which is "postpaid" for SWITCHING accounts and "prepaid" otherwise.
        return if (isUpdate) {
            ValidateOrUpdateAddressRequestDto(addresses = listOfAddresses)
        } else {
            val accountTypeField =
                if (accountType == AccountType.SWITCHING) {
                    "POSTPAID"
                } else {
                    "PREPAID"
                }
            ValidateOrUpdateAddressRequestDto(
                flowType = accountTypeField.lowercase(),
                addresses = listOfAddresses,
            )
        }
    }

    // Transform state (non-primitive) models into POJO
    private fun AddressDetailState.toAddressDetail(): AddressDetail {
        val addressLine1 = address.text
        val addressLine2 = address2.text
        val city = city.text
        // state.text is looked up in US_STATES_LONG_MAP and sent as an empty string when it is not
        // a key. Unlike getTrialEligibilityRequest, the other fields are sent untrimmed.
        val stateAbbreviation = US_STATES_LONG_MAP[state.text] ?: ""
        val zipcode = zipCode.text
        val zipCodeExtension = zipCodeExtension

        return AddressDetail(
            addressLine1 = addressLine1,
            addressLine2 = addressLine2,
            city = city,
            state = stateAbbreviation,
            zipCode = zipcode,
            zipCodeExtension = zipCodeExtension,
        )
    }

    /**
     * Base check only: with an empty first contact line it stores a submitError and returns;
     * otherwise it changes nothing and leaves the submission to overrides.
     */
    open fun submitContactAndAddressInfo(creditChecked: Boolean) {
        addressInfoViewState.apply {
            // Only the first contact line is checked here; city, state and ZIP are not looked at,
            // and creditChecked does not affect the result.
            if (addressInfoViewState.contactAddressState.address.text.isNullOrEmpty()) {
                val submitError = "Please add an address to continue."
                addressInfoViewState = addressInfoViewState.copy(submitError = submitError)
                return
            }
        }
    }

    /**
     * Empty hook that navigateToAddressEdit and navigateToContactEdit call after they update state
     * or navigate.
     */
    open fun analyticsContactEdit(creditChecked: Boolean) {
    }

    /**
     * Opens or closes the suggestion drop down for street address
     * @param open Boolean indicating if we should open or close
     * @param query String indicating current text
     */
    fun openCloseDropdown(
        addressType: AddressUsageType,
        open: Boolean = false,
        query: String?,
    ) {
        // Runs in viewModelScope, so the pause below does not block the caller. Closing writes
        // state only when the list is currently expanded. Opening needs at least five characters:
        // "123 M" starts a lookup after the pause, while "123 " or a null query collapses the list
        // and cancels lookups instead.
        viewModelScope.launch {
            val addressDetail = getAddressDetailState(addressType)

            if (!open) {
                // Close the suggestion list if it is open
                if (addressDetail.suggestedAddressExpanded) {
                    addressDetail.copy(suggestedAddressExpanded = open)
                        .also { newState ->
                            setAddressDetailState(addressType, newState)
                        }
                }
            } else {
                if (query == null || query.length < 5) {
                    collapseSuggestedAddress(addressType)
                    return@launch
                }
                suggestionsCollapsed = false
                // Each keystroke still starts its own lookup after this pause, but every new
                // lookup cancels the one before it, so the latest query's results are the ones
                // that land.
                delay(100)
                loadSuggestedAddresses(addressType, query)
            }
        }
    }

    /**
     * Turning E911 reuse off also fires the additionalAnalytics hook; turning it on fires nothing.
     */
    fun onUseContactAsE911(checked: Boolean) {
        addressInfoViewState = addressInfoViewState.copy(useContactAsE911 = checked)
        if (!checked) {
            additionalAnalytics()
        }
    }

    /**
     * Validates the contact fields and whichever of shipping and E911 are not reused, then checks
     * them. Validation must come first, because isAddressValid only reads the errorMsg values that
     * validateTextField sets. Example: with useContactAsShipping true and useContactAsE911 false,
     * PPU and E911 are validated, and the result is true only if neither has an error.
     */
    fun canGoNext(): Boolean {
        var canProceedValue = true
        validateAllFields(AddressUsageType.PPU)
        // Checked before the other slots are validated. Because && short-circuits, an invalid
        // contact address means isAddressValid is never called for the other slots, so their first
        // bad field is not marked dirty.
        val contactAddressIsValid = isAddressValid(AddressUsageType.PPU)
        when {
            addressInfoViewState.useContactAsShipping && addressInfoViewState.useContactAsE911 -> canProceedValue = contactAddressIsValid
            addressInfoViewState.useContactAsShipping -> {
                validateAllFields(AddressUsageType.E911)
                canProceedValue =
                    contactAddressIsValid &&
                    isAddressValid(AddressUsageType.E911)
            }
            addressInfoViewState.useContactAsE911 -> {
                validateAllFields(AddressUsageType.SHIPPING)
                canProceedValue =
                    contactAddressIsValid &&
                    isAddressValid(AddressUsageType.SHIPPING)
            }
            else -> {
                validateAllFields(AddressUsageType.SHIPPING)
                validateAllFields(AddressUsageType.E911)
                canProceedValue =
                    contactAddressIsValid &&
                    isAddressValid(AddressUsageType.SHIPPING) &&
                    isAddressValid(AddressUsageType.E911)
            }
        }
        return canProceedValue
    }

    /**
     * Validates the four fields in ALL_REQUIRED_FIELDS order. Each call writes the slot back, so
     * the next call starts from the updated state.
     */
    private fun validateAllFields(addressUsageType: AddressUsageType) {
        ALL_REQUIRED_FIELDS.forEach { name ->
            validateTextField(addressUsageType, name)
        }
    }

    /**
     * Checks errorMsg in the order address, city, state, ZIP. Only the first field with an error
     * is marked dirty before returning false, and later bad fields wait for another call. Any
     * non-null message, an empty string included, counts as an error.
     */
    @VisibleForTesting
    fun isAddressValid(addressType: AddressUsageType): Boolean {
        val address = getAddressDetailState(addressType)
        when {
            address.address.errorMsg != null -> setAddressDetailState(addressType, address.copy(address = address.address.copy(isDirty = true)))
            address.city.errorMsg != null -> setAddressDetailState(addressType, address.copy(city = address.city.copy(isDirty = true)))
            address.state.errorMsg != null -> setAddressDetailState(addressType, address.copy(state = address.state.copy(isDirty = true)))
            address.zipCode.errorMsg != null -> setAddressDetailState(addressType, address.copy(zipCode = address.zipCode.copy(isDirty = true)))
            else -> return true
        }
        return false
    }

    /**
     * Runs the field's validator on its text and stores the outcome: a non-null result becomes
     * errorMsg, and a null result clears an earlier message. The state text is passed untrimmed,
     * while the other three are trimmed first.
     */
    @VisibleForTesting
    fun validateTextField(
        addressType: AddressUsageType,
        attributeName: AddressInfoFieldName,
    ) {
        var address = getAddressDetailState(addressType)
        when (attributeName) {
            AddressInfoFieldName.ADDRESS ->
                address.address.validator(
                    address.address.text.trim(),
                    aemContent?.addressErrorText ?: "",
                )
                    .also {
                        when {
                            it != null -> {
                                address =
                                    address.copy(
                                        address =
                                            address.address.copy(
                                                errorMsg = it,
                                            ),
                                    )
                            }
                            address.address.errorMsg != null -> {
                                address =
                                    address.copy(
                                        address =
                                            address.address.copy(
                                                errorMsg = null,
                                            ),
                                    )
                            }
                        }
                    }
            AddressInfoFieldName.ADDRESS2 -> {
                // The second address line is not validated
            }
            AddressInfoFieldName.CITY ->
                address.city.validator(
                    address.city.text.trim(),
                    aemContent?.cityErrorText ?: "",
                )
                    .also {
                        when {
                            it != null -> {
                                address =
                                    address.copy(
                                        city =
                                            address.city.copy(
                                                errorMsg = it,
                                            ),
                                    )
                            }
                            address.city.errorMsg != null -> {
                                address =
                                    address.copy(city = address.city.copy(errorMsg = null))
                            }
                        }
                    }
            AddressInfoFieldName.STATE ->
                address.state.validator(
                    address.state.text,
                    aemContent?.stateErrorText ?: "",
                )
                    .also {
                        when {
                            it != null -> {
                                address =
                                    address.copy(
                                        state =
                                            address.state.copy(
                                                errorMsg = it,
                                            ),
                                    )
                            }
                            address.state.errorMsg != null -> {
                                address =
                                    address.copy(state = address.state.copy(errorMsg = null))
                            }
                        }
                    }

            AddressInfoFieldName.ZIPCODE ->
                address.zipCode.validator(
                    address.zipCode.text.trim(),
                    aemContent?.zipCodeErrorText ?: "",
                )
                    .also {
                        when {
                            it != null -> {
                                address =
                                    address.copy(
                                        zipCode =
                                            address.zipCode.copy(
                                                errorMsg = it,
                                            ),
                                    )
                            }
                            address.zipCode.errorMsg != null -> {
                                address =
                                    address.copy(zipCode = address.zipCode.copy(errorMsg = null))
                            }
                        }
                    }
        }
        // Written back even when nothing changed, which turns a null shipping or E911 slot into a
        // stored default state.
        setAddressDetailState(addressType, address)
    }

    /**
     * dropDownType must be an AddressUsageType name, since valueOf throws IllegalArgumentException
     * otherwise; a null type does nothing. A negative index leaves the text alone but still writes
     * the slot back. A non-negative index picks from US_STATES_LONG and must be within its bounds.
     */
    fun selectState(
        selectedIndex: Int = -1,
        dropDownType: String? = null,
    ) {
        if (dropDownType != null) {
            var addressDetailState = getAddressDetailState(AddressUsageType.valueOf(dropDownType))
            if (selectedIndex >= 0) {
                addressDetailState =
                    addressDetailState.copy(
                        state = addressDetailState.state.copy(text = US_STATES_LONG[selectedIndex], isDirty = true),
                    )
            }
            setAddressDetailState(AddressUsageType.valueOf(dropDownType), addressDetailState)
        }
    }

    /**
     * The common writer for a slot's whole field state, used by field edits, validation,
     * suggestions and dropdown toggles. Types other than PPU, SHIPPING and E911 throw.
     */
    internal fun setAddressDetailState(
        addressType: AddressUsageType,
        addressDetail: AddressDetailState,
    ) {
        addressInfoViewState =
            when (addressType) {
                AddressUsageType.PPU -> addressInfoViewState.copy(contactAddressState = addressDetail)
                AddressUsageType.SHIPPING -> addressInfoViewState.copy(shippingAddressState = addressDetail)
                AddressUsageType.E911 -> addressInfoViewState.copy(e911AddressState = addressDetail)
                else -> throw Exception("Other address type not supported")
            }
    }

    /**
     * Stores a copy of the list and opens the dropdown in a single write, replacing any earlier
     * suggestions.
     */
    @VisibleForTesting
    fun copySuggestedAddresses(
        addressType: AddressUsageType,
        suggestedList: List<SuggestedAddress>,
    ) {
        val state =
            getAddressDetailState(addressType)
                .copy(suggestedAddresses = suggestedList.toMutableList(), suggestedAddressExpanded = true)
        setAddressDetailState(addressType, state)
    }

    /**
     * Reads a slot. SHIPPING and E911 may be null in the view state and then come back as a fresh
     * default that is not stored until a setter writes it; PPU is returned as is.
     */
    fun getAddressDetailState(addressType: AddressUsageType): AddressDetailState =
        when (addressType) {
            AddressUsageType.PPU -> addressInfoViewState.contactAddressState
            AddressUsageType.SHIPPING -> addressInfoViewState.shippingAddressState ?: AddressDetailState()
            AddressUsageType.E911 -> addressInfoViewState.e911AddressState ?: AddressDetailState()
            else -> throw Exception("Not supported address type")
        }

    /**
     * A value longer than lengthLimit is dropped whole, and the field keeps its previous text;
     * with lengthLimit 5, "123456" changes nothing. The new text is stored before
     * validateTextField runs, because the validator reads the stored state; swapping the two would
     * validate the old text.
     */
    fun onFieldValueChange(
        addressType: AddressUsageType,
        field: AddressInfoFieldName,
        value: String,
        lengthLimit: Int = Int.MAX_VALUE,
    ) {
        if (value.length > lengthLimit) return
        var address = getAddressDetailState(addressType)
        when (field) {
            AddressInfoFieldName.ADDRESS -> {
                address =
                    address.copy(
                        address = address.address.copy(text = value, isDirty = true),
                    )
                // Every edit of the first line also drives the suggestion dropdown. The new text
                // is passed directly, so the lookup does not depend on the state write below.
                openCloseDropdown(
                    addressType,
                    true,
                    value,
                )
            }
            AddressInfoFieldName.ADDRESS2 -> {
                address =
                    address.copy(
                        address2 = address.address2.copy(text = value, isDirty = true),
                    )
            }
            AddressInfoFieldName.CITY -> {
                address =
                    address.copy(city = address.city.copy(text = value, isDirty = true))
            }
            AddressInfoFieldName.STATE -> {
                address =
                    address.copy(
                        state =
                            address.state.copy(text = value, isDirty = true),
                    )
            }
            AddressInfoFieldName.ZIPCODE ->
                address =
                    address.copy(
                        zipCode = address.zipCode.copy(text = value, isDirty = true),
                    )
        }
        setAddressDetailState(addressType, address)
        validateTextField(addressType, field)
    }

    fun onUseContactAsShipping(checked: Boolean) {
        addressInfoViewState = addressInfoViewState.copy(useContactAsShipping = checked)
    }

    /**
     * Returns false when the response has no addressInfo and true for an empty list. For each
     * entry, the two rejection status codes put errors on that slot's fields and make the result
     * false. Any other status copies the returned address, if present, into the slot.
     */
    fun processValidateResult(result: ValidateAddressResponseDto): Boolean {
        var isAddressValid = true
        result.addressInfo?.forEach {
            when (it.addressType) {
                AddressUsageType.PPU -> {
                    if (it.addressStatusCode == AddressStatusCode.INVALID_ADDRESS ||
                        it.addressStatusCode == AddressStatusCode.VALID_ADDRESS_BUT_CANNOT_BE_USED_FOR_THIS_ADDRESS_TYPE
                    ) {
                        showAddressErrors(AddressUsageType.PPU)
                        isAddressValid = false
                    } else {
                        it.address?.let { address -> setAddressDetail(AddressUsageType.PPU, address) }
                    }
                }

                AddressUsageType.SHIPPING -> {
                    // A rejected SHIPPING entry is ignored while shipping reuses the contact
                    // address, and the else branch then writes the returned address into the
                    // shipping slot. The E911 case below behaves the same way.
                    if ((
                            it.addressStatusCode == AddressStatusCode.INVALID_ADDRESS ||
                                it.addressStatusCode == AddressStatusCode.VALID_ADDRESS_BUT_CANNOT_BE_USED_FOR_THIS_ADDRESS_TYPE
                        ) &&
                        !addressInfoViewState.useContactAsShipping
                    ) {
                        showAddressErrors(AddressUsageType.SHIPPING)
                        isAddressValid = false
                    } else {
                        it.address?.let { address -> setAddressDetail(AddressUsageType.SHIPPING, address) }
                    }
                }

                AddressUsageType.E911 -> {
                    if ((
                            it.addressStatusCode == AddressStatusCode.INVALID_ADDRESS ||
                                it.addressStatusCode == AddressStatusCode.VALID_ADDRESS_BUT_CANNOT_BE_USED_FOR_THIS_ADDRESS_TYPE
                        ) &&
                        !addressInfoViewState.useContactAsE911
                    ) {
                        showAddressErrors(AddressUsageType.E911)
                        isAddressValid = false
                    } else {
                        it.address?.let { address -> setAddressDetail(AddressUsageType.E911, address) }
                    }
                }
                else -> TmoLog.d("Other address type")
            }
        } ?: return false
        return isAddressValid
    }

    /**
     * Puts error messages on all four required fields at once and leaves isDirty as it was. With
     * aemContent null the messages are empty strings, which isAddressValid still treats as errors.
     */
    private fun showAddressErrors(addressType: AddressUsageType) {
        val addressDetail: AddressDetailState = getAddressDetailState(addressType)
        setAddressDetailState(
            addressType,
            addressDetail.copy(
                address =
                    addressDetail.address.copy(
                        errorMsg = aemContent?.addressErrorText ?: "",
                    ),
                city =
                    addressDetail.city.copy(
                        errorMsg = aemContent?.cityErrorText ?: "",
                    ),
                state =
                    addressDetail.state.copy(
                        errorMsg = aemContent?.stateErrorText ?: "",
                    ),
                zipCode =
                    addressDetail.zipCode.copy(
                        errorMsg = aemContent?.zipCodeErrorText ?: "",
                    ),
            ),
        )
    }

    /**
     * addressType must be an AddressUsageType name, because valueOf throws on anything else; a
     * null type does nothing.
     */
    fun selectSuggestedAddress(
        index: Int,
        addressType: String?,
    ) {
        addressType?.let {
            applySuggestedAddress(AddressUsageType.valueOf(addressType), index)
        }
    }

    private fun applySuggestedAddress(
        addressType: AddressUsageType,
        index: Int,
    ) {
        // index must lie within the slot's current suggestedAddresses. A suggestion with null
        // addressDetails is skipped, leaving the slot unchanged.
        getAddressDetailState(addressType).suggestedAddresses[index].addressDetails.let {
            it?.let { addressDetails ->
                setAddressDetails(addressType, addressDetails)
            }
        }
    }

    /**
     * Replaces the whole slot, not only its text. The new state is built from scratch, so the
     * slot's suggestion list and expanded flag return to their default values.
     */
    fun setAddressDetails(
        addressType: AddressUsageType,
        addressDetails: AddressDetails,
    ) {
        addressInfoViewState =
            when (addressType) {
                AddressUsageType.PPU -> addressInfoViewState.copy(contactAddressState = addressDetailsToAddressDetailState(addressDetails))
                AddressUsageType.SHIPPING -> addressInfoViewState.copy(shippingAddressState = addressDetailsToAddressDetailState(addressDetails))
                AddressUsageType.E911 -> addressInfoViewState.copy(e911AddressState = addressDetailsToAddressDetailState(addressDetails))
                else -> throw Exception("Other address type not supported")
            }
    }

    /**
     * Marks suggestions collapsed and cancels children of job before closing the list. State is
     * written only when the list is open, so collapsing a list that is already closed leaves a
     * null shipping or E911 slot null.
     */
    internal fun collapseSuggestedAddress(addressType: AddressUsageType) {
        suggestionsCollapsed = true
        job.cancelChildren()
        val addressDetailState = getAddressDetailState(addressType)
        if (addressDetailState.suggestedAddressExpanded) {
            setAddressDetailState(
                addressType,
                addressDetailState.copy(
                    suggestedAddressExpanded = false,
                ),
            )
        }
    }

    /**
     * Counterpart of showAddressConfirmation for edit mode. It uses the first AEM title and
     * button, sets isEntry true and clears any earlier submitError before the analytics hook runs.
     */
    fun navigateToAddressEdit(
        aemContent: AddressInfoAEMContent?,
        creditChecked: Boolean,
    ) {
        isEntry = true
        addressInfoViewState =
            addressInfoViewState.copy(
                addressHeader = aemContent?.title ?: "",
                isAddressEntry = true,
                ctaButtonText = aemContent?.primaryButton ?: "",
                submitError = null,
            )
        analyticsContactEdit(creditChecked)
    }

    /**
     * Invokes the navigation callback first, then the analytics hook, and leaves the view state
     * unchanged.
     */
    fun navigateToContactEdit(creditChecked: Boolean) {
        navigateToContactInfo()
        analyticsContactEdit(creditChecked)
    }

    companion object {
        /**
         * ADDRESS2 is left out, matching validateTextField, which never validates the second line.
         */
        val ALL_REQUIRED_FIELDS =
            listOf(
                AddressInfoFieldName.ADDRESS,
                AddressInfoFieldName.CITY,
                AddressInfoFieldName.STATE,
                AddressInfoFieldName.ZIPCODE,
            )
    }
}
