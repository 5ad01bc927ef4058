/*
 * Shows the success screen for a device-help solution. The solution arrives as a JSON string in
 * the navigation arguments and is decoded with the injected Json instance. Its success block
 * supplies text keys, which DeviceHelpText resolves into the title, body and button label.
 * onCreateView must run before onViewCreated, because it binds the lateinit views that
 * onViewCreated fills in. The single button records analytics attributes and then navigates back.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import com.valsaro.coredata.devicehelp.model.Solution
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton
import com.valsaro.pr.mytmobile.devicehelp.util.DeviceHelpText
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.koin.android.ext.android.inject

class DeviceHelpSolutionSuccessFragment : DeviceHelpBaseFragment() {
    lateinit var buttonDone: AnalyticsButton
    lateinit var textViewTitle: TextView
    lateinit var textViewBody: TextView
    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var solution: Solution
    val args by navArgs<DeviceHelpSolutionSuccessFragmentArgs>()
    /**
     * Json and DeviceHelpText are resolved lazily through Koin on first access.
     */
    val json by inject<Json>()
    val deviceHelpText by inject<DeviceHelpText>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_device_help_solution_success, container, false)
        buttonDone = view.findViewById(R.id.button_solution_success_cta_primary)
        textViewTitle = view.findViewById(R.id.text_view_solution_success_title)
        textViewBody = view.findViewById(R.id.text_view_solution_success_body)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the click listener is attached, which copies this value into the analytics
        // attributes on each click.
        pageId = getString(R.string.device_help_page_id_solution_success)
        // An empty string leaves the toolbar without a title on this screen.
        setToolbarTitle("")

        val solutionJson = args.solutionJson

        // The target type, Solution, is inferred from the property, so serializer() picks its
        // serializer; malformed JSON throws here and stops view setup.
        solution = json.decodeFromString(
            deserializer = json.serializersModule.serializer(),
            string = solutionJson
        )

        // Setup button
        buttonDone.apply {
            text = deviceHelpText.getTextForKey(solution.success.ctaTitle)
            setSingleOnClickListener {
                // When analyticAttrs is null, no attributes are set and the back navigation still
                // runs.
                analyticAttrs?.apply {
                    controlName = getString(R.string.device_help_control_name_solution_success_close)
                    // The labelled this is needed because, inside apply, a bare pageId would refer
                    // to the analytics attributes' own field.
                    pageId = this@DeviceHelpSolutionSuccessFragment.pageId
                }
                // activity is null once the fragment is detached, and then the click does nothing.
                activity?.onBackPressed()
            }
        }

        // Setup title, message
        textViewTitle.text = deviceHelpText.getTextForKey(solution.success.title)
        // Title, body and button text all go through the same key lookup, so any missing key shows
        // whatever getTextForKey returns.
        textViewBody.text = deviceHelpText.getTextForKey(solution.success.message)
    }
}
