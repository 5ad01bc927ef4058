/*
 * Binds a sort option row: a ConstraintLayout root with a single RadioButton, exposed as
 * sortButton. The inflate overloads inflate the layout and pass its root to bind. bind can also
 * take a view inflated elsewhere, and it throws a NullPointerException naming the ID when the
 * RadioButton is missing.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class SearchListItemRadioButtonBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RadioButton sortButton;

    public SearchListItemRadioButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioButton sortButton) {
        this.root = rootView;
        this.sortButton = sortButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchListItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the root by hand means the parent only
        // supplies layout params; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.search_list_item_radio_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListItemRadioButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.sortButton;
            // findChildViewById searches the views below rootView, so if the ID were placed on the
            // root itself, it would not be found and bind would take the error path.
            RadioButton sortButton = ViewBindings.findChildViewById(rootView, id);
            if (sortButton == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new SearchListItemRadioButtonBinding((ConstraintLayout) rootView, sortButton);
        }
        // Reached only through the break, with id holding the ID of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
