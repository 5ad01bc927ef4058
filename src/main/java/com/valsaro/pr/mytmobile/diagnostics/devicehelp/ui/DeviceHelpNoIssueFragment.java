/*
 * Shows the result screen used when issue analysis finds nothing that needs user action. A
 * BeforeFix is turned into JSON in the arguments bundle and rebuilt in onCreate. It supplies the
 * toolbar title, icon, texts, button labels and analytics control names. The primary button leaves
 * the screen, by finishing the activity or popping the back stack. The secondary button adds a
 * contact-us screen on top and disables accessibility until this fragment is back on top.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.BeforeFix;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.text.DeviceHelpText;
import com.valsaro.pr.mytmobile.utils.ResourceUtil;

/**
 * Displayed when the issue analysis step(s) find no issues that require user action.
 */
public final class DeviceHelpNoIssueFragment extends DeviceHelpBaseFragment {

    /**
     * Arguments key for the BeforeFix serialized as a JSON string.
     */
    private static final String ARG_BEFORE_FIX_DATA = "before.fix.data";

    /**
     * Stays null when the argument is absent or empty; the title and view population check for
     * that.
     */
    public BeforeFix beforeFix;

    /**
     * Bundle cannot hold the model directly, so it is stored as JSON from the shared Gson instance
     * and parsed back in parseArguments.
     */
    public static DeviceHelpNoIssueFragment newInstance(BeforeFix beforeFixData) {
        DeviceHelpNoIssueFragment fragment = new DeviceHelpNoIssueFragment();

        Bundle args = new Bundle();
        args.putString(ARG_BEFORE_FIX_DATA, AppInstances.Companion.getSharedGsonInstance().toJson(beforeFixData));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getPageId() {
        return "device_help_no_issue";
    }

    @Override
    public String getToolbarTitle() {
        // Without parsed data there is no title key to resolve, so null is returned.
        if (beforeFix != null) {
            return DeviceHelpText.get(getContext(), beforeFix.getToolbarTitle());
        } else {
            return null;
        }
    }

    /**
     * An attached activity is finished outright; if getActivity() is null, the fragment is popped
     * from the back stack instead.
     */
    public final void goBack() {
        if (getActivity() != null) {
            finish();
        } else {
            // No activity to finish, so pop the back stack instead.
            TmoLog.w("Activity is null, popping back stack.");
            popBackStackImmediate();
        }
    }

    private void onPrimaryClicked(View v) {
        goBack();
    }

    private void onSecondaryClicked(View v) {
        openContactUs();
    }

    /**
     * Accessibility is turned off before the contact-us screen is added on top, and
     * onTopFragmentBackStack turns it back on.
     */
    public final void openContactUs() {
        disableAccessibility();
        addFragment(DeviceHelpContactUsFragment.newInstance());
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsing runs first so beforeFix is set before the title is updated.
        parseArguments();
        updateActivityTitle();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_help_no_issue, container, false);

        // Analytics attributes for the call-to-action buttons
        AnalyticsButton primaryButton = (AnalyticsButton) view.findViewById(R.id.button_no_issue_cta_primary);
        // Analytics control names come from the ids of the BeforeFix buttons, and the page id
        // comes from getPageId.
        primaryButton.getAnalyticAttrs().setControlName(beforeFix.getBeforeFixPrimaryButton().getId());
        primaryButton.getAnalyticAttrs().setPageId(getPageId());

        AnalyticsButton secondaryButton = (AnalyticsButton) view.findViewById(R.id.button_no_issue_cta_secondary);
        secondaryButton.getAnalyticAttrs().setControlName(beforeFix.getBeforeFixSecondaryButton().getId());
        secondaryButton.getAnalyticAttrs().setPageId(getPageId());

        return view;
    }

    @Override
    public void onTopFragmentBackStack() {
        enableAccessibility();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imageView = view.findViewById(R.id.image_view_no_issue);
        TextView titleTextView = view.findViewById(R.id.text_view_no_issue_title);
        TextView bodyTextView = view.findViewById(R.id.text_view_no_issue_body);
        AnalyticsButton primaryButton = view.findViewById(R.id.button_no_issue_cta_primary);
        AnalyticsButton secondaryButton = view.findViewById(R.id.button_no_issue_cta_secondary);

        // Without beforeFix the views keep their layout defaults and neither button gets a click
        // listener.
        if (beforeFix != null) {
            // The icon is given as a resource name string and resolved to a drawable through
            // ResourceUtil against the activity.
            String noIssueFile = beforeFix.getNoIssueIcon().getResource();
            imageView.setImageDrawable(ResourceUtil.getDrawableFromString(getActivity(),noIssueFile));
            // The title, body and button labels are keys that DeviceHelpText resolves to display
            // text.
            titleTextView.setText(DeviceHelpText.getTextForKey(beforeFix.getTitle()));
            bodyTextView.setText(DeviceHelpText.getTextForKey(beforeFix.getMessage()));
            primaryButton.setText(DeviceHelpText.getTextForKey(beforeFix.getBeforeFixPrimaryButton().getTitle()));
            primaryButton.setOnClickListener(this::onPrimaryClicked);
            secondaryButton.setText(DeviceHelpText.getTextForKey(beforeFix.getBeforeFixSecondaryButton().getTitle()));
            secondaryButton.setOnClickListener(this::onSecondaryClicked);
        }
    }

    /**
     * Uses a fresh Gson rather than the shared instance used in newInstance. A missing bundle or a
     * null or empty string leaves beforeFix unchanged.
     */
    public final void parseArguments() {
        Bundle args = getArguments();
        if (args != null) {
            Gson gson = new Gson();
            String beforeFixJson = args.getString(ARG_BEFORE_FIX_DATA);
            if (!Strings.isNullOrEmpty(beforeFixJson)) {
                beforeFix = gson.fromJson(beforeFixJson, BeforeFix.class);
            }
        }
    }

}
