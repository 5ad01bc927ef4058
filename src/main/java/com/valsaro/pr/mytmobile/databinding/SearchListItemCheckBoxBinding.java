/*
 * Binds a list row layout whose root is a ConstraintLayout holding one CheckBox, and exposes both
 * views as final fields. Both inflate overloads inflate the layout and hand its root to bind.
 * Callers can also pass a view they inflated themselves straight to bind, which looks up the
 * CheckBox and throws a NullPointerException naming the missing ID if it is absent.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class SearchListItemCheckBoxBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CheckBox filterBox;

    public SearchListItemCheckBoxBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox filterBox) {
        this.root = rootView;
        this.filterBox = filterBox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchListItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so it only supplies layout params for the
        // root; attaching happens in the next step, and passing attachToParent true with a null
        // parent fails there.
        View root = inflater.inflate(R.layout.search_list_item_check_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListItemCheckBoxBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup skip the return and fall through to the error
        // path, with id still holding the ID that was not found.
        missingId: {
            id = R.id.filterBox;
            CheckBox filterBox = ViewBindings.findChildViewById(rootView, id);
            if (filterBox == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new SearchListItemCheckBoxBinding((ConstraintLayout) rootView, filterBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
