/*
 * Binds a popular-suggestion row: a ConstraintLayout root holding one TextView, exposed as
 * suggestionLabel. The inflate overloads inflate the layout and pass its root to bind, which can
 * also be given a view inflated elsewhere. If the label is missing, bind throws a
 * NullPointerException naming its ID instead of returning a binding.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class SearchPopularSuggestionListItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView suggestionLabel;

    public SearchPopularSuggestionListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView suggestionLabel) {
        this.root = rootView;
        this.suggestionLabel = suggestionLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchPopularSuggestionListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchPopularSuggestionListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only used for layout params, because attachToRoot is false; the optional
        // attach below calls addView on the parent directly, so it must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.search_popular_suggestion_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchPopularSuggestionListItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives a single exit for a missing view: break skips the return, and id
        // still holds the ID that was searched for.
        missingId: {
            id = R.id.suggestionLabel;
            TextView suggestionLabel = ViewBindings.findChildViewById(rootView, id);
            if (suggestionLabel == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root; a different root view type throws
            // ClassCastException here.
            return new SearchPopularSuggestionListItemBinding((ConstraintLayout) rootView,
                    suggestionLabel);
        }
        // The message uses the resource name, for example package:id/suggestionLabel, rather than
        // the bare integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
