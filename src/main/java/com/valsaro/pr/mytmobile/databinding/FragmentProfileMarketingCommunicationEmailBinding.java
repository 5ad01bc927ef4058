/*
 * Gives typed access to the views of the marketing-communication email screen layout, including
 * the email input field and its Material container. Callers reach it either through inflate, which
 * inflates R.layout.fragment_profile_marketing_communication_email and then calls bind, or by
 * calling bind on a tree they already have. bind checks ten child IDs in a fixed order and builds
 * the immutable binding only when all of them resolve; otherwise it throws, naming the first
 * missing ID.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

public final class FragmentProfileMarketingCommunicationEmailBinding implements ViewBinding {
    /**
     * The ConstraintLayout at the top of the tree, the same object passed to bind. getRoot returns
     * it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AnalyticsButton buttonSave;

    /**
     * The editable text field itself. editEmailContainer is the TextInputLayout that wraps it, so
     * hints and errors are usually set on the container while the text is read from this field.
     */
    @NonNull
    public final TextInputEditText editEmail;

    @NonNull
    public final TextInputLayout editEmailContainer;

    @NonNull
    public final TmoTidbitView emailContent;

    @NonNull
    public final Group groupEmail;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final TextView textEmail;

    @NonNull
    public final TextView textPageTitle;

    @NonNull
    public final ProgressBar tmoSpinner;

    /**
     * Stores the views without validating them. bind is the path that makes sure none is missing.
     */
    public FragmentProfileMarketingCommunicationEmailBinding(@NonNull ConstraintLayout root,
            @NonNull AnalyticsButton buttonSave, @NonNull TextInputEditText editEmail,
            @NonNull TextInputLayout editEmailContainer, @NonNull TmoTidbitView emailContent,
            @NonNull Group groupEmail, @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
            @NonNull TextView textEmail, @NonNull TextView textPageTitle, @NonNull ProgressBar tmoSpinner) {
        this.root = root;
        this.buttonSave = buttonSave;
        this.editEmail = editEmail;
        this.editEmailContainer = editEmailContainer;
        this.emailContent = emailContent;
        this.groupEmail = groupEmail;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.textEmail = textEmail;
        this.textPageTitle = textPageTitle;
        this.tmoSpinner = tmoSpinner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentProfileMarketingCommunicationEmailBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileMarketingCommunicationEmailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so layout params can be built from it. Attaching is done
        // separately below, and passing true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_profile_marketing_communication_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileMarketingCommunicationEmailBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so the error path after it can see which ID failed.
        int id;
        // Any failed lookup breaks out here, skipping the return and falling through to the throw.
        missingId: {
            // The order of these lookups decides which ID is reported when more than one is
            // missing.
            id = R.id.button_save;
            AnalyticsButton buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.edit_email;
            TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
            if (editEmail == null) {
                break missingId;
            }

            id = R.id.edit_email_container;
            TextInputLayout editEmailContainer = ViewBindings.findChildViewById(rootView, id);
            if (editEmailContainer == null) {
                break missingId;
            }

            id = R.id.email_content;
            TmoTidbitView emailContent = ViewBindings.findChildViewById(rootView, id);
            if (emailContent == null) {
                break missingId;
            }

            id = R.id.group_email;
            Group groupEmail = ViewBindings.findChildViewById(rootView, id);
            if (groupEmail == null) {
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

            id = R.id.text_email;
            TextView textEmail = ViewBindings.findChildViewById(rootView, id);
            if (textEmail == null) {
                break missingId;
            }

            id = R.id.text_page_title;
            TextView textPageTitle = ViewBindings.findChildViewById(rootView, id);
            if (textPageTitle == null) {
                break missingId;
            }

            id = R.id.tmo_spinner;
            ProgressBar tmoSpinner = ViewBindings.findChildViewById(rootView, id);
            if (tmoSpinner == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every child has been found. A root
            // of another type fails here with a ClassCastException.
            return new FragmentProfileMarketingCommunicationEmailBinding((ConstraintLayout) rootView,
                    buttonSave, editEmail, editEmailContainer, emailContent, groupEmail, leftGuideline,
                    rightGuideline, textEmail, textPageTitle, tmoSpinner);
        }
        // For example, if edit_email_container is missing, id still holds
        // R.id.edit_email_container and the message names it in package:id/edit_email_container
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
