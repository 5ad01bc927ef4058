/*
 * Holds typed references to the views of the activity_heimdall2_debug layout: a features text
 * view, a progress bar, a scroll view, a button and a title, all under a ConstraintLayout root.
 * Callers either inflate the layout through one of the two inflate overloads or pass an existing
 * view tree to bind. Both paths end in bind, which looks up each child by id and builds the
 * instance only when every one is found. The references are final and set once in the constructor,
 * so a binding always reflects the tree it was bound to.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class ActivityHeimdall2DebugBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView featuresText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Button testButton;

    @NonNull
    public final TextView title;

    public ActivityHeimdall2DebugBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView featuresText, @NonNull ProgressBar progressBar,
            @NonNull NestedScrollView scrollView, @NonNull Button testButton,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.featuresText = featuresText;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.testButton = testButton;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHeimdall2DebugBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHeimdall2DebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent here only supplies layout
        // params. Attaching is done by the explicit addView below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_heimdall2_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHeimdall2DebugBinding bind(@NonNull View rootView) {
        // The id of the first missing view is kept for the error message.
        int id;
        // Each lookup stores its id before searching, so breaking out of the block leaves id
        // naming the first absent view. If all five views are found, the method returns inside the
        // block and the error path after it never runs.
        missingId: {
            id = R.id.featuresText;
            TextView featuresText = ViewBindings.findChildViewById(rootView, id);
            if (featuresText == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.testButton;
            Button testButton = ViewBindings.findChildViewById(rootView, id);
            if (testButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a tree whose root is another view
            // type fails with a ClassCastException.
            return new ActivityHeimdall2DebugBinding((ConstraintLayout) rootView, featuresText,
                    progressBar, scrollView, testButton, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
