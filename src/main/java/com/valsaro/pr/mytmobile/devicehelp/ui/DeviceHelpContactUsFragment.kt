/*
 * Shows a contact-us screen that offers a call to customer care. onCreateView inflates the layout
 * and binds the title, body, image and call button. onViewCreated then fills the toolbar and texts
 * from the injected DeviceHelpText and wires the button to PhoneDialer. The views must be bound
 * before onViewCreated reads them, and pageId must be set before it is copied into the button's
 * analytics.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton
import com.valsaro.pr.mytmobile.common.intent.PhoneDialer
import com.valsaro.pr.mytmobile.devicehelp.util.DeviceHelpText
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import org.koin.android.ext.android.inject

class DeviceHelpContactUsFragment : DeviceHelpBaseFragment() {

    // view properties
    lateinit var imageViewSolutionsFailed: ImageView
    /**
     * These lateinit views are bound in onCreateView, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var title: TextView
    lateinit var body: TextView
    lateinit var callUsButton: AnalyticsButton

    // injections
    private val deviceHelpText: DeviceHelpText by inject()
    private val phoneDialer: PhoneDialer by inject()


    // inflate the apt layout:
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
                R.layout.fragment_device_help_contact_us, container, false
        ).apply {
            // apply runs on the inflated root, so these lookups search only this fragment's
            // layout.
            imageViewSolutionsFailed = findViewById(R.id.image_view_solutions_failed)
            title = findViewById(R.id.text_view_solutions_failed_title)
            body = findViewById(R.id.text_view_solutions_failed_body)
            callUsButton = findViewById(R.id.button_solutions_failed_cta_primary)
        }
    }

    // fill the views with the device help texts:
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is set first because the analytics block below copies it into the button.
        pageId = getString(R.string.device_help_page_id_contact_us)

        //view values:
        setToolbarTitle(deviceHelpText.contactUsTitle)
        title.text = deviceHelpText.contactUsHeader
        body.text = deviceHelpText.contactUsBody

        //call button:
        callUsButton.text = deviceHelpText.contactUsCtaTitle
        callUsButton.analyticAttrs?.run {
            controlName = getString(R.string.device_help_control_name_contact_us)
            // The qualified this is needed because inside run a bare pageId would refer to the
            // analytics attributes' own field.
            pageId = this@DeviceHelpContactUsFragment.pageId
        }
        callUsButton.setSingleOnClickListener {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the click arrives.
            phoneDialer.callCare(requireActivity())
        }
    }

}
