/*
 * Shows the success screen at the end of the device help flow. newInstance stores the success
 * object as Gson JSON in the arguments, together with a list of message keys. onCreate decodes
 * that JSON into issueFixSuccess, which onViewCreated then uses for the button, headline and
 * subheadline. onViewCreated also turns each key into styled text for the rows of the adapter. The
 * Done button closes the screen, either by finishing or by popping the back stack.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.ui;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valsaro.pr.androidcommon.collection.Lists;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.IssueFixSuccess;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.text.DeviceHelpText;

import java.util.ArrayList;
import java.util.List;

/**
 * Success screen in the Device Help flow.
 *
 * Used bundle keys: "extra.fixes.applied.string.keys" and "extra.fix.success".
 */
public final class DeviceHelpSuccessFragment extends DeviceHelpBaseFragment {

    /**
     * Stays null when the JSON argument is missing or empty. The view code then hides both
     * headlines and keeps the button's layout text.
     */
    public IssueFixSuccess issueFixSuccess;

    /**
     * Handler for the "Done" button click.
     *
     * @param view Button view.
     */
    private void onDoneClicked(final View view) {
        closeScreen();
    }

    /**
     * Factory method for creating an instance of this fragment.
     *
     * @param issueFixSuccess Success information from the issue fix.
     * @param fixesApplied    Message string keys to be shown as fixes applied.
     * @return Instance of DeviceHelpSuccessFragment.
     */
    @NonNull
    public static DeviceHelpSuccessFragment newInstance(
            final IssueFixSuccess issueFixSuccess,
            final List<String> fixesApplied) {

        // The copy is needed because Bundle.putStringArrayList takes an ArrayList. A null
        // fixesApplied throws here.
        final ArrayList<String> fixes = new ArrayList<>(fixesApplied);
        final DeviceHelpSuccessFragment fragment = new DeviceHelpSuccessFragment();
        final Bundle args = new Bundle();

        args.putStringArrayList("extra.fixes.applied.string.keys", fixes);
        // Serializing to a JSON string lets the object pass through the Bundle without being
        // Parcelable. onCreate reads it back with the same shared Gson instance.
        args.putString("extra.fix.success", AppInstances.Companion.getSharedGsonInstance().toJson(issueFixSuccess));
        fragment.setArguments(args);

        return fragment;
    }

    public final void closeScreen() {
        // Uses finish while attached to an activity, and otherwise falls back to popping the back
        // stack.
        if (getActivity() != null) {
            finish();
        } else {
            popBackStackImmediate();
        }
    }

    // #################################################################################################################
    // Fragment lifecycle
    // #################################################################################################################

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            final Gson gson = AppInstances.Companion.getSharedGsonInstance();
            final String fixSuccessJson = args.getString("extra.fix.success");
            // A missing or empty string skips decoding and leaves issueFixSuccess null.
            if (!Strings.isNullOrEmpty(fixSuccessJson)) {
                issueFixSuccess = gson.fromJson(fixSuccessJson, IssueFixSuccess.class);
            }
        }
        updateActivityTitle();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_device_help_success, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Primary CTA
        Button primaryCTA = view.findViewById(R.id.button_cta_primary);
        if (issueFixSuccess != null) {
            // The button title comes from the decoded object's primary button, passed through
            // DeviceHelpText.
            primaryCTA.setText(DeviceHelpText.getDoneButtonTitle(issueFixSuccess.getIssueFixSuccessPrimaryButton().getTitle()));
        }
        // The listener is set whether or not decoding succeeded, so Done always closes the screen.
        primaryCTA.setOnClickListener(this::onDoneClicked);

        // Fixes applied table
        final List<Spanned> items = new ArrayList<>();
        final Bundle args = getArguments();
        if (args != null) {
            final ArrayList<String> fixesArg = args.getStringArrayList("extra.fixes.applied.string.keys");
            if (!Lists.isNullOrEmpty(fixesArg)) {
                // Each key becomes one row, in order. For example, keys [a, b] give two rows, and
                // an absent or empty list gives none.
                for (String spannedKey : fixesArg) {
                    items.add(DeviceHelpText.getSpannedForKey(spannedKey));
                }
            }
        }

        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view_fixes_applied);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds this same list.
        final RecyclerView.Adapter adapter = new DeviceHelpSuccessAdapter(items);
        recyclerView.setAdapter(adapter);

        final TextView successHeadline = view.findViewById(R.id.we_fixed_it);
        final TextView successSubheadline = view.findViewById(R.id.success_subheadline);
        if (issueFixSuccess != null) {
            successHeadline.setText(DeviceHelpText.getTextForKey(issueFixSuccess.getTitle()));
            successSubheadline.setText(DeviceHelpText.getTextForKey(issueFixSuccess.getSubtitle()));
            successHeadline.setVisibility(View.VISIBLE);
            successSubheadline.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the views' space in the layout, so the views around
            // them do not shift.
            successHeadline.setVisibility(View.INVISIBLE);
            successSubheadline.setVisibility(View.INVISIBLE);
        }

        TextView heresWhatWeDid = view.findViewById(R.id.heres_what_we_did);

        // The "here's what we did" header shows only when at least one fix row exists.
        if (Lists.isNullOrEmpty(items)) {
            heresWhatWeDid.setVisibility(View.INVISIBLE);
        } else {
            heresWhatWeDid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getPageId() {
        // A fixed page id for this screen, returned to the base fragment.
        return "device_help_success";
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }
}
