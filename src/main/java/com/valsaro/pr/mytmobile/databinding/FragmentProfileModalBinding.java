/*
 * Binds the profile modal layout, a FrameLayout root holding a progress bar and a description
 * text, to typed fields. inflate inflates R.layout.fragment_profile_modal and delegates to bind.
 * bind looks up the two children in order, then builds the immutable binding, or throws naming the
 * first ID it could not find.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentProfileModalBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textDescription;

    public FragmentProfileModalBinding(@NonNull FrameLayout root, @NonNull ProgressBar progressBar,
            @NonNull TextView textDescription) {
        this.root = root;
        this.progressBar = progressBar;
        this.textDescription = textDescription;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentProfileModalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileModalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens below, and a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_profile_modal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileModalBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block, so reaching the code after it means a child
        // was missing.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.text_description;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            // The cast runs after both lookups succeed, so a non-FrameLayout root raises a
            // ClassCastException, not the missing-view error.
            return new FragmentProfileModalBinding((FrameLayout) rootView, progressBar, textDescription);
        }
        // id holds whichever lookup failed. If progress_bar is absent, the message names it and
        // text_description is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
