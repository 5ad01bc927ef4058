/*
 * Gives typed access to every view in the marketing-communication details layout, so callers read
 * fields instead of repeating findViewById lookups. A caller either inflates
 * R.layout.fragment_profile_marketing_communication_details through one of the two inflate
 * overloads or passes an already inflated tree to bind. Both routes end in bind, which looks up 39
 * child views by resource ID and passes them to the constructor along with the root view. All
 * fields are final and set once, so a binding never changes after it is built. A layout missing
 * any one of those IDs makes bind throw rather than return a partly filled binding.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;
import com.valsaro.pr.mytmobile.analytics.AnalyticsLink;

/**
 * Immutable holder whose fields are filled only by the constructor. bind is the route that checks
 * every view exists before construction.
 */
public final class FragmentProfileMarketingCommunicationDetailsBinding implements ViewBinding {
    /**
     * The top view of the inflated tree, the same object bind received, narrowed to
     * RelativeLayout. getRoot returns it.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AnalyticsButton buttonSave;

    @NonNull
    public final LinearLayout callMeDetailsTable;

    @NonNull
    public final TextView callMeShowHideLayout;

    @NonNull
    public final CheckBox chkOptOut;

    @NonNull
    public final LinearLayout contactUsLayout;

    @NonNull
    public final View dividerCallMe;

    @NonNull
    public final View dividerEmail;

    @NonNull
    public final View dividerEmailMe;

    @NonNull
    public final View dividerOptOutEnd;

    @NonNull
    public final View dividerPhone;

    @NonNull
    public final View dividerTextMe;

    @NonNull
    public final LinearLayout emailMeDetailsTable;

    @NonNull
    public final TextView emailMeShowHideLayout;

    /**
     * ConstraintLayout Group: changing its visibility applies to all the views it references, so
     * the Group fields let a section be shown or hidden as a unit.
     */
    @NonNull
    public final Group groupDirectMail;

    @NonNull
    public final Group groupEmail;

    @NonNull
    public final Group groupEmailMe;

    @NonNull
    public final Group groupOptOut;

    @NonNull
    public final Group groupPhone;

    @NonNull
    public final Group groupPreferences;

    /**
     * The guidelines are included because they carry IDs in the layout, even though they draw
     * nothing.
     */
    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Guideline rightGuideline;

    /**
     * A ConstraintLayout found by the ID rootLayout somewhere below the root. It is a different
     * view from root, which is the RelativeLayout at the top of the tree.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textContactUs;

    @NonNull
    public final TextView textDirectMail;

    @NonNull
    public final TextView textDirectMailDesc;

    @NonNull
    public final TextView textEmailDesc;

    @NonNull
    public final AnalyticsLink textEmailEdit;

    @NonNull
    public final TextView textEmailHeader;

    @NonNull
    public final LinearLayout textMeDetailsTable;

    @NonNull
    public final TextView textMeShowHideLayout;

    @NonNull
    public final TextView textOptOutDesc;

    @NonNull
    public final TextView textPageTitle;

    @NonNull
    public final TextView textPhoneDesc;

    @NonNull
    public final TextView textPhoneHeader;

    @NonNull
    public final TextView textPreferences;

    @NonNull
    public final TextView textPreferencesDesc;

    @NonNull
    public final TextView textYourInfo;

    @NonNull
    public final TmoTidbitView tidbit;

    @NonNull
    public final ProgressBar tmoSpinner;

    /**
     * Stores the views without checking them. Code that calls this directly, rather than going
     * through bind, must itself supply non-null views of the right types.
     */
    public FragmentProfileMarketingCommunicationDetailsBinding(@NonNull RelativeLayout root,
            @NonNull AnalyticsButton buttonSave, @NonNull LinearLayout callMeDetailsTable,
            @NonNull TextView callMeShowHideLayout, @NonNull CheckBox chkOptOut,
            @NonNull LinearLayout contactUsLayout, @NonNull View dividerCallMe, @NonNull View dividerEmail,
            @NonNull View dividerEmailMe, @NonNull View dividerOptOutEnd, @NonNull View dividerPhone,
            @NonNull View dividerTextMe, @NonNull LinearLayout emailMeDetailsTable,
            @NonNull TextView emailMeShowHideLayout, @NonNull Group groupDirectMail, @NonNull Group groupEmail,
            @NonNull Group groupEmailMe, @NonNull Group groupOptOut, @NonNull Group groupPhone,
            @NonNull Group groupPreferences, @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView textContactUs,
            @NonNull TextView textDirectMail, @NonNull TextView textDirectMailDesc,
            @NonNull TextView textEmailDesc, @NonNull AnalyticsLink textEmailEdit,
            @NonNull TextView textEmailHeader, @NonNull LinearLayout textMeDetailsTable,
            @NonNull TextView textMeShowHideLayout, @NonNull TextView textOptOutDesc,
            @NonNull TextView textPageTitle, @NonNull TextView textPhoneDesc, @NonNull TextView textPhoneHeader,
            @NonNull TextView textPreferences, @NonNull TextView textPreferencesDesc,
            @NonNull TextView textYourInfo, @NonNull TmoTidbitView tidbit, @NonNull ProgressBar tmoSpinner) {
        this.root = root;
        this.buttonSave = buttonSave;
        this.callMeDetailsTable = callMeDetailsTable;
        this.callMeShowHideLayout = callMeShowHideLayout;
        this.chkOptOut = chkOptOut;
        this.contactUsLayout = contactUsLayout;
        this.dividerCallMe = dividerCallMe;
        this.dividerEmail = dividerEmail;
        this.dividerEmailMe = dividerEmailMe;
        this.dividerOptOutEnd = dividerOptOutEnd;
        this.dividerPhone = dividerPhone;
        this.dividerTextMe = dividerTextMe;
        this.emailMeDetailsTable = emailMeDetailsTable;
        this.emailMeShowHideLayout = emailMeShowHideLayout;
        this.groupDirectMail = groupDirectMail;
        this.groupEmail = groupEmail;
        this.groupEmailMe = groupEmailMe;
        this.groupOptOut = groupOptOut;
        this.groupPhone = groupPhone;
        this.groupPreferences = groupPreferences;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.rootLayout = rootLayout;
        this.textContactUs = textContactUs;
        this.textDirectMail = textDirectMail;
        this.textDirectMailDesc = textDirectMailDesc;
        this.textEmailDesc = textEmailDesc;
        this.textEmailEdit = textEmailEdit;
        this.textEmailHeader = textEmailHeader;
        this.textMeDetailsTable = textMeDetailsTable;
        this.textMeShowHideLayout = textMeShowHideLayout;
        this.textOptOutDesc = textOptOutDesc;
        this.textPageTitle = textPageTitle;
        this.textPhoneDesc = textPhoneDesc;
        this.textPhoneHeader = textPhoneHeader;
        this.textPreferences = textPreferences;
        this.textPreferencesDesc = textPreferencesDesc;
        this.textYourInfo = textYourInfo;
        this.tidbit = tidbit;
        this.tmoSpinner = tmoSpinner;
    }

    /**
     * Fulfils ViewBinding with the narrower RelativeLayout type, so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentProfileMarketingCommunicationDetailsBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout params from a container, so the root
        // keeps only what the layout itself declares.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileMarketingCommunicationDetailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params that suit that container type. The
        // false flag stops the inflater from attaching the view; attaching is left to the branch
        // below.
        View root = inflater.inflate(R.layout.fragment_profile_marketing_communication_details, parent, false);
        // If attachToParent is true and parent is null, addView is called on null and throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths and external callers share the same lookup and validation in bind.
        return bind(root);
    }

    /**
     * Builds a binding from an existing tree. It returns only when every required child is found,
     * and throws otherwise.
     */
    @NonNull
    public static FragmentProfileMarketingCommunicationDetailsBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the ID whose
        // lookup just failed.
        int id;
        // Each failed lookup breaks out of this block and skips the return at its end. Control
        // reaches the code after the block only when some view was missing.
        missingId: {
            // Lookups run in this fixed order, and the first missing ID stops the search. If
            // several views are absent, only the earliest one in this order is reported.
            id = R.id.button_save;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when nothing with the ID is found. The assignment infers AnalyticsButton as the
            // result type.
            AnalyticsButton buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.call_me_details_table;
            LinearLayout callMeDetailsTable = ViewBindings.findChildViewById(rootView, id);
            if (callMeDetailsTable == null) {
                break missingId;
            }

            id = R.id.call_me_show_hide_layout;
            TextView callMeShowHideLayout = ViewBindings.findChildViewById(rootView, id);
            if (callMeShowHideLayout == null) {
                break missingId;
            }

            id = R.id.chk_opt_out;
            CheckBox chkOptOut = ViewBindings.findChildViewById(rootView, id);
            if (chkOptOut == null) {
                break missingId;
            }

            id = R.id.contact_us_layout;
            LinearLayout contactUsLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactUsLayout == null) {
                break missingId;
            }

            id = R.id.divider_call_me;
            View dividerCallMe = ViewBindings.findChildViewById(rootView, id);
            if (dividerCallMe == null) {
                break missingId;
            }

            id = R.id.divider_email;
            View dividerEmail = ViewBindings.findChildViewById(rootView, id);
            if (dividerEmail == null) {
                break missingId;
            }

            id = R.id.divider_email_me;
            View dividerEmailMe = ViewBindings.findChildViewById(rootView, id);
            if (dividerEmailMe == null) {
                break missingId;
            }

            id = R.id.divider_opt_out_end;
            View dividerOptOutEnd = ViewBindings.findChildViewById(rootView, id);
            if (dividerOptOutEnd == null) {
                break missingId;
            }

            id = R.id.divider_phone;
            View dividerPhone = ViewBindings.findChildViewById(rootView, id);
            if (dividerPhone == null) {
                break missingId;
            }

            id = R.id.divider_text_me;
            View dividerTextMe = ViewBindings.findChildViewById(rootView, id);
            if (dividerTextMe == null) {
                break missingId;
            }

            id = R.id.email_me_details_table;
            LinearLayout emailMeDetailsTable = ViewBindings.findChildViewById(rootView, id);
            if (emailMeDetailsTable == null) {
                break missingId;
            }

            id = R.id.email_me_show_hide_layout;
            TextView emailMeShowHideLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailMeShowHideLayout == null) {
                break missingId;
            }

            id = R.id.group_direct_mail;
            Group groupDirectMail = ViewBindings.findChildViewById(rootView, id);
            if (groupDirectMail == null) {
                break missingId;
            }

            id = R.id.group_email;
            Group groupEmail = ViewBindings.findChildViewById(rootView, id);
            if (groupEmail == null) {
                break missingId;
            }

            id = R.id.group_email_me;
            Group groupEmailMe = ViewBindings.findChildViewById(rootView, id);
            if (groupEmailMe == null) {
                break missingId;
            }

            id = R.id.group_opt_out;
            Group groupOptOut = ViewBindings.findChildViewById(rootView, id);
            if (groupOptOut == null) {
                break missingId;
            }

            id = R.id.group_phone;
            Group groupPhone = ViewBindings.findChildViewById(rootView, id);
            if (groupPhone == null) {
                break missingId;
            }

            id = R.id.group_preferences;
            Group groupPreferences = ViewBindings.findChildViewById(rootView, id);
            if (groupPreferences == null) {
                break missingId;
            }

            id = R.id.left_guideline;
            Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = R.id.right_guideline;
            Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightGuideline == null) {
                break missingId;
            }

            // Looked up by ID like any other child. Its name does not make it the binding's root.
            id = R.id.rootLayout;
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.text_contact_us;
            TextView textContactUs = ViewBindings.findChildViewById(rootView, id);
            if (textContactUs == null) {
                break missingId;
            }

            id = R.id.text_direct_mail;
            TextView textDirectMail = ViewBindings.findChildViewById(rootView, id);
            if (textDirectMail == null) {
                break missingId;
            }

            id = R.id.text_direct_mail_desc;
            TextView textDirectMailDesc = ViewBindings.findChildViewById(rootView, id);
            if (textDirectMailDesc == null) {
                break missingId;
            }

            id = R.id.text_email_desc;
            TextView textEmailDesc = ViewBindings.findChildViewById(rootView, id);
            if (textEmailDesc == null) {
                break missingId;
            }

            id = R.id.text_email_edit;
            AnalyticsLink textEmailEdit = ViewBindings.findChildViewById(rootView, id);
            if (textEmailEdit == null) {
                break missingId;
            }

            id = R.id.text_email_header;
            TextView textEmailHeader = ViewBindings.findChildViewById(rootView, id);
            if (textEmailHeader == null) {
                break missingId;
            }

            id = R.id.text_me_details_table;
            LinearLayout textMeDetailsTable = ViewBindings.findChildViewById(rootView, id);
            if (textMeDetailsTable == null) {
                break missingId;
            }

            id = R.id.text_me_show_hide_layout;
            TextView textMeShowHideLayout = ViewBindings.findChildViewById(rootView, id);
            if (textMeShowHideLayout == null) {
                break missingId;
            }

            id = R.id.text_opt_out_desc;
            TextView textOptOutDesc = ViewBindings.findChildViewById(rootView, id);
            if (textOptOutDesc == null) {
                break missingId;
            }

            id = R.id.text_page_title;
            TextView textPageTitle = ViewBindings.findChildViewById(rootView, id);
            if (textPageTitle == null) {
                break missingId;
            }

            id = R.id.text_phone_desc;
            TextView textPhoneDesc = ViewBindings.findChildViewById(rootView, id);
            if (textPhoneDesc == null) {
                break missingId;
            }

            id = R.id.text_phone_header;
            TextView textPhoneHeader = ViewBindings.findChildViewById(rootView, id);
            if (textPhoneHeader == null) {
                break missingId;
            }

            id = R.id.text_preferences;
            TextView textPreferences = ViewBindings.findChildViewById(rootView, id);
            if (textPreferences == null) {
                break missingId;
            }

            id = R.id.text_preferences_desc;
            TextView textPreferencesDesc = ViewBindings.findChildViewById(rootView, id);
            if (textPreferencesDesc == null) {
                break missingId;
            }

            id = R.id.text_your_info;
            TextView textYourInfo = ViewBindings.findChildViewById(rootView, id);
            if (textYourInfo == null) {
                break missingId;
            }

            // tidbit and tmoSpinner are the last two checks, so a missing view here is reported
            // only if all earlier IDs resolved.
            id = R.id.tidbit;
            TmoTidbitView tidbit = ViewBindings.findChildViewById(rootView, id);
            if (tidbit == null) {
                break missingId;
            }

            id = R.id.tmo_spinner;
            ProgressBar tmoSpinner = ViewBindings.findChildViewById(rootView, id);
            if (tmoSpinner == null) {
                break missingId;
            }

            // The cast runs only after all 39 lookups succeed. A root view that is not a
            // RelativeLayout then fails with a ClassCastException, not the missing-view error.
            return new FragmentProfileMarketingCommunicationDetailsBinding((RelativeLayout) rootView,
                    buttonSave, callMeDetailsTable, callMeShowHideLayout, chkOptOut, contactUsLayout,
                    dividerCallMe, dividerEmail, dividerEmailMe, dividerOptOutEnd, dividerPhone, dividerTextMe,
                    emailMeDetailsTable, emailMeShowHideLayout, groupDirectMail, groupEmail, groupEmailMe,
                    groupOptOut, groupPhone, groupPreferences, leftGuideline, rightGuideline, rootLayout,
                    textContactUs, textDirectMail, textDirectMailDesc, textEmailDesc, textEmailEdit,
                    textEmailHeader, textMeDetailsTable, textMeShowHideLayout, textOptOutDesc, textPageTitle,
                    textPhoneDesc, textPhoneHeader, textPreferences, textPreferencesDesc, textYourInfo,
                    tidbit, tmoSpinner);
        }
        // Turns the numeric ID left over from the failed lookup into its resource name. For
        // example, if call_me_details_table is absent, the break leaves id at
        // R.id.call_me_details_table, and the name comes back in package:id/call_me_details_table
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull promise on bind, so callers never
        // need to null-check the result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
