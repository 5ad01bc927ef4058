/*
 * Shows and edits one line's marketing-communication consents. onViewCreated asks the view model
 * for the contract's details, and each Ready state binds the texts and picks a layout by line
 * status. For standard lines, it also fills one product checkbox table for each of the email, SMS
 * and phone channels. The consent fields hold the last known server values, and the checkbox pairs
 * collected from each table hold the live choices. Every check change compares the two to decide
 * whether Save is enabled, and keeps the select-all, product and opt-out boxes in step. Save
 * builds a request from the live boxes and keeps it pending until the view model reports success,
 * which makes its consents the new baseline, or error.
 */
package com.valsaro.pr.mytmobile.profile.ui.marketingcommunication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.navigation.fragment.findNavController
import com.valsaro.coredata.profile.marketingcommunication.ChannelName
import com.valsaro.coredata.profile.marketingcommunication.LineStatus
import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferenceConsent
import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferenceProduct
import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferencesDetailResponse
import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferencesLineConsentUpdateRequest
import com.valsaro.coredata.profile.notification.MarketingPreferencesDetailsScreen
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentProfileMarketingCommunicationDetailsBinding
import androidx.core.view.isVisible
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.profile.banner.TmoBanner
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import com.valsaro.pr.mytmobile.profile.ui.base.ProfileBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registered as the check listener of every product box and of the opt-out box, so all toggles
 * arrive in onCheckedChanged.
 */
class ProfileMarketingCommunicationDetailsFragment : ProfileBaseFragment(), CompoundButton.OnCheckedChangeListener {

    private val viewModel by viewModel<ProfileMarketingCommunicationDetailsViewModel>()

    private lateinit var binding: FragmentProfileMarketingCommunicationDetailsBinding

    /**
     * Opt-out state captured once for standard lines, right after renderSections has derived it
     * from the product boxes; computeSaveEnabled compares opt-out toggles against it. It stays
     * null for restricted and kid lines.
     */
    private var optOutSelected: Boolean? = null
    /**
     * Last known server state per channel, used as the baseline in hasChangedProduct and as the
     * template in buildUpdatedConsent. EMAIL and EMAIL_SPANISH share this field, as do PHONE and
     * PHONE_SPANISH below.
     */
    private var emailConsent: MarketingPreferenceConsent? = null
    private var smsConsent: MarketingPreferenceConsent? = null
    private var phoneConsent: MarketingPreferenceConsent? = null
    /**
     * Set by submitPreferences and cleared by both the success and error events; the snackbars are
     * shown only while it is non-null.
     */
    private var pendingUpdateRequest: MarketingPreferencesLineConsentUpdateRequest? = null
    /**
     * first is the select-all box (tag starting with allTagPrefix), second maps every other
     * product box by its tag; filled by collectCheckBoxes after the table is populated.
     */
    private var emailCheckBoxes: Pair<CheckBox?, MutableMap<String, CheckBox>>? = null
    private var textCheckBoxes: Pair<CheckBox?, MutableMap<String, CheckBox>>? = null
    private var callCheckBoxes: Pair<CheckBox?, MutableMap<String, CheckBox>>? = null

    /**
     * Tag passed with the opt-out title; onCheckedChanged and computeSaveEnabled identify the
     * opt-out box by comparing tags with it.
     */
    private val optOutTag = "optout"
    /**
     * buildProductTag puts the product index first, so the box for product index 0 of each channel
     * is the one that acts as select-all. For example, "0_C_P" matches and "1_C_P" does not.
     */
    private val allTagPrefix = "0_"

    /**
     * Assigned in bindScreenContent; read only by the snackbars after a save, which can only start
     * once a Ready state has been bound.
     */
    private lateinit var successMessage: String
    private lateinit var errorMessage: String
    private var marketingEmail: String? = null

    override val pageId: String get() = getString(R.string.page_id_profile_marketing_communication_preferences)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileMarketingCommunicationDetailsBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All observers are attached to viewLifecycleOwner before the load request below is
        // issued.
        observeError(viewModel)
        observeState()
        observeEvent()

        TmoLog.d("<Profile> <MarketingCommunication Detail> contractCode: ${contractCode()}")
        binding.buttonSave.setOnClickListener { onSaveClicked() }

        // Starts the Loading then Ready flow handled in observeState.
        viewModel.getData(contractCode())
    }

    private fun observeState() {
        // Loading only shows the spinner; Ready rebinds the whole screen, then swaps the spinner
        // for the content.
        viewModel.state.observe(viewLifecycleOwner, FunctionObserverAdapter { state ->
            when(state) {
                is ProfileMarketingCommunicationDetailsViewModel.State.Loading -> binding.tmoSpinner.show()

                is ProfileMarketingCommunicationDetailsViewModel.State.Ready -> {
                    // Bound before rootLayout is shown, so the content appears already filled in.
                    bindScreenContent(state.screenContent.marketingCommunicationScreen, state.details)
                    binding.tmoSpinner.remove()
                    binding.rootLayout.show()
                }
            }
        })
    }

    private fun bindScreenContent(
        screenContent: MarketingPreferencesDetailsScreen,
        details: MarketingPreferencesDetailResponse
    ) {
        val firstName = details.firstName ?: ""
        // Falls back from the response number to the line's number and then to an empty string;
        // the toolbar title is replaced only when reached through the line selector and both name
        // and number are present.
        val phoneNumStr = details.phoneNumber ?: linePhoneNumber() ?: ""
        val displayPhoneNum = formatPhoneNumber(phoneNumStr)
        if (viaLineSelector() && firstName.isNotBlank() && phoneNumStr.isNotBlank()) setTitle(firstName, displayPhoneNum)

        // Every bind starts with Save disabled; only onCheckedChanged enables it again once a box
        // differs from the baseline.
        binding.buttonSave.isEnabled = false
        binding.buttonSave.text = screenContent.saveButtonTitle

        if (viaLineSelector() && lineDisplayName().isNotBlank()) {
            binding.textPageTitle.text = screenContent.title
            binding.textPageTitle.show()
        } else binding.textPageTitle.remove()

        successMessage = screenContent.saveSuccessMessage
        errorMessage = screenContent.saveErrorMessage

        setText(binding.textPhoneDesc, displayPhoneNum)
        details.marketingEmail?.let {
            marketingEmail = it
            setText(binding.textEmailDesc, it)
        }

        // Consents with any other channel name are ignored. If both language variants of a channel
        // are present, the later one in the list wins. Fields are not cleared first, so a channel
        // absent from this response keeps its earlier value.
        details.marketingConsents?.forEach {
            when {
                it.channelName == ChannelName.EMAIL.value || it.channelName == ChannelName.EMAIL_SPANISH.value -> {
                    emailConsent = it
                }

                it.channelName == ChannelName.SMS.value -> {
                    smsConsent = it
                }

                it.channelName == ChannelName.PHONE.value || it.channelName == ChannelName.PHONE_SPANISH.value -> {
                    phoneConsent = it
                }
            }
        }

        setText(binding.textYourInfo, screenContent.userInfoTitle)
        setText(binding.textYourInfo, screenContent.userInfoTitle)
        setText(binding.textYourInfo, screenContent.userInfoTitle)
        setText(binding.textPhoneHeader, screenContent.userLineTitle)
        setText(binding.textEmailHeader, screenContent.emailTitle)

        setText(binding.textPreferences, screenContent.preferencesTitle)
        setText(binding.textPreferencesDesc, screenContent.preferencesDescription)

        // A status matching none of the three leaves the layout without any section setup.
        when (details.lineStatus) {
            LineStatus.STANDARD.value -> setupStandardLineSection(firstName, displayPhoneNum, screenContent)
            LineStatus.RESTRICTED.value -> setupRestrictedLineSection(screenContent, details)
            LineStatus.KID_LINE.value -> setupKidLineSection(screenContent, details)
        }
    }

    /**
     * Only standard lines get editable sections, an email edit link, direct mail text and
     * contact-us; the tidbit is hidden.
     */
    private fun setupStandardLineSection(firstName: String, displayPhoneNum: String, screenContent: MarketingPreferencesDetailsScreen) {
        setText(binding.textEmailEdit, screenContent.emailEditButton)
        binding.textEmailEdit.setOnClickListener { onEditEmailClicked(firstName, displayPhoneNum) }

        renderSections(true, screenContent)

        setText(binding.textDirectMail, screenContent.directMailTitle)
        setText(binding.textDirectMailDesc, screenContent.directMailDescription)

        setText(binding.textContactUs, screenContent.contactUsTitle)
        binding.textContactUs.setOnClickListener { onContactUsClicked(screenContent) }

        // Read after renderSections has silently set the box, so the baseline is true exactly when
        // every product box started unchecked.
        optOutSelected = binding.chkOptOut.isChecked

        binding.tidbit.remove()
    }

    /**
     * Restricted lines get a read-only screen: sections and Save are removed, the email group is
     * dropped when there is no email, and the tidbit explains why.
     */
    private fun setupRestrictedLineSection(screenContent: MarketingPreferencesDetailsScreen, details: MarketingPreferencesDetailResponse) {
        renderSections(false, screenContent)
        binding.textEmailEdit.remove()
        if (details.marketingEmail.isNullOrBlank()) binding.groupEmail.remove()

        binding.tidbit.apply {
            setTidbitDrawableMode(TmoTidbitView.TidbitDrawableMode.ICON)
            setMessage(screenContent.restrictedUserLineMessage)
            show()
        }
    }

    /**
     * Same read-only layout as restricted lines, with the kids-line message and a tidbit action
     * that opens the kids-lines link.
     */
    private fun setupKidLineSection(screenContent: MarketingPreferencesDetailsScreen, details: MarketingPreferencesDetailResponse) {
        renderSections(false, screenContent)
        binding.textEmailEdit.remove()
        if (details.marketingEmail.isNullOrBlank()) binding.groupEmail.remove()

        binding.tidbit.apply {
            setTidbitDrawableMode(TmoTidbitView.TidbitDrawableMode.ICON)
            setMessage(screenContent.kidsLineMessage)
            setAction(screenContent.kidsLinesLinkText)
            setActionEnabled(true)
            setActionOnClickListener { onKidsLinesClicked(screenContent) }
            show()
        }
    }

    /**
     * With display true, each present channel gets its header and a populated, collapsed table; a
     * missing channel loses its header and divider. The boxes are collected only after every table
     * is populated. With display false, every editing control including Save is removed.
     */
    private fun renderSections(display: Boolean, screenContent: MarketingPreferencesDetailsScreen) {
        if (display) {
            setText(binding.textOptOutDesc, screenContent.optOutDescription)
            setText(binding.chkOptOut, screenContent.optOutTitle, optOutTag)

            emailConsent?.let {
                binding.emailMeShowHideLayout.setOnClickListener { onEmailShowHideClicked() }
                setText(binding.emailMeShowHideLayout, it.channelName)
                // The table is filled and then removed at once, so the section starts collapsed
                // while its checkboxes still exist for collectCheckBoxes.
                populateProductTable(it, binding.emailMeDetailsTable)
                binding.emailMeDetailsTable.remove()
            } ?: run {
                binding.dividerEmailMe.remove()
                binding.emailMeShowHideLayout.remove()
            }

            smsConsent?.let {
                binding.textMeShowHideLayout.setOnClickListener { onTextShowHideClicked() }
                setText(binding.textMeShowHideLayout, it.channelName)
                populateProductTable(it, binding.textMeDetailsTable)
                binding.textMeDetailsTable.remove()
            } ?: run {
                binding.dividerTextMe.remove()
                binding.textMeShowHideLayout.remove()
            }

            phoneConsent?.let {
                binding.callMeShowHideLayout.setOnClickListener { onCallShowHideClicked() }
                setText(binding.callMeShowHideLayout, it.channelName)
                populateProductTable(it, binding.callMeDetailsTable)
                binding.callMeDetailsTable.remove()
            } ?: run {
                binding.dividerCallMe.remove()
                binding.callMeShowHideLayout.remove()
            }

            emailCheckBoxes = collectCheckBoxes(binding.emailMeDetailsTable)
            textCheckBoxes = collectCheckBoxes(binding.textMeDetailsTable)
            callCheckBoxes = collectCheckBoxes(binding.callMeDetailsTable)

            // Silent set, so no change event fires during rendering; this call is also what
            // attaches the fragment as the opt-out box's listener.
            setOptOutChecked(isAllSectionsUnchecked())
        } else {
            binding.dividerEmailMe.remove()
            binding.emailMeShowHideLayout.remove()
            binding.emailMeDetailsTable.remove()
            binding.dividerTextMe.remove()
            binding.textMeShowHideLayout.remove()
            binding.textMeDetailsTable.remove()
            binding.dividerCallMe.remove()
            binding.callMeShowHideLayout.remove()
            binding.callMeDetailsTable.remove()
            binding.dividerOptOutEnd.remove()
            binding.chkOptOut.remove()
            binding.textOptOutDesc.remove()
            binding.textDirectMail.remove()
            binding.textDirectMailDesc.remove()
            binding.contactUsLayout.remove()
            binding.buttonSave.remove()
        }
    }

    // The "select all" box is the one whose tag starts with allTagPrefix; the rest are keyed by tag.
    private fun collectCheckBoxes(table: LinearLayout): Pair<CheckBox?, MutableMap<String, CheckBox>> {
        // Walks each LinearLayout row, takes its first child if that is a LinearLayout, and
        // collects the CheckBox children inside it. This matches the profile_marketing_product
        // rows added by populateProductTable. If several tags carry the prefix, the last one found
        // becomes first. Each LinearLayout row must have at least one child, since the indexed get
        // throws IndexOutOfBoundsException on an empty layout.
        var chkAll: CheckBox? = null
        val checkBoxMap = mutableMapOf<String, CheckBox>()

        for (i in 0 until table.childCount) {
            if (table.getChildAt(i) is LinearLayout) {
                if ((table.getChildAt(i) as LinearLayout)[0] is LinearLayout) {
                    for (j in 0 until ((table.getChildAt(i) as LinearLayout)[0] as LinearLayout).childCount) {
                        if (((table.getChildAt(i) as LinearLayout)[0] as LinearLayout).getChildAt(j) is CheckBox) {
                            (((table.getChildAt(i) as LinearLayout)[0] as LinearLayout).getChildAt(j) as CheckBox).also { chkBox ->
                                if (chkBox.tag.toString().startsWith(allTagPrefix)) {
                                    chkAll = chkBox
                                } else checkBoxMap[chkBox.tag.toString()] = chkBox
                            }
                        }
                    }
                }
            }
        }

        return Pair(chkAll, checkBoxMap)
    }

    private fun populateProductTable(consent: MarketingPreferenceConsent, table: LinearLayout) {
        // Clearing first keeps a rebind from duplicating rows.
        table.removeAllViews()
        // The channel name stored as the table tag is what onCheckedChanged matches against the
        // second part of a product tag to route a toggle.
        table.tag = consent.channelName
        // Products with a null productValue get no row, but the index still advances, so tags keep
        // their list position. hasChangedProduct and buildUpdatedConsent iterate the same list the
        // same way, so their keys match these tags.
        consent.products?.forEachIndexed { index, prod ->
            prod.productValue?.also { text ->
                val productView = layoutInflater.inflate(R.layout.profile_marketing_product, table, false) as LinearLayout
                val chkBox = productView.findViewById<CheckBox>(R.id.chk_prod)
                if (index == 0) table.nextFocusForwardId = chkBox.id

                // The value is set before the listener is attached, so initial binding does not
                // trigger onCheckedChanged.
                chkBox.isChecked = prod.value
                setText(chkBox, text, buildProductTag(index, consent, prod))
                chkBox.contentDescription = text + if (prod.value) " Selected" else " Not-Selected"
                chkBox.setOnCheckedChangeListener(this)

                table.addView(productView)
            }
        }
    }

    /**
     * Matches on the displayed text, so it returns null, and no analytics are sent, when the
     * consent is null or no product's productValue equals that text.
     */
    private fun findAnalyticsName(consent: MarketingPreferenceConsent?, prodValue: String?): String? = consent?.products?.firstOrNull { it.productValue == prodValue }?.analyticsName

    /**
     * Example: index 2, channel "C", code "P" gives "2_C_P". onCheckedChanged reads the channel as
     * the second "_"-separated part, so routing relies on channel names without underscores.
     */
    private fun buildProductTag(index: Int, consent: MarketingPreferenceConsent, prod: MarketingPreferenceProduct): String = "${index}_${consent.channelName}_${prod.productCode}"

    /**
     * Copies channel name and value, and rebuilds each product with the live checked state of the
     * box whose tag matches, looking at the select-all box first and then the map. Products with
     * no box are left out of the result.
     */
    private fun buildUpdatedConsent(
        consent: MarketingPreferenceConsent,
        consentCheckBoxes: Pair<CheckBox?, MutableMap<String, CheckBox>>?
    ): MarketingPreferenceConsent {
        val updatedProducts = mutableListOf<MarketingPreferenceProduct>()

        consent.products?.forEachIndexed { index, prod ->
            val tag = buildProductTag(index, consent, prod)
            val chkBox = if (consentCheckBoxes?.first?.tag.toString() == tag) consentCheckBoxes?.first
            else consentCheckBoxes?.second?.get(tag)

            chkBox?.also {
                updatedProducts.add(
                    MarketingPreferenceProduct(
                        productCode = prod.productCode,
                        productValue = prod.productValue,
                        value = it.isChecked
                    )
                )
            }
        }

        return MarketingPreferenceConsent(
            channelName = consent.channelName,
            channelValue = consent.channelValue,
            products = updatedProducts
        )
    }

    override fun onCheckedChanged(chkButton: CompoundButton?, isCheckedNewState: Boolean) {
        // Save is recomputed before any cascading changes below; nested calls triggered by those
        // changes recompute it again, and the last one wins.
        binding.buttonSave.isEnabled = computeSaveEnabled(chkButton?.tag.toString(), isCheckedNewState)

        var yardStick: String? = null
        // Checking opt-out unchecks every product box with listeners attached, so each box that
        // changes re-enters this method, and Save ends up with the product-based result of those
        // nested calls. Unchecking opt-out only affects Save.
        if (chkButton?.tag == optOutTag && isCheckedNewState) {
            profileAnalytics.reportButtonClick(
                controlName = getString(R.string.profile_marketing_communication_chkbox_opt_out),
                pageId = pageId
            )
            uncheckAll(emailCheckBoxes)
            uncheckAll(textCheckBoxes)
            uncheckAll(callCheckBoxes)
        } else if (chkButton?.tag != optOutTag) {
            // Checking any product clears opt-out silently, so Save keeps the product-based result
            // computed above.
            if (isCheckedNewState) setOptOutChecked(false)
            // Product tags are "<index>_<channelName>_<productCode>"; the channel picks the section.
            val tag = chkButton?.tag.toString().split("_")

            if (tag.size > 1) when(tag[1]) {
                binding.emailMeDetailsTable.tag -> {
                    yardStick = findAnalyticsName(emailConsent, chkButton?.text.toString())
                    syncGroupCheckBoxes(chkButton?.tag.toString(), isCheckedNewState, emailCheckBoxes)
                }

                binding.textMeDetailsTable.tag -> {
                    yardStick = findAnalyticsName(smsConsent, chkButton?.text.toString())
                    syncGroupCheckBoxes(chkButton?.tag.toString(), isCheckedNewState, textCheckBoxes)
                }

                binding.callMeDetailsTable.tag -> {
                    yardStick = findAnalyticsName(phoneConsent, chkButton?.text.toString())
                    syncGroupCheckBoxes(chkButton?.tag.toString(), isCheckedNewState, callCheckBoxes)
                }
            }

            if (yardStick != null) profileAnalytics.reportButtonClick(
                controlName = yardStick,
                pageId = pageId
            )
        }
    }

    /**
     * Not silent: every box that actually changes fires onCheckedChanged, which keeps the
     * select-all and Save logic in step.
     */
    private fun uncheckAll(chkBoxes: Pair<CheckBox?, MutableMap<String, CheckBox>>?) {
        chkBoxes?.second?.forEach {
            it.value.isChecked = false
        }

        chkBoxes?.first?.isChecked = false
    }

    private fun observeEvent() {
        viewModel.event.observe(viewLifecycleOwner, FunctionObserverAdapter { event ->
            (event as? ProfileMarketingCommunicationDetailsViewModel.Event)?.peekEvent()?.also {
                when(event) {
                    is ProfileMarketingCommunicationDetailsViewModel.Event.UpdateProgress -> binding.tmoSpinner.show()

                    is ProfileMarketingCommunicationDetailsViewModel.Event.UpdateSuccess -> {
                        binding.tmoSpinner.remove()
                        // Nothing is left to save right after success, so Save goes back to
                        // disabled.
                        binding.buttonSave.isEnabled = false
                        pendingUpdateRequest?.also {
                            showSnackBar(
                                binding.root,
                                TmoBanner.State.SUCCESS,
                                successMessage,
                                getString(R.string.profile_snackbar_success_view),
                                getString(R.string.profile_snackbar_close_click),
                                getString(R.string.element_location_page),
                                pageId,
                                profileAnalytics
                            )
                        }
                        // The sent consents become the new baseline, so later change checks
                        // compare the boxes against what was just saved.
                        pendingUpdateRequest?.let { req ->
                            req.marketingConsents.forEach {
                                when {
                                    it.channelName == ChannelName.EMAIL.value || it.channelName == ChannelName.EMAIL_SPANISH.value -> {
                                        emailConsent = it
                                    }

                                    it.channelName == ChannelName.SMS.value -> {
                                        smsConsent = it
                                    }

                                    it.channelName == ChannelName.PHONE.value || it.channelName == ChannelName.PHONE_SPANISH.value -> {
                                        phoneConsent = it
                                    }
                                }
                            }
                        }
                        pendingUpdateRequest = null
                    }

                    is ProfileMarketingCommunicationDetailsViewModel.Event.UpdateError -> {
                        // The baseline consents and Save's enabled state are left as they were, so
                        // the same choices can be saved again.
                        binding.tmoSpinner.remove()
                        pendingUpdateRequest?.also {
                            showSnackBar(
                                binding.root,
                                TmoBanner.State.ERROR,
                                errorMessage,
                                getString(R.string.profile_snackbar_failed_view),
                                getString(R.string.profile_snackbar_close_click),
                                getString(R.string.element_location_page),
                                pageId,
                                profileAnalytics
                            )
                        }
                        pendingUpdateRequest = null
                    }
                }
            }
        })
    }

    /**
     * Detaching the listener around the change keeps it from re-entering onCheckedChanged, so it
     * neither recomputes Save nor triggers more syncing. A null box is ignored.
     */
    private fun setCheckedSilently(selection: Boolean, chkAll: CheckBox?) {
        chkAll?.also {
            it.setOnCheckedChangeListener(null)
            it.isChecked = selection
            it.setOnCheckedChangeListener(this)
        }
    }

    /**
     * Same silent pattern as setCheckedSilently, for the opt-out box; reattaching also installs
     * the listener the first time this runs.
     */
    private fun setOptOutChecked(selection: Boolean) {
        with(binding.chkOptOut) {
            this.setOnCheckedChangeListener(null)
            isChecked = selection
            this.setOnCheckedChangeListener(this@ProfileMarketingCommunicationDetailsFragment)
        }
    }

    /**
     * An opt-out toggle compares only with the captured baseline. For example, a baseline of false
     * plus a new state of true enables Save. Any other tag enables Save when any channel's
     * products differ from its consent.
     */
    private fun computeSaveEnabled(tag: String, isCheckedNewState: Boolean): Boolean {
        val targetOptOut = binding.chkOptOut.tag.toString() == tag
        if (targetOptOut) return optOutSelected != isCheckedNewState

        val emailHasChanged = hasChangedProduct(tag, isCheckedNewState, emailConsent, emailCheckBoxes)
        val textHasChanged = hasChangedProduct(tag, isCheckedNewState, smsConsent, textCheckBoxes)
        val callHasChanged = hasChangedProduct(tag, isCheckedNewState, phoneConsent, callCheckBoxes)

        return emailHasChanged || textHasChanged || callHasChanged
    }

    private fun hasChangedProduct(
        tag: String,
        isCheckedNewState: Boolean,
        consent: MarketingPreferenceConsent?,
        consentCheckBoxes: Pair<CheckBox?, MutableMap<String, CheckBox>>?
    ): Boolean {
        // Live states of all of the channel's boxes, keyed by tag.
        val stateMap = HashMap<String, Boolean>()

        consentCheckBoxes?.first?.also { chkBox -> stateMap[chkBox.tag.toString()] = chkBox.isChecked }
        consentCheckBoxes?.second?.forEach {
            stateMap[it.key] = it.value.isChecked
        }

        // The toggled box uses the state passed in. Products without a box count as unchecked.
        // Example: with products A=true and B=false, unchecking A makes key "0_C_A" false, which
        // differs from true, so the result is true at the first product.
        consent?.products?.forEachIndexed { i, prod ->
            val key = buildProductTag(i, consent, prod)
            val newState = if (key == tag) isCheckedNewState else (stateMap[key] ?: false)
            if (prod.value != newState) return true
        }

        return false
    }

    private fun isAllSectionsUnchecked(): Boolean = allUnchecked(emailCheckBoxes) && allUnchecked(textCheckBoxes) && allUnchecked(callCheckBoxes)

    /**
     * A null pair, or one with no boxes, counts as all unchecked.
     */
    private fun allUnchecked(consentCheckBoxes: Pair<CheckBox?, MutableMap<String, CheckBox>>?): Boolean {
        if (consentCheckBoxes?.first?.isChecked == true) return false

        consentCheckBoxes?.second?.forEach {
            if (it.value.isChecked) return false
        }

        return true
    }

    /**
     * Toggling the select-all box sets every other box in the channel with listeners attached, so
     * each of them runs this logic in turn. Checking a product silently checks select-all once
     * every other box is checked. Example: with three boxes, two already checked, checking the
     * third selects all. Unchecking a product silently clears select-all and checks opt-out when
     * no box in any channel remains checked.
     */
    private fun syncGroupCheckBoxes(
        tag: String,
        isCheckedNewState: Boolean,
        consentCheckBoxes: Pair<CheckBox?, MutableMap<String, CheckBox>>?
    ) {
        val chkAll = consentCheckBoxes?.first
        val chkBoxes = consentCheckBoxes?.second

        when (tag.startsWith(allTagPrefix)) {
            true -> {
                chkBoxes?.forEach { it.value.isChecked = isCheckedNewState }
            }

            else -> {
                if (isCheckedNewState) {
                    // An empty or missing map counts as all selected.
                    val allSelected = chkBoxes?.all {
                        it.value.tag.toString() == tag || it.value.isChecked
                    } ?: true

                    if (allSelected) setCheckedSilently(true, chkAll)

                } else {
                    setCheckedSilently(false, chkAll)
                    if (isAllSectionsUnchecked()) setOptOutChecked(true)
                }
            }
        }
    }

    private fun toggleDetails(header: TextView, table: LinearLayout) {
        profileAnalytics.linkClickEvent(getString(R.string.profile_marketing_communication_accordion), pageId)
        // Visibility is read before the toggle, so the chevron is chosen from the state the table
        // is leaving: down when it was open, up when it was closed.
        val isDetailsVisible = table.isVisible

        table.showOrRemoveIf(ProfileMarketingCommunicationDetailsFragmentChangeDetailsStateClosure(isDetailsVisible))
        header.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if (isDetailsVisible) R.drawable.down_chevron else R.drawable.up_chevron, 0
        )
    }

    private fun onKidsLinesClicked(screenContent: MarketingPreferencesDetailsScreen) {
        profileAnalytics.linkClickEvent(getString(R.string.profile_marketing_communication_kids_lines), pageId)
        showWebPage(screenContent.kidsLinesLink)
    }

    private fun onEmailShowHideClicked() = toggleDetails(binding.emailMeShowHideLayout, binding.emailMeDetailsTable)

    private fun onTextShowHideClicked() = toggleDetails(binding.textMeShowHideLayout, binding.textMeDetailsTable)

    private fun onCallShowHideClicked() = toggleDetails(binding.callMeShowHideLayout, binding.callMeDetailsTable)

    private fun onContactUsClicked(screenContent: MarketingPreferencesDetailsScreen) {
        profileAnalytics.linkClickEvent(getString(R.string.profile_marketing_communication_link_contact_us), pageId)
        showWebPage(screenContent.contactUsLink)
    }

    private fun onEditEmailClicked(firstName: String, displayPhoneNum: String) {
        profileAnalytics.reportButtonClick(getString(R.string.profile_marketing_communication_edit_email), resources.getString(R.string.element_location_page), pageId)
        navigateToEmailScreen(firstName, displayPhoneNum)
    }

    private fun onSaveClicked() {
        submitPreferences()
    }

    private fun navigateToEmailScreen(displayName: String, displayPhoneNumber: String) {
        val bundle = Bundle().apply {
            putString("contractCode", contractCode())
            putBoolean("viaLineSelector", viaLineSelector())
            // A blank name or number falls back to the line selector's values; note that the
            // fallback number is passed unformatted.
            putString("lineName", if (displayName.isBlank()) lineDisplayName() else displayName)
            putString("lineNumber", if (displayPhoneNumber.isBlank()) linePhoneNumber() else displayPhoneNumber)
        }

        findNavController().navigate(R.id.actionProfileMarketingCommunicationEmailFragment, bundle)
    }

    /**
     * Only channels that have a consent are sent, each rebuilt from the live boxes; opt-out is not
     * sent on its own but shows up as unchecked products.
     */
    private fun submitPreferences() {
        val updatedConsents = mutableListOf<MarketingPreferenceConsent>()

        emailConsent?.let { updatedConsents.add(buildUpdatedConsent(it, emailCheckBoxes)) }
        smsConsent?.let { updatedConsents.add(buildUpdatedConsent(it, textCheckBoxes)) }
        phoneConsent?.let { updatedConsents.add(buildUpdatedConsent(it, callCheckBoxes)) }

        val request = MarketingPreferencesLineConsentUpdateRequest(marketingConsents = updatedConsents)
        // Stored before the call, so the success or error event can find it even if the view model
        // reports back at once.
        pendingUpdateRequest = request

        viewModel.updatePreferences(contractCode(), request)
    }

    override fun handleSavedState(action: ProfileAction?) {
        // An explicit action takes precedence; without one, the action from the error screen is
        // used. Reloading or finishing the activity are the only actions handled.
        when(action ?: getActionFromErrorScreen()) {
            ProfileAction.MarketingPreferencesGetData -> viewModel.getData(contractCode())

            ProfileAction.DONE -> requireActivity().finish()

            else -> { /* no-op */ }
        }
    }

    override fun setToolbarTitle() {
        // Shows the line name and formatted number when reached through the line selector,
        // otherwise the generic screen title.
        if (viaLineSelector() && lineDisplayName().isNotBlank()) setTitle(lineDisplayName(), formatPhoneNumber(linePhoneNumber()))
        else setTitle(R.string.profile_marketing_communication)
    }
}
