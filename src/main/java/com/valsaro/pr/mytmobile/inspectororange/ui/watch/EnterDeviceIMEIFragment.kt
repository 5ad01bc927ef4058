/*
 * Screen where the user enters or scans a watch's IMEI and continues to the EID step. Screen text
 * comes from imeiViewModel's content state. The IMEI is passed between the barcode scanner and
 * this screen through the activity-scoped sharedViewModel. Pressing continue saves the typed value
 * to sharedViewModel.imei and asks imeiViewModel to validate it. The states observed from
 * imeiViewModel then switch the progress bar, content visibility and button, and navigate on a
 * successful validation.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsIconAction
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.model.DataState
import com.valsaro.pr.mytmobile.inspectororange.model.EnterIMEIContent
import com.valsaro.pr.mytmobile.inspectororange.model.IMEIValidationResult
import com.valsaro.pr.mytmobile.inspectororange.ui.barcodescanner.BarcodeScannerFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.common.entities.OrderedListItemVM
import com.valsaro.pr.mytmobile.inspectororange.ui.watch.listadapters.FindIMEIListAdapter
import com.valsaro.pr.mytmobile.inspectororange.utils.afterTextChangedWithDelay
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import kotlinx.android.synthetic.main.fragment_inspector_orange_enter_device_imei.*
import org.koin.android.ext.android.inject

class EnterDeviceIMEIFragment : InspectorOrangeBaseFragment(R.layout.fragment_inspector_orange_enter_device_imei) {
    /**
     * Scoped to the activity, so barcodeIMEI, imei and selectedPlan outlive navigation to the
     * scanner and back.
     */
    private val sharedViewModel by activityViewModels<InspectorOrangeViewModel>()
    /**
     * Resolved lazily from Koin on first access; it supplies content, validation and analytics for
     * this screen.
     */
    private val imeiViewModel: EnterDeviceIMEIViewModel by inject()
    /**
     * Drives the collapsible instructions list and which chevron the imeiSettings label shows.
     */
    private var instructionsExpanded = false
    private val instructionsAdapter = FindIMEIListAdapter()
    /**
     * Filled from the content's errorText on success, and shown by the text watcher for partial
     * input.
     */
    private var errorMessage = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeStates()
    }

    private fun setupViews() {
        pageId = getString(R.string.page_enter_device_imei)
        // Stays disabled until the watcher sees exactly 15 characters, or until a validation
        // result or error re-enables it.
        primaryButton.isEnabled = false
        instructions.layoutManager = LinearLayoutManager(context)
        instructions.adapter = instructionsAdapter

        // Listen for barcode scanning result.
        sharedViewModel.barcodeIMEI.observe(
            viewLifecycleOwner,
            Observer {
                // A scanned value wins; an empty one falls back to the IMEI saved on the last
                // continue, so a returning user sees their earlier entry.
                if (it.isNotEmpty()) {
                    fieldEt.setText(it)
                } else {
                    if (!sharedViewModel.imei.isNullOrEmpty()) {
                        fieldEt.setText(sharedViewModel.imei)
                    }
                }
            }
        )
        // Each tap reports analytics and then flips between expanded and collapsed.
        imeiSettings.setOnClickListener {
            imeiViewModel.reportAnalytics(
                AnalyticsReport.ButtonClick(
                    controlName = getString(R.string.button_find_imei_watch_settings),
                    elementLocation = getString(R.string.page),
                    pageId = pageId,
                    pageDestination = "",
                    className = javaClass,
                )
            )
            if (!instructionsExpanded) {
                instructions.visibility = View.VISIBLE
                imeiSettings.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_chevron, 0)
                instructionsExpanded = true
            } else {
                instructions.visibility = View.GONE
                imeiSettings.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_chevron, 0)
                instructionsExpanded = false
            }
        }
        primaryButton.setOnClickListener {
            // Disabled at once to block repeat taps while validation runs; a validation Success or
            // an Error turns it back on.
            primaryButton.isEnabled = false
            imeiViewModel.reportAnalytics(
                AnalyticsReport.ButtonClick(
                    controlName = getString(R.string.button_continue),
                    elementLocation = getString(R.string.page),
                    pageId = pageId,
                    pageDestination = getString(R.string.page_enter_eid_wearable),
                    className = javaClass,
                )
            )
            val imei = fieldEt.editableText.toString()
            // Saved before validating so the barcode observer can restore it if this screen's view
            // is rebuilt.
            sharedViewModel.imei = imei
            imeiViewModel.validateIMEI(imei, sharedViewModel.selectedPlan, pageId)
        }
        fieldTil.setStartIconOnClickListener {
            imeiViewModel.reportAnalytics(
                AnalyticsReport.IconClick(
                    controlName = getString(R.string.icon_camera),
                    elementLocation = getString(R.string.page),
                    pageId = pageId,
                    nextPageId = getString(R.string.icon_camera),
                    action = AnalyticsIconAction.CAMERA,
                    className = javaClass,
                )
            )
            // Opens the scanner in IMEI mode; on return, the barcodeIMEI observer above puts any
            // value into the field.
            findNavController().navigate(
                InspectorOrangeNavigationDirections.actionScan(
                    BarcodeScannerFragment.BarcodeType.IMEI
                )
            )
        }
        // A partially typed IMEI shows the error; only a full 15-character value enables the button.
        fieldEt.afterTextChangedWithDelay(
            delay = 500L,
            function = {
                if (it.toString().length < 1 || it.toString().length > 14) {
                    fieldTil.error = ""
                    // For example, 15 characters clears the error and enables the button, while an
                    // empty field clears the error and leaves it disabled.
                    primaryButton.isEnabled = it.toString().length == 15
                } else {
                    fieldTil.error = errorMessage
                    primaryButton.isEnabled = false
                }
            }
        )
    }

    private fun observeStates() {
        imeiViewModel.observeAllStates(
            viewLifecycleOwner,
            Observer { state ->
                when (state) {
                    is DataState.Progress -> {
                        // Progress is applied only while ifNotHandled yields a value.
                        if (state.ifNotHandled != null) {
                            progressBar.show()
                            primaryButton.isEnabled = false
                            // Action progress, such as validation, keeps the form on screen; other
                            // progress, such as loading content, hides it.
                            if (!state.isAction) contentContainer.remove()
                        }
                    }

                    is DataState.Success<*> -> {
                        progressBar.remove()
                        contentContainer.show()
                        // A Success carries either screen content or a validation result, so each
                        // branch checks the payload type.
                        if (state.data is EnterIMEIContent) {
                            header.text = state.data.header
                            description.text = state.data.description
                            imeiSettings.text = state.data.findIMEISettingsLabel
                            // The settings steps become numbered items for the instructions list.
                            instructionsAdapter.setData(OrderedListItemVM.convertToListAdapterItems(state.data.settings))
                            fieldTil.hint = state.data.hintText
                            fieldTil.helperText = state.data.helperText
                            primaryButton.text = state.data.primaryButton
                            errorMessage = state.data.errorText
                        }
                        // The button comes back on for either outcome so the user can edit and
                        // retry; navigation happens only when status is true.
                        if (state.data is IMEIValidationResult && state.ifNotHandled != null) {
                            primaryButton.isEnabled = true
                            if (state.data.status) {
                                findNavController().navigate(R.id.actionEnterEID)
                            }
                        }
                    }

                    is DataState.Error -> {
                        // The progress bar and button are reset for every error, but handleError
                        // runs only while ifNotHandled yields a value.
                        progressBar.remove()
                        primaryButton.isEnabled = true
                        if (state.ifNotHandled != null) handleError(state.error)
                    }
                }
            }
        )
    }

    /**
     * Reloads the screen content by asking imeiViewModel for it again.
     */
    override fun retry() {
        imeiViewModel.getContent()
    }
}
